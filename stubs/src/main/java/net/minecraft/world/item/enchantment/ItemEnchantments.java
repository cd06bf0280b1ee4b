// Stand-in for the host's ItemEnchantments: enchantment levels on an item, plus a tooltip flag.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of(), true);

    /**
     * Reads only the object form with a levels map; the game also accepts a bare map of ids to
     * levels and limits each level to 0 through 255.
     */
    public static final Codec<ItemEnchantments> CODEC = Codec.of(json -> {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("levels"))
            return DataResult.error(() -> "Not enchantments: " + json);
        Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().getAsJsonObject("levels").entrySet()) {
            var holder = BuiltInRegistries.ENCHANTMENT.getHolder(ResourceLocation.parse(e.getKey()));
            if (holder.isEmpty()) return DataResult.error(() -> "Unknown enchantment " + e.getKey());
            levels.put(holder.get(), e.getValue().getAsInt());
        }
        JsonElement tooltip = json.getAsJsonObject().get("show_in_tooltip");
        return DataResult.success(new ItemEnchantments(levels, tooltip == null || tooltip.getAsBoolean()));
    }, value -> {
        JsonObject levels = new JsonObject();
        value.levels.forEach((holder, level) -> levels.addProperty(id(holder), level));
        JsonObject json = new JsonObject();
        json.add("levels", levels);
        json.addProperty("show_in_tooltip", value.showInTooltip);
        return DataResult.success(json);
    });

    /**
     * Writes enchantments as id strings; the game's stream codec writes them by registry number.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemEnchantments> STREAM_CODEC = StreamCodec.of((buf, value) -> {
        ByteBufCodecs.VAR_INT.encode(buf, value.levels.size());
        value.levels.forEach((holder, level) -> {
            ByteBufCodecs.STRING_UTF8.encode(buf, id(holder));
            ByteBufCodecs.VAR_INT.encode(buf, level);
        });
        ByteBufCodecs.BOOL.encode(buf, value.showInTooltip);
    }, buf -> {
        Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
        int size = ByteBufCodecs.VAR_INT.decode(buf);
        for (int i = 0; i < size; i++) {
            ResourceLocation id = ResourceLocation.parse(ByteBufCodecs.STRING_UTF8.decode(buf));
            levels.put(BuiltInRegistries.ENCHANTMENT.getHolder(id).orElseThrow(), ByteBufCodecs.VAR_INT.decode(buf));
        }
        return new ItemEnchantments(levels, ByteBufCodecs.BOOL.decode(buf));
    });

    private final Map<Holder<Enchantment>, Integer> levels;
    private final boolean showInTooltip;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels, boolean showInTooltip) {
        this.levels = levels;
        this.showInTooltip = showInTooltip;
    }

    private static String id(Holder<Enchantment> holder) {
        return holder.unwrapKey().orElseThrow().location().toString();
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public boolean isEmpty() {
        return levels.isEmpty();
    }

    public ItemEnchantments withTooltip(boolean showInTooltip) {
        return new ItemEnchantments(levels, showInTooltip);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemEnchantments e && levels.equals(e.levels) && showInTooltip == e.showInTooltip;
    }

    @Override
    public int hashCode() {
        return levels.hashCode() * 31 + (showInTooltip ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ItemEnchantments{" + levels + ", showInTooltip=" + showInTooltip + "}";
    }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
        private final boolean showInTooltip;

        public Mutable(ItemEnchantments enchantments) {
            levels.putAll(enchantments.levels);
            showInTooltip = enchantments.showInTooltip;
        }

        /**
         * Levels are not capped here; the game limits set and upgrade to 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) {
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, level);
        }

        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > 0) levels.merge(enchantment, level, Math::max);
        }

        public Set<Holder<Enchantment>> keySet() {
            return levels.keySet();
        }

        public ItemEnchantments toImmutable() {
            return levels.isEmpty() && showInTooltip ? EMPTY : new ItemEnchantments(new LinkedHashMap<>(levels), showInTooltip);
        }
    }
}
