// Stand-in for the host's ItemCombinerMenuSlotDefinition.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

/**
 * Lacks the host's slot count and slot index helpers.
 */
public class ItemCombinerMenuSlotDefinition {
    public record SlotDefinition(int slotIndex, int x, int y, Predicate<ItemStack> mayPlace) {
    }

    private final List<SlotDefinition> slots;
    private final SlotDefinition resultSlot;

    private ItemCombinerMenuSlotDefinition(List<SlotDefinition> slots, SlotDefinition resultSlot) {
        this.slots = slots;
        this.resultSlot = resultSlot;
    }

    public static Builder create() {
        return new Builder();
    }

    public List<SlotDefinition> getSlots() {
        return slots;
    }

    public SlotDefinition getResultSlot() {
        return resultSlot;
    }

    public static class Builder {
        private final List<SlotDefinition> slots = new ArrayList<>();
        private SlotDefinition resultSlot;

        public Builder withSlot(int slotIndex, int x, int y, Predicate<ItemStack> mayPlace) {
            slots.add(new SlotDefinition(slotIndex, x, y, mayPlace));
            return this;
        }

        public Builder withResultSlot(int slotIndex, int x, int y) {
            resultSlot = new SlotDefinition(slotIndex, x, y, stack -> false);
            return this;
        }

        public ItemCombinerMenuSlotDefinition build() {
            return new ItemCombinerMenuSlotDefinition(slots, resultSlot);
        }
    }
}
