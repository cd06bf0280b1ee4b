// Stand-in for the host's LootContextParamSet: names the kind of loot table.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {
}
