// Stand-in for Mojang's PoseStack (a stack of render translations; keeps the current offset), for the newwind mod.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    public double x, y, z;
    private final Deque<double[]> saved = new ArrayDeque<>();

    public void pushPose() { saved.push(new double[] {x, y, z}); }
    public void popPose() { double[] p = saved.pop(); x = p[0]; y = p[1]; z = p[2]; }
    public void translate(double dx, double dy, double dz) { x += dx; y += dy; z += dz; }
}
