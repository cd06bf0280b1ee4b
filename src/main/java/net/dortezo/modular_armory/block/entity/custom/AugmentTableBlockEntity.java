/*
 * Backs a table that fits augment items onto a modular item, with slot 0 holding the modular item
 * and slots 1 to 8 its augments. On the server, putting an item into slot 0 unpacks its stored
 * augment list into the augment slots. Any later change to an augment slot writes the list back
 * into the item's component and reapplies its enchantments. Taking the item out saves once more
 * and then clears the slots. Slot limits follow the item's tier and kind, and the whole inventory
 * is synced to clients.
 */
package net.dortezo.modular_armory.block.entity.custom;

import java.util.ArrayList;
import java.util.List;

import net.dortezo.modular_armory.block.entity.ModBlockEntities;
import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.dortezo.modular_armory.items.tools.helpers.AugmentGeneric;
import net.dortezo.modular_armory.items.tools.helpers.ModularItemInterface;
import net.dortezo.modular_armory.screen.custom.AugmentTableMenu;
import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AugmentTableBlockEntity extends BlockEntity implements MenuProvider {


    /**
     * Slot 0 is always capped at 1. With slot 0 empty, any stack fits singly. With a modular item
     * there, the limit starts at 0, so only an augment whose augmentTypes include one of the
     * item's tags gets room, equal to augmentLevels at the item's tier (0 when no tier tag
     * matches). Later matching checks overwrite earlier ones. Example: a tier 2 item tagged
     * MODULAR_TOOL and an augment listing MODULAR_TOOL with levels [1, 1, 3, 5] give a limit of 3.
     */
    public int getDynamicLimit(int slot, ItemStack stack) {

        int slotSize = 1;
        ItemStack modularItemStack = this.inventory.getStackInSlot(0);
        if (slot == 0) {
            return 1;
        }
        if (!modularItemStack.isEmpty()) {
            slotSize = 0;
        }

        int tier = 0;
        if (modularItemStack.is(ModTags.Items.MODULAR_TIER_0)) {
            tier = 0;
        } else if (modularItemStack.is(ModTags.Items.MODULAR_TIER_1)) {
            tier = 1;
        } else if (modularItemStack.is(ModTags.Items.MODULAR_TIER_2)) {
            tier = 2;
        } else if (modularItemStack.is(ModTags.Items.MODULAR_TIER_3)) {
            tier = 3;
        }

        if (stack.getItem() instanceof AugmentGeneric augmentItem) {

            if (modularItemStack.is(ModTags.Items.MODULAR_ITEMS) && augmentItem.augmentTypes.contains(ModTags.Items.MODULAR_ITEMS)) {
                slotSize = augmentItem.augmentLevels.get(tier);
            }
            if (modularItemStack.is(ModTags.Items.MODULAR_TOOL) && augmentItem.augmentTypes.contains(ModTags.Items.MODULAR_TOOL)) {
                slotSize = augmentItem.augmentLevels.get(tier);
            }

            if (modularItemStack.is(ModTags.Items.MODULAR_WEAPON) && augmentItem.augmentTypes.contains(ModTags.Items.MODULAR_WEAPON)) {
                slotSize = augmentItem.augmentLevels.get(tier);
            }
            if (modularItemStack.is(ModTags.Items.MODULAR_ARMOR) && augmentItem.augmentTypes.contains(ModTags.Items.MODULAR_ARMOR)) {
                slotSize = augmentItem.augmentLevels.get(tier);
            }
            if (modularItemStack.is(ModTags.Items.MODULAR_HELMET) && augmentItem.augmentTypes.contains(ModTags.Items.MODULAR_HELMET)) {
                slotSize = augmentItem.augmentLevels.get(tier);
            } else if (modularItemStack.is(ModTags.Items.MODULAR_CHESTPLATE) && augmentItem.augmentTypes.contains(ModTags.Items.MODULAR_CHESTPLATE)) {
                slotSize = augmentItem.augmentLevels.get(tier);
            } else if (modularItemStack.is(ModTags.Items.MODULAR_LEGGINGS) && augmentItem.augmentTypes.contains(ModTags.Items.MODULAR_LEGGINGS)) {
                slotSize = augmentItem.augmentLevels.get(tier);
            } else if (modularItemStack.is(ModTags.Items.MODULAR_BOOTS) && augmentItem.augmentTypes.contains(ModTags.Items.MODULAR_BOOTS)) {
                slotSize = augmentItem.augmentLevels.get(tier);
            }


        }
        return slotSize;
    }
    /**
     * Returns true as soon as another augment slot holds the same item with the same components.
     * Counts are not compared, and slot 0 is not checked.
     */
    public boolean hasItemInAnotherSlot(int currentSlot, ItemStack stack) {
            // Igorujemy slot 0 i currentSlot (sprawdzamy tylko augmenty)
            for (int i = 1; i < 9; i++) {
                if (i != currentSlot) {
                    ItemStack slotStack = inventory.getStackInSlot(i);
                    if (!slotStack.isEmpty() && ItemStack.isSameItemSameComponents(slotStack, stack)) {
                        return true;
                    }
                }
            }
            return false;
    }

        /**
         * Stack limits are delegated to getDynamicLimit, so every slot's capacity changes as soon
         * as slot 0 changes.
         */
        public final ItemStackHandler inventory = new ItemStackHandler(9) {

            @Override
            protected int getStackLimit(int slot, @NotNull ItemStack stack) {
                return getDynamicLimit(slot, stack);
            }

            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                setChanged();
                if (!level.isClientSide()) {
                    if (slot == 0) {
                        ItemStack current = inventory.getStackInSlot(0);
                        if (!current.isEmpty()) {
                            loadAugmentsFromItem(current);
                        } else {
                            // isClearing stays true while the augment slots are emptied, so those
                            // eight changes skip the save branch below.
                            isClearing = true;
                            clearAugmentSlots();
                            isClearing = false;
                        }
                    } else if (!isClearing) {
                        ItemStack item = inventory.getStackInSlot(0);
                        if (!item.isEmpty()) {
                            saveAugmentsToItem(item);
                        }
                    }

                    // Flag 3 notifies neighbours and sends the update to clients, which then
                    // receive the data from getUpdateTag.
                    level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
                }
            }
            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                // Only a real removal from slot 0 saves first, so the item leaves carrying the
                // current augments. The removal then fires onContentsChanged with slot 0 empty,
                // which clears slots 1 to 8. A simulated extraction changes nothing.
                if (slot == 0 && !simulate) {
                    ItemStack stack = getStackInSlot(slot);
                    wrappedSaveAugmentsToItem(stack);
                }
                return super.extractItem(slot, amount, simulate);
            }

            @Override
            public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                // tutaj sprawdzanie czy augment nie jest już w blockentity
                for (int i = 0; i < getSlots(); i++) {
                    // Returning the whole stack means nothing was inserted. A stack identical in
                    // item and components to one in any other slot, slot 0 included, is refused.
                    if (i != slot && !getStackInSlot(i).isEmpty()) {
                        if (ItemStack.isSameItemSameComponents(getStackInSlot(i), stack)) {
                            return stack;
                        }
                    }
                }
                return super.insertItem(slot, stack, simulate);
            }
        };
    /**
     * Set only around clearAugmentSlots when slot 0 empties. The clear called from
     * loadAugmentsFromItem runs with it false.
     */
    boolean isClearing = false;

    /**
     * Saves only for a non-empty modular item. The smithing table sound plays at the block for
     * every nearby player, because no player is excluded.
     */
    public void wrappedSaveAugmentsToItem(ItemStack stack) {
        if(!stack.isEmpty()&& stack.is(ModTags.Items.MODULAR_ITEMS)) {
            saveAugmentsToItem(stack);
            level.playSound(null, getBlockPos(), SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS);
        }
    }

    private void saveAugmentsToItem(ItemStack stack) {
        // Copies of the filled augment slots are collected in slot order and gaps are skipped. For
        // example, augments in slots 2 and 5 are stored as a two-entry list and come back in slots
        // 1 and 2 on the next load. With every slot empty, an empty list is stored.
        List<ItemStack> augments = new ArrayList<>();
        for (int i = 1; i < 9; i++) {
            ItemStack itemStack = inventory.getStackInSlot(i);
            if (!itemStack.isEmpty()) {
                augments.add(itemStack.copy());
            }
        }
        stack.set(ModDataComponentTypes.AUGMENTS.get(), augments);

        applyEnchantmentAugmentsToItem(stack);
    }

    private void applyEnchantmentAugmentsToItem(ItemStack stack) {
        if(stack.getItem() instanceof ModularItemInterface modularItem && !modularItem.isBroken(stack)) {
            modularItem.applyVanillaEnchantments(stack, level);
        }
    }

    /**
     * A missing or empty component leaves the augment slots as they are. Entries past the eighth
     * are ignored. Loose augments put in while the table was empty drop before the slots are
     * cleared.
     */
    private void loadAugmentsFromItem(ItemStack stack) {
        if (!stack.has(ModDataComponentTypes.AUGMENTS.get())) return;
        List<ItemStack> augments = stack.get(ModDataComponentTypes.AUGMENTS.get());
        if (augments.isEmpty()) return;

        // Slot 0 of this temporary container stays empty, so only the loose augments drop at the
        // table's position.
        SimpleContainer loose = new SimpleContainer(9);
        for (int i = 1; i < 9; i++) loose.setItem(i, inventory.getStackInSlot(i));
        Containers.dropContents(this.level, this.worldPosition, loose);
        clearAugmentSlots();

        // Each setStackInSlot here fires onContentsChanged, which saves the partly filled slots
        // back to the item. The list read above is already held, so every entry up to the eighth
        // is still placed.
        for (int i = 1, listIndex = 0; i < 9 && listIndex < augments.size(); i++, listIndex++) {
            inventory.setStackInSlot(i, augments.get(listIndex).copy());
        }
    }

    public void clearAugmentSlots() {
        for (int i = 1; i < 9; i++) {
            inventory.setStackInSlot(i, ItemStack.EMPTY);
        }
    }

    public AugmentTableBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.AUGMENT_TABLE_BE.get(), pos, blockState);
    }
    private float rotation;

    /**
     * Each call advances the angle by 0.25 degrees and resets it to 0 at 360, so the spin speed
     * depends on how often this is called.
     */
    public float getRenderingRotation() {
        rotation += 0.025f * 10;
        if (rotation >= 360) {
            rotation = 0;
        }
        return rotation;
    }
    /**
     * A modular item in slot 0 drops alone, its augments inside the component saved just before.
     * Otherwise nothing holds the augments, so slots 1-8 drop as they are.
     */
    public void drops() {
        wrappedSaveAugmentsToItem(this.inventory.getStackInSlot(0));
        // A non-modular item in slot 0 is not saved into, and it drops together with all eight
        // augment slots.
        SimpleContainer inv = new SimpleContainer(inventory.getStackInSlot(0).is(ModTags.Items.MODULAR_ITEMS) ? 1 : 9);
        for (int i = 0; i < inv.getContainerSize(); i++) inv.setItem(i, inventory.getStackInSlot(i));
        Containers.dropContents(this.level, this.worldPosition, inv);

    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The whole nine-slot handler is stored under the inventory key and read back from that
        // same key on load.
        tag.put("inventory", inventory.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);

        inventory.deserializeNBT(registries,tag.getCompound("inventory"));
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Augment Table");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new AugmentTableMenu(containerId, playerInventory, this);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries getUpdateTag, which holds the full saved data including the
        // inventory, so clients see the item and its augments.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}
