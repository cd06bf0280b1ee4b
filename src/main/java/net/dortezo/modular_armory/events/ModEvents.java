/*
 * Applies gameplay rules to modular items through game events. When a player gains XP, the XP is
 * spent repairing modular items that are held or worn, and only the leftover reaches the player.
 * Modular items are blocked from the grindstone and from anvil combining, and every player tick
 * clears crafting or anvil results that would combine them. When a modular digger breaks a block
 * with the void augment, the block is removed without drops. With auto-smelt and without silk
 * touch, the break is handled here: loot is computed, smelted, damage is charged, drops and XP are
 * spawned, and the normal break is cancelled.
 */
package net.dortezo.modular_armory.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dortezo.modular_armory.items.tools.helpers.AugmentObject;
import net.dortezo.modular_armory.items.tools.helpers.ModularGenericDiggerItem;
import net.dortezo.modular_armory.items.tools.helpers.ModularItemInterface;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.GrindstoneEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Each handler is static, which lets the annotation register the class's methods on the event bus
 * for the mod id without creating an instance.
 */
@EventBusSubscriber(modid = "mattsmodulararmory")
public class ModEvents {

    /**
     * The XP pool is threaded through repairFromXp, which returns what is left after its repair.
     * For example, 10 XP where the main-hand item uses 6 leaves 4 for later items, and whatever is
     * left is what the player finally receives.
     */
    @SubscribeEvent
    public static void onXpChange(PlayerXpEvent.XpChange event) {
        Player player = event.getEntity();
        int remainingXp = event.getAmount();

        // A change of zero or less, such as an XP loss, never triggers repair.
        if (remainingXp <= 0) return;

        List<ItemStack> repairCandidates = new ArrayList<>();
        repairCandidates.add(player.getMainHandItem());
        repairCandidates.add(player.getOffhandItem());
        for (ItemStack armorStack : player.getArmorSlots()) {
            repairCandidates.add(armorStack);
        }
        // Shuffling varies which item gets first claim on limited XP instead of always favouring
        // the main hand. Empty slots fail the modular check below and are skipped.
        Collections.shuffle(repairCandidates);
        for (ItemStack stack : repairCandidates) {
            // Once the pool is spent, no later candidate is offered XP.
            if (remainingXp <= 0) break;
            if(stack.getItem() instanceof ModularItemInterface modularItem){
                remainingXp = modularItem.repairFromXp(stack, event.getEntity().level(), remainingXp);
            }
        }
        // Writing back the remainder means the player gains only the XP that no repair consumed.
        event.setAmount(remainingXp);
    }


