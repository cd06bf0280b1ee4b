package net.dortezo.modular_armory.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block without a block entity that opens a menu bound to its position, like the crafting table.
 * Used for the repair table and the modular assembler; their menus keep no items once closed.
 */
public class WorkbenchBlock extends Block {

    /**
     * The server constructor of the menu the block opens.
     */
    public interface MenuFactory {
        AbstractContainerMenu create(int containerId, Inventory inventory, ContainerLevelAccess access);
    }

    private final MenuFactory menuFactory;

    public WorkbenchBlock(Properties properties, MenuFactory menuFactory) {
        super(properties);
        this.menuFactory = menuFactory;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide()) {
            // The menu is titled with the block's name and checks that this block is still there.
            player.openMenu(new SimpleMenuProvider((containerId, inventory, menuPlayer) ->
                    menuFactory.create(containerId, inventory, ContainerLevelAccess.create(level, pos)), getName()), pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
