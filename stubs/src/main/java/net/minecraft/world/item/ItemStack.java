// Stand-in for the host's ItemStack: an item, a count and a component map, with its JSON, network and NBT forms.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0, new LinkedHashMap<>());

    public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(ItemStack::fromJson, stack -> DataResult.success(stack.toJson()));
    public static final Codec<ItemStack> CODEC = OPTIONAL_CODEC.flatXmap(ItemStack::nonEmpty, ItemStack::nonEmpty);

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(ItemStack::write, ItemStack::read);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> write(buf, nonEmpty(stack).getOrThrow()), buf -> nonEmpty(read(buf)).getOrThrow());
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> LIST_STREAM_CODEC = listOf(STREAM_CODEC);
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = listOf(OPTIONAL_STREAM_CODEC);

    @Nullable private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, new LinkedHashMap<>(item.asItem().components()));
    }

    public ItemStack(Holder<Item> item, int count) {
        this(item.value(), count);
    }

    private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count, new LinkedHashMap<>(components));
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.getTag(tag).contains(getItem());
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public boolean isDamageableItem() {
        // Unlike the real ItemStack, this does not check for an unbreakable component, so a stack
        // that has both damage components always wears.
        return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
    }

    public boolean isDamaged() {
        return isDamageableItem() && getDamageValue() > 0;
    }

    public int getDamageValue() {
        return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage()));
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || entity.level().isClientSide()) return;
        if (entity instanceof Player player && player.hasInfiniteMaterials()) return;
        // Unlike the real method, no enchantment such as Unbreaking reduces the amount, and
        // nothing is notified when the stack breaks.
        int damage = getItem().damageItem(this, amount, entity, broken -> {});
        if (damage <= 0) return;
        int newDamage = getDamageValue() + damage;
        setDamageValue(newDamage);
        if (newDamage >= getMaxDamage()) shrink(1);
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        EnchantmentHelper.updateEnchantments(this, mutable -> mutable.upgrade(enchantment, level));
    }

    public ItemEnchantments getEnchantments() {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public Component getHoverName() {
        // The custom name component is ignored here, while the real method returns it first when
        // it is set.
        return getItem().getName(this);
    }

    public void inventoryTick(Level level, Entity entity, int slotId, boolean selected) {
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, slotId, selected);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.is(b.getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        return a.isEmpty() && b.isEmpty() || a.components.equals(b.components);
    }

    private static DataResult<ItemStack> nonEmpty(ItemStack stack) {
        return stack.isEmpty() ? DataResult.error(() -> "Item must not be minecraft:air") : DataResult.success(stack);
    }

    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        JsonObject json = toJson();
        CompoundTag tag = new CompoundTag();
        tag.putString("id", json.get("id").getAsString());
        tag.putInt("count", count);
        // Components are written as one JSON string, where the real save writes them as a nested
        // compound, and the registries argument is unused.
        if (json.has("components")) tag.put("components", StringTag.valueOf(json.get("components").toString()));
        return tag;
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        if (!(tag instanceof CompoundTag compound)) return Optional.empty();
        JsonObject json = new JsonObject();
        json.addProperty("id", compound.getString("id"));
        json.addProperty("count", compound.contains("count") ? compound.getInt("count") : 1);
        // This reads only the format that save writes here: components as a string, not a nested
        // compound. A failure gives an empty Optional and is not logged, as the real parse does.
        if (compound.contains("components")) json.add("components", JsonParser.parseString(compound.getString("components")));
        return CODEC.parse(json).result();
    }

    private Map<DataComponentType<?>, Optional<Object>> patch() {
        Map<DataComponentType<?>, Optional<Object>> patch = new LinkedHashMap<>();
        Map<DataComponentType<?>, Object> defaults = item.components();
        components.forEach((type, value) -> {
            if (!value.equals(defaults.get(type))) patch.put(type, Optional.of(value));
        });
        defaults.keySet().forEach(type -> {
            if (!components.containsKey(type)) patch.put(type, Optional.empty());
        });
        return patch;
    }

    @SuppressWarnings("unchecked")
    private JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (isEmpty()) return json;
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(item).toString());
        json.addProperty("count", count);
        JsonObject patchJson = new JsonObject();
        patch().forEach((type, value) -> {
            Codec<Object> codec = (Codec<Object>) type.codec();
            if (codec == null) return;
            String id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString();
            if (value.isEmpty()) patchJson.add("!" + id, new JsonObject());
            else patchJson.add(id, codec.encodeStart(value.get()).getOrThrow());
        });
        if (patchJson.size() > 0) json.add("components", patchJson);
        return json;
    }

    @SuppressWarnings("unchecked")
    private static DataResult<ItemStack> fromJson(JsonElement element) {
        if (element == null || !element.isJsonObject()) return DataResult.error(() -> "Not an item stack: " + element);
        JsonObject json = element.getAsJsonObject();
        if (!json.has("id")) return DataResult.success(EMPTY);
        ResourceLocation id = ResourceLocation.parse(json.get("id").getAsString());
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == null) return DataResult.error(() -> "Unknown item " + id);
        // Count is not checked here, while the real codec rejects counts outside 1 to 99.
        ItemStack stack = new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
        if (json.has("components")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("components").entrySet()) {
                boolean removed = entry.getKey().startsWith("!");
                ResourceLocation typeId = ResourceLocation.parse(removed ? entry.getKey().substring(1) : entry.getKey());
                DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(typeId);
                if (type == null || type.codec() == null) return DataResult.error(() -> "Unknown component " + typeId);
                if (removed) {
                    stack.remove(type);
                    continue;
                }
                DataResult<Object> value = type.codec().parse(entry.getValue());
                if (value.isError()) return DataResult.error(() -> value.error().get());
                stack.set(type, value.getOrThrow());
            }
        }
        return DataResult.success(stack);
    }

    @SuppressWarnings("unchecked")
    private static void write(RegistryFriendlyByteBuf buf, ItemStack stack) {
        ByteBufCodecs.VAR_INT.encode(buf, stack.getCount());
        if (stack.isEmpty()) return;
        // Item and component types are sent by name, with a "!" prefix for removals, instead of as
        // registry ids in separate added and removed lists, so this encoding can only be read by
        // the read method here.
        ByteBufCodecs.STRING_UTF8.encode(buf, BuiltInRegistries.ITEM.getKey(stack.item).toString());
        Map<DataComponentType<?>, Optional<Object>> patch = new LinkedHashMap<>();
        stack.patch().forEach((type, value) -> {
            if (type.streamCodec() != null) patch.put(type, value);
        });
        ByteBufCodecs.VAR_INT.encode(buf, patch.size());
        patch.forEach((type, value) -> {
            ByteBufCodecs.STRING_UTF8.encode(buf, (value.isPresent() ? "" : "!") + BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type));
            value.ifPresent(v -> ((StreamCodec<RegistryFriendlyByteBuf, Object>) type.streamCodec()).encode(buf, v));
        });
    }

    @SuppressWarnings("unchecked")
    private static ItemStack read(RegistryFriendlyByteBuf buf) {
        int count = ByteBufCodecs.VAR_INT.decode(buf);
        if (count <= 0) return EMPTY;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(ByteBufCodecs.STRING_UTF8.decode(buf))), count);
        int size = ByteBufCodecs.VAR_INT.decode(buf);
        for (int i = 0; i < size; i++) {
            String key = ByteBufCodecs.STRING_UTF8.decode(buf);
            boolean removed = key.startsWith("!");
            DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(removed ? key.substring(1) : key));
            if (removed) stack.remove(type);
            else stack.set(type, ((StreamCodec<RegistryFriendlyByteBuf, Object>) type.streamCodec()).decode(buf));
        }
        return stack;
    }

    private static StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> listOf(StreamCodec<RegistryFriendlyByteBuf, ItemStack> element) {
        return StreamCodec.of((buf, list) -> {
            ByteBufCodecs.VAR_INT.encode(buf, list.size());
            for (ItemStack stack : list) element.encode(buf, stack);
        }, buf -> {
            int size = ByteBufCodecs.VAR_INT.decode(buf);
            List<ItemStack> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(element.decode(buf));
            return list;
        });
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
    }
}
