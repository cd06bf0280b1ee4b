// Stand-in for the host's LootContextParam: a typed key for a loot roll's parameters.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
