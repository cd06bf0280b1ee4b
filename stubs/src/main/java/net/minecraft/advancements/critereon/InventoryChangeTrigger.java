// Stand-in for the host's InventoryChangeTrigger: "has these items" unlock conditions, recorded only.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.Criterion;
import net.minecraft.world.level.ItemLike;

import java.util.Arrays;
import java.util.List;

/**
 * Only builds and records conditions; nothing here watches an inventory or fires, unlike the
 * host's trigger.
 */
public class InventoryChangeTrigger {
    public record TriggerInstance(List<ItemPredicate> items) {
        public static Criterion<TriggerInstance> hasItems(ItemPredicate... items) {
            return new Criterion<>(new TriggerInstance(List.of(items)));
        }

        public static Criterion<TriggerInstance> hasItems(ItemPredicate.Builder... items) {
            return hasItems(Arrays.stream(items).map(ItemPredicate.Builder::build).toArray(ItemPredicate[]::new));
        }

        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return hasItems(Arrays.stream(items).map(i -> ItemPredicate.Builder.item().of(i).build()).toArray(ItemPredicate[]::new));
        }
    }
}