    @SubscribeEvent
    public static void onGrindstoneUpdate(GrindstoneEvent.OnPlaceItem event) {
        ItemStack top = event.getTopItem();
        ItemStack bottom = event.getBottomItem();

        // Modular tools cannot be used on the grindstone at all
        if (top.getItem() instanceof ModularItemInterface ||
                bottom.getItem() instanceof ModularItemInterface) {
            // Cancelling on either slot blocks the placement whatever the other slot holds.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        // Only combining is refused: a modular item on the left with an empty right slot passes
        // through.
        if (event.getLeft().getItem() instanceof ModularItemInterface) {
            if (!event.getRight().isEmpty()) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * The menu's result slots are checked after every player tick, whatever event produced them.
     * In crafting and inventory menus, slot 0 is the result. The grid occupies slots 1 to 4 in the
     * inventory and 1 to 9 at a crafting table, so the exclusive ends are 5 and 10. Two or more
     * modular items in the grid empty the result.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        AbstractContainerMenu menu = player.containerMenu;

        if (menu instanceof CraftingMenu || menu instanceof InventoryMenu) {
            Slot resultSlot = menu.getSlot(0);

            if (resultSlot.getItem().getItem() instanceof ModularItemInterface) {
                int count = countModularTools(menu, 1, menu instanceof InventoryMenu ? 5 : 10);
                if (count >= 2) {
                    resultSlot.set(ItemStack.EMPTY);
                }
            }
        }
        // Anvil slot 2 is the output. It is emptied when a modular left item has any right item,
        // or whenever the right item is modular, even with a plain item on the left.
        if (menu instanceof AnvilMenu anvil) {
            ItemStack left = anvil.getSlot(0).getItem();
            ItemStack right = anvil.getSlot(1).getItem();

            if (left.getItem() instanceof ModularItemInterface && !right.isEmpty()) {
                anvil.getSlot(2).set(ItemStack.EMPTY);
            }
            if (right.getItem() instanceof ModularItemInterface) {
                anvil.getSlot(2).set(ItemStack.EMPTY);
            }
        }
    }

    /**
     * Counts modular items in slots from start inclusive to end exclusive. For example, start 1
     * and end 5 checks slots 1, 2, 3 and 4.
     */
    private static int countModularTools(AbstractContainerMenu menu, int start, int end) {
        int count = 0;
        for (int i = start; i < end; i++) {
            if (menu.getSlot(i).getItem().getItem() instanceof ModularItemInterface) {
                count++;
            }
        }
        return count;
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();

        // Creative breaking keeps its default behaviour, so augments and tool damage never apply.
        if (player.isCreative()) {
            return;
        }

        ItemStack itemStack = player.getMainHandItem();

        if (itemStack.getItem() instanceof ModularGenericDiggerItem modularTool) {
            // A broken tool gets no special handling and the event continues normally.
            if (modularTool.isBroken(itemStack)) {
                return;
            }

            Level level = (Level) event.getLevel();
            // Drops, particles and XP are produced only on the server, which makes the ServerLevel
            // cast below valid.
            if (level.isClientSide()) return;

            BlockPos pos = event.getPos();
            BlockState state = event.getState();
            ServerLevel serverLevel = (ServerLevel) level;

            // If the block needs the correct tool and this tool is not it, the break is left
            // untouched.
            if (!modularTool.isCorrectToolForDrops(itemStack, state) && state.requiresCorrectToolForDrops()) {
                return;
            }

            AugmentObject bonuses = modularTool.getAugmentBonuses(itemStack);

            // Void removes the block with no drops or XP. The event is not cancelled here and no
            // tool damage is applied in this branch.
            if (bonuses.VOID) {
                level.removeBlock(pos, false);
                return;
            }

            // Silk touch takes precedence, so a tool with both augments skips auto-smelting.
            if (bonuses.AUTO_SMELT && !bonuses.SILK_TOUCH) {
                // The loot context receives a copy of the held stack, not the stack that is
                // damaged below.
                ItemStack simulationTool = itemStack.copy();

                LootParams.Builder builder = new LootParams.Builder(serverLevel)
                        .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                        .withParameter(LootContextParams.TOOL, simulationTool)
                        .withOptionalParameter(LootContextParams.BLOCK_ENTITY, level.getBlockEntity(pos))
                        .withParameter(LootContextParams.THIS_ENTITY, player)
                        .withParameter(LootContextParams.BLOCK_STATE, state);

                // Drops come from the block's loot table while the block is still in place.
                List<ItemStack> drops = state.getDrops(builder);

                // XP is computed before removal, while the block state is still present.
                int totalExp = state.getExpDrop(serverLevel, pos, null, player, itemStack);

                for (int i = 0; i < drops.size(); i++) {
                    ItemStack originalStack = drops.get(i);
                    ItemStack smeltedResult = modularTool.getSmeltingResult(serverLevel, originalStack);

                    if (!smeltedResult.isEmpty()) {
                        // The count multiplies the raw count by the smelt yield. For example, 3
                        // raw items with a yield of 1 give 3, and a yield of 2 gives 6.
                        ItemStack finalStack = smeltedResult.copyWithCount(originalStack.getCount() * smeltedResult.getCount());
                        drops.set(i, finalStack);
                        serverLevel.sendParticles(
                                ParticleTypes.FLAME,
                                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                                5, 0.2, 0.2, 0.2, 0.05
                        );
                        // Each smelted drop stack costs 4 extra damage, in addition to the single
                        // damage charged for the break itself.
                        modularTool.damageModularItem(itemStack, player, 4);
                    }
                }

                level.removeBlock(pos, false);
                modularTool.damageModularItem(itemStack, player);

                for (ItemStack drop : drops) {
                    // Drops are spawned after removal, at the block's former position.
                    Block.popResource(level, pos, drop);
                }

                if (totalExp > 0) {
                    state.getBlock().popExperience(serverLevel, pos, totalExp);
                }

                // Cancelling stops the normal break, which would otherwise remove the block again
                // and spawn the unsmelted loot and XP a second time.
                event.setCanceled(true);
            }
        }
    }
}
