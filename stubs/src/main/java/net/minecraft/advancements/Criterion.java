// Stand-in for the host's advancement Criterion: a recipe unlock condition, recorded only.
package net.minecraft.advancements;

public record Criterion<T>(T triggerInstance) {
}
