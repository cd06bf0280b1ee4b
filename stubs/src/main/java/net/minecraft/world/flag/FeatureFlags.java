// Stand-in for the host's FeatureFlags: the vanilla feature flag registry.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry();
}
