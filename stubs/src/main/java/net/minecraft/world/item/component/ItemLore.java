// Stand-in for the host's ItemLore: extra tooltip lines stored on a stack.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;

public record ItemLore(List<Component> lines) {
}
