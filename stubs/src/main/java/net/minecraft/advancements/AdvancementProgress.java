// Stand-in for Minecraft's AdvancementProgress (which criteria a player has met), for the newwind mod.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final List<List<String>> requirements;
    /**
     * Keeps only the names of met criteria; Minecraft also stores when each criterion was granted.
     */
    private final Set<String> obtained = new LinkedHashSet<>();

    public AdvancementProgress(List<List<String>> requirements) { this.requirements = requirements; }
    private List<String> criteria() { return requirements.stream().flatMap(List::stream).distinct().toList(); }
    public boolean isDone() { return !requirements.isEmpty() && requirements.stream().allMatch(group -> group.stream().anyMatch(obtained::contains)); }
    public boolean grantProgress(String criterion) { return criteria().contains(criterion) && obtained.add(criterion); }
    public Iterable<String> getRemainingCriteria() { return criteria().stream().filter(c -> !obtained.contains(c)).toList(); }
    public Iterable<String> getCompletedCriteria() { return List.copyOf(obtained); }
}
