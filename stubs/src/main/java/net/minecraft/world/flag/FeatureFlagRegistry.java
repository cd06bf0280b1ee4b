// Stand-in for the host's FeatureFlagRegistry: the known feature flags.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagRegistry {
    private final FeatureFlagSet all = new FeatureFlagSet(Set.of("vanilla"));

    public FeatureFlagSet allFlags() {
        return all;
    }
}
