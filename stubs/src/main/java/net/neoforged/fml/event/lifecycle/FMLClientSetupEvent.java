// Stand-in for NeoForge's FMLClientSetupEvent (client-only setup), for the newwind mod.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {}
