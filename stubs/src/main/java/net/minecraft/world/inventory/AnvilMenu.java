// Stand-in for the host's AnvilMenu: left 0, right 1, result 2; the result is what AnvilUpdateEvent listeners set.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

public class AnvilMenu extends ItemCombinerMenu {
    public AnvilMenu(int containerId, Inventory inventory) {
        super(null, containerId, inventory, ContainerLevelAccess.NULL);
    }

    @Override
    protected ItemCombinerMenuSlotDefinition createInputSlotDefinitions() {
        return ItemCombinerMenuSlotDefinition.create()
                .withSlot(0, 27, 47, stack -> true)
                .withSlot(1, 76, 47, stack -> true)
                .withResultSlot(2, 134, 47)
                .build();
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        return hasStack;
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        inputSlots.setItem(0, ItemStack.EMPTY);
        inputSlots.setItem(1, ItemStack.EMPTY);
    }

    @Override
    protected boolean isValidBlock(BlockState state) {
        return true;
    }

    /**
     * Only the event's output becomes the result, with an empty name and zero cost; the game's
     * anvil combines the items itself when listeners set none.
     */
    @Override
    public void createResult() {
        ItemStack left = inputSlots.getItem(0);
        ItemStack right = inputSlots.getItem(1);
        ItemStack result = ItemStack.EMPTY;
        if (!left.isEmpty()) {
            AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, "", 0, player);
            if (!NeoForge.EVENT_BUS.post(event).isCanceled()) result = event.getOutput();
        }
        resultSlots.setItem(0, result);
    }
}
