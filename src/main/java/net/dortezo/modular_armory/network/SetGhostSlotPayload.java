/*
 * Carries a slot index and an item stack. On receipt, the handler writes a one-item copy of the
 * stack into one of the first nine slots of the receiving player's open filter menu. Any other
 * open menu, or an index outside 0 to 8, is ignored.
 */
package net.dortezo.modular_armory.network;

import net.dortezo.modular_armory.screen.custom.FilterMenu;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetGhostSlotPayload(int slotId, ItemStack stack) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<SetGhostSlotPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "set_ghost_slot"));

        /**
         * The stack uses the optional codec, so an empty stack can be sent to clear a slot.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SetGhostSlotPayload> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, SetGhostSlotPayload::slotId,
                ItemStack.OPTIONAL_STREAM_CODEC, SetGhostSlotPayload::stack,
                SetGhostSlotPayload::new
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }

        public static void handleData(final SetGhostSlotPayload data, final IPayloadContext context) {
            // The work is enqueued so that the menu is read and changed on the main game thread
            // rather than the network thread.
            context.enqueueWork(() -> {
                AbstractContainerMenu menu = context.player().containerMenu;
                if (menu instanceof FilterMenu filterMenu) {
                    if (data.slotId() >= 0 && data.slotId() < 9) {
                        ItemStack copy = data.stack().copy();
                        // An empty stack stays empty, and a stack of 16 becomes 1.
                        if (!copy.isEmpty()) copy.setCount(1);
                        filterMenu.slots.get(data.slotId()).set(copy);
                    }
                }
            });
        }
    }
