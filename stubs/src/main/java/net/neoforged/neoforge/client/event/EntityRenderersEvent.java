// Stand-in for the host's EntityRenderersEvent: block entity renderer providers are kept in RENDERERS.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        /**
         * Static, shared map; the game's event passes each provider to
         * BlockEntityRenderers.register instead.
         */
        public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            RENDERERS.put(type, provider);
        }
    }
}
