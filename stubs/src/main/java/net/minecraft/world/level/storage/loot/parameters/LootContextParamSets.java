// Stand-in for the host's LootContextParamSets: the block loot table kind.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    public static final LootContextParamSet BLOCK = new LootContextParamSet("block");
}
