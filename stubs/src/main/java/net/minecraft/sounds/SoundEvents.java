// Stand-in for the host's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the few sounds listed; the host class declares every vanilla sound.
 */
public final class SoundEvents {
    public static final SoundEvent ITEM_BREAK = register("entity.item.break");
    public static final SoundEvent SOUL_ESCAPE = register("particle.soul_escape");
    public static final SoundEvent ANVIL_USE = register("block.anvil.use");
    public static final SoundEvent SMITHING_TABLE_USE = register("block.smithing_table.use");
    public static final Holder<SoundEvent> ARMOR_EQUIP_CHAIN = holder("item.armor.equip_chain");
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = holder("item.armor.equip_iron");
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = holder("item.armor.equip_leather");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = holder("item.armor.equip_netherite");

    public static void bootstrap() {
    }

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.createVariableRangeEvent(id));
    }

    private static Holder<SoundEvent> holder(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
