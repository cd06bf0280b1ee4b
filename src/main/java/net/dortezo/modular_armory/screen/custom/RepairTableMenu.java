/*
 * Container logic for a repair table, which restores durability to a damaged modular item using a
 * plate that matches its tier. createResult rebuilds the single output slot from the two input
 * slots. onTake then takes one item from each input and plays the anvil sound at the block. The
 * client constructor passes ContainerLevelAccess.NULL, whose execute runs nothing, so the sound
 * and the enchantment reapply only happen where a real level access was given.
 */
package net.dortezo.modular_armory.screen.custom;

import net.dortezo.modular_armory.block.ModBlocks;
import net.dortezo.modular_armory.items.ModItems;
import net.dortezo.modular_armory.items.tools.helpers.ModularItemInterface;
import net.dortezo.modular_armory.screen.ModMenuTypes;
import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class RepairTableMenu extends ItemCombinerMenu {
    private final ContainerLevelAccess access;

    public RepairTableMenu(int pContainerId, Inventory inventory, FriendlyByteBuf extraData) {
        // The client-side factory ignores extraData, and block checks and level callbacks become
        // no-ops.
        this(pContainerId, inventory, ContainerLevelAccess.NULL);
    }

    public RepairTableMenu(int pContainerId, Inventory inventory, ContainerLevelAccess access) {
        super(ModMenuTypes.REPAIR_TABLE_MENU.get(), pContainerId, inventory, access);
        this.access = access;
    }

    @Override
    protected ItemCombinerMenuSlotDefinition createInputSlotDefinitions() {
        // Both inputs accept any stack; whether the pair is valid is decided only in createResult.
        return ItemCombinerMenuSlotDefinition.create()
                .withSlot(0, 27, 47, stack -> true) // Input slot
                .withSlot(1, 76, 47, stack -> true) // Material slot
                .withResultSlot(2, 134, 47) // Output slot
                .build();
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        // Taking is allowed only while a result exists; the hasStack flag is ignored.
        return !this.resultSlots.getItem(0).isEmpty();
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        // Exactly one item is removed from each input, so a single tool and a stack of plates
        // leave the plate stack one smaller.
        this.inputSlots.getItem(0).shrink(1);
        this.inputSlots.getItem(1).shrink(1);
        this.access.execute((level, pos) -> level.playSound(null, pos, SoundEvents.ANVIL_USE,
                SoundSource.BLOCKS, 1.0F, 1.0F));
    }

    @Override
    protected boolean isValidBlock(BlockState state) {
        return state.is(ModBlocks.REPAIR_TABLE.get());
    }

    @Override
    public void createResult() {
        ItemStack input = this.inputSlots.getItem(0);
        ItemStack material = this.inputSlots.getItem(1);

        // Early return if either slot is empty or the input is not a modular item
        if (input.isEmpty() || material.isEmpty() || !input.is(ModTags.Items.MODULAR_ITEMS)) {
            this.resultSlots.setItem(0, ItemStack.EMPTY);
            return;
        }

        // Check if this is a valid repair combination
        if (!isValidRepair(input, material) || !input.isDamaged()) {
            this.resultSlots.setItem(0, ItemStack.EMPTY);
            return;
        }

        ItemStack result = input.copy();
        // Each repair restores 75% of maximum durability, truncated. With a max of 1000 and damage
        // 900, damage becomes 150; with damage 400, Math.max clamps it to 0.
        int repairAmount = (int)(result.getMaxDamage() * 0.75);
        result.setDamageValue(Math.max(0, result.getDamageValue() - repairAmount));

        // Enchantments are reapplied to the copy through the level, which only happens when access
        // is backed by a real level.
        if (result.getItem() instanceof ModularItemInterface modularItem) {
            this.access.execute((level, pos) ->
                    modularItem.applyVanillaEnchantments(result, level)
            );
        }

        this.resultSlots.setItem(0, result);
    }

    /**
     * Tiers 0 to 3 map to their own plate in order. An item tagged with several tiers is accepted
     * with the plate of any of them.
     */
    private boolean isValidRepair(ItemStack tool, ItemStack material) {
        if (tool.is(ModTags.Items.MODULAR_TIER_0) && material.is(ModItems.BASIC_MODULAR_PLATE.get())) {
            return true;
        }
        if (tool.is(ModTags.Items.MODULAR_TIER_1) && material.is(ModItems.ADVANCED_MODULAR_PLATE.get())) {
            return true;
        }
        if (tool.is(ModTags.Items.MODULAR_TIER_2) && material.is(ModItems.ADAPTIVE_FLESH_PLATE.get())) {
            return true;
        }
        return tool.is(ModTags.Items.MODULAR_TIER_3) && material.is(ModItems.BIORITE_PLATE.get());
    }
}
