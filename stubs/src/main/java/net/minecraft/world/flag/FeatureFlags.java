// Stand-in for the host's FeatureFlags: the vanilla feature flag registry.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(Set.of("vanilla"));
}
