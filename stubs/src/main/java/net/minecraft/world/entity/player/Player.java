// Stand-in for the host's Player: inventory, menus (openMenu keeps the extra data in lastMenuData), creative flag and ticking.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.jetbrains.annotations.Nullable;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    @Nullable
    public RegistryFriendlyByteBuf lastMenuData;
    public boolean creative;
    public int totalExperience;
    private int containerCounter;

    public Player(Level level, GameProfile gameProfile) {
        super(level);
        this.inventoryMenu = new InventoryMenu(inventory);
        this.containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCreative() {
        return creative;
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return creative;
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return inventory.getSelected();
            case OFFHAND: return inventory.offhand.get(0);
            case BODY: return ItemStack.EMPTY;
            default: return inventory.armor.get(slot.getIndex());
        }
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: inventory.items.set(inventory.selected, stack); break;
            case OFFHAND: inventory.offhand.set(0, stack); break;
            case BODY: break;
            default: inventory.armor.set(slot.getIndex(), stack);
        }
    }

    public void openMenu(MenuProvider provider, BlockPos pos) {
        openMenu(provider, buf -> buf.writeBlockPos(pos));
    }

    /**
     * Keeps the extra data instead of sending it, and replaces the open menu without calling its
     * removed(); vanilla closes the old menu first.
     */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.HOST);
        extraData.accept(buf);
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu != null) {
            lastMenuData = buf;
            containerMenu = menu;
        }
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    public void giveExperiencePoints(int amount) {
        PlayerXpEvent.XpChange event = NeoForge.EVENT_BUS.post(new PlayerXpEvent.XpChange(this, amount));
        // Only the total grows, with no levels, progress or clamping, unlike vanilla.
        if (!event.isCanceled()) totalExperience += event.getAmount();
    }

    @Override
    public void tick() {
        // Only the inventory ticks between the events; vanilla runs the full player update.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        inventory.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
