// Stand-in for the host's Ingredient: a test for stacks by listed items or item tags, with its codecs.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());

    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::fromJson, ingredient -> DataResult.success(ingredient.toJson()));
    public static final Codec<Ingredient> CODEC_NONEMPTY = CODEC.flatXmap(Ingredient::nonEmpty, Ingredient::nonEmpty);
    /**
     * Decoding keeps only each stack's item, so counts and components are lost; the game's codec
     * keeps whole stacks as item values.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buf, ingredient) -> ItemStack.LIST_STREAM_CODEC.encode(buf, Arrays.asList(ingredient.getItems())),
            buf -> new Ingredient(ItemStack.LIST_STREAM_CODEC.decode(buf).stream().map(ItemStack::getItem).toList(), List.of()));

    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    /**
     * Air is kept as an item here; the game drops empty stacks, so an ingredient of only air
     * becomes EMPTY.
     */
    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), List.of());
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), List.of(tag));
    }

    public boolean isEmpty() {
        return items.isEmpty() && tags.isEmpty();
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        return items.stream().anyMatch(stack::is) || tags.stream().anyMatch(stack::is);
    }

    public ItemStack[] getItems() {
        List<ItemStack> stacks = new ArrayList<>();
        items.forEach(item -> stacks.add(new ItemStack(item)));
        tags.forEach(tag -> BuiltInRegistries.ITEM.getTag(tag).forEach(item -> stacks.add(new ItemStack(item))));
        return stacks.toArray(new ItemStack[0]);
    }

    private static DataResult<Ingredient> nonEmpty(Ingredient ingredient) {
        return ingredient.isEmpty() ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined") : DataResult.success(ingredient);
    }

    private JsonElement toJson() {
        JsonArray array = new JsonArray();
        items.forEach(item -> {
            JsonObject value = new JsonObject();
            value.addProperty("item", BuiltInRegistries.ITEM.getKey(item).toString());
            array.add(value);
        });
        tags.forEach(tag -> {
            JsonObject value = new JsonObject();
            value.addProperty("tag", tag.location().toString());
            array.add(value);
        });
        return array.size() == 1 ? array.get(0) : array;
    }

    private static DataResult<Ingredient> fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        List<JsonElement> values = new ArrayList<>();
        if (json != null && json.isJsonArray()) json.getAsJsonArray().forEach(values::add);
        else values.add(json);
        for (JsonElement value : values) {
            if (value == null || !value.isJsonObject()) return DataResult.error(() -> "Not an ingredient: " + value);
            JsonObject object = value.getAsJsonObject();
            // An object with both item and tag is read as an item here, which the game rejects,
            // and NeoForge ingredients with a type field fall to the error below.
            if (object.has("item")) {
                ResourceLocation id = ResourceLocation.parse(object.get("item").getAsString());
                Item item = BuiltInRegistries.ITEM.get(id);
                if (item == null || item == Items.AIR) return DataResult.error(() -> "Unknown item " + id);
                items.add(item);
            } else if (object.has("tag")) {
                tags.add(TagKey.create(Registries.ITEM, ResourceLocation.parse(object.get("tag").getAsString())));
            } else {
                return DataResult.error(() -> "Ingredient needs an item or a tag: " + value);
            }
        }
        return DataResult.success(items.isEmpty() && tags.isEmpty() ? EMPTY : new Ingredient(List.copyOf(items), List.copyOf(tags)));
    }
}
