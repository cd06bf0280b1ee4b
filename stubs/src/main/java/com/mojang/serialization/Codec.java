// Stand-in for the serialization library's Codec, working over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Works only on Gson's JsonElement, where the library's Codec parses and encodes through any
 * DynamicOps.
 */
public interface Codec<A> {
    DataResult<A> parse(JsonElement json);

    DataResult<JsonElement> encodeStart(A value);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            public DataResult<A> parse(JsonElement json) {
                return decoder.apply(json);
            }

            public DataResult<JsonElement> encodeStart(A value) {
                return encoder.apply(value);
            }
        };
    }

    private static <A> Codec<A> primitive(String what, Function<JsonPrimitive, A> read, Function<A, JsonPrimitive> write, Predicate<JsonPrimitive> accepts) {
        return of(json -> json != null && json.isJsonPrimitive() && accepts.test(json.getAsJsonPrimitive())
                        ? DataResult.success(read.apply(json.getAsJsonPrimitive()))
                        : DataResult.error(() -> "Not a " + what + ": " + json),
                value -> DataResult.success(write.apply(value)));
    }

    Codec<Integer> INT = primitive("number", JsonPrimitive::getAsInt, JsonPrimitive::new, JsonPrimitive::isNumber);
    Codec<Boolean> BOOL = primitive("boolean", JsonPrimitive::getAsBoolean, JsonPrimitive::new, JsonPrimitive::isBoolean);

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject obj) {
                if (!obj.has(name)) return DataResult.error(() -> "No key " + name + " in " + obj);
                return self.parse(obj.get(name));
            }

            public DataResult<JsonObject> encode(A value, JsonObject into) {
                return self.encodeStart(value).map(json -> {
                    into.add(name, json);
                    return into;
                });
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return of(json -> {
            // Decoding stops at the first element that fails and returns only that element's
            // message, with no partial list.
            if (json == null || !json.isJsonArray()) return DataResult.error(() -> "Not a list: " + json);
            List<A> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                DataResult<A> r = self.parse(element);
                if (r.isError()) return DataResult.error(() -> r.error().get());
                list.add(r.getOrThrow());
            }
            return DataResult.success(list);
        }, list -> {
            JsonArray array = new JsonArray();
            for (A value : list) {
                DataResult<JsonElement> r = self.encodeStart(value);
                if (r.isError()) return r;
                array.add(r.getOrThrow());
            }
            return DataResult.success(array);
        });
    }

    default <S> Codec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
        Codec<A> self = this;
        return of(json -> self.parse(json).flatMap(to), s -> from.apply(s).flatMap(self::encodeStart));
    }
}
