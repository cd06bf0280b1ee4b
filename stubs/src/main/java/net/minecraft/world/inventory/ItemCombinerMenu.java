// Stand-in for the host's ItemCombinerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ContainerLevelAccess access;
    protected final Player player;
    protected final Container inputSlots;
    protected final Container resultSlots = new SimpleContainer(1);
    private final int inputCount;

    public ItemCombinerMenu(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(type, containerId);
        this.access = access;
        this.player = inventory.player;
        ItemCombinerMenuSlotDefinition definition = createInputSlotDefinitions();
        this.inputCount = definition.getSlots().size();
        this.inputSlots = new SimpleContainer(inputCount) {
            @Override
            public void setChanged() {
                super.setChanged();
                slotsChanged(this);
            }
        };
        for (ItemCombinerMenuSlotDefinition.SlotDefinition def : definition.getSlots()) {
            addSlot(new Slot(inputSlots, def.slotIndex(), def.x(), def.y()) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return def.mayPlace().test(stack);
                }
            });
        }
        ItemCombinerMenuSlotDefinition.SlotDefinition result = definition.getResultSlot();
        addSlot(new Slot(resultSlots, 0, result.x(), result.y()) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public boolean mayPickup(Player player) {
                return ItemCombinerMenu.this.mayPickup(player, hasItem());
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                ItemCombinerMenu.this.onTake(player, stack);
                slotsChanged(inputSlots);
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    protected abstract ItemCombinerMenuSlotDefinition createInputSlotDefinitions();

    protected abstract boolean mayPickup(Player player, boolean hasStack);

    protected abstract void onTake(Player player, ItemStack stack);

    protected abstract boolean isValidBlock(BlockState state);

    public abstract void createResult();

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        if (container == inputSlots) createResult();
    }

    @Override
    public boolean stillValid(Player player) {
        return access.evaluate((level, pos) -> isValidBlock(level.getBlockState(pos))
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }

    /**
     * Input slots are never cleared here, so whatever the inventory does not take stays put; the
     * game's menu drops such leftovers into the world.
     */
    @Override
    public void removed(Player player) {
        super.removed(player);
        access.execute((level, pos) -> {
            for (int i = 0; i < inputCount; i++) {
                ItemStack stack = inputSlots.getItem(i);
                if (!stack.isEmpty()) player.getInventory().add(stack);
            }
        });
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        int playerStart = inputCount + 1;
        if (index == inputCount) {
            if (!moveItemStackTo(stack, playerStart, playerStart + 36, true)) return ItemStack.EMPTY;
        } else if (index < inputCount) {
            if (!moveItemStackTo(stack, playerStart, playerStart + 36, false)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, 0, inputCount, false)) {
            boolean inMain = index < playerStart + 27;
            if (!moveItemStackTo(stack, inMain ? playerStart + 27 : playerStart, inMain ? playerStart + 36 : playerStart + 27, false)) {
                return ItemStack.EMPTY;
            }
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        if (stack.getCount() == copy.getCount()) return ItemStack.EMPTY;
        slot.onTake(player, stack);
        return copy;
    }
}
