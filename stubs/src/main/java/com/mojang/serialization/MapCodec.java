// Stand-in for the serialization library's MapCodec: reads and writes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/**
 * Decodes from and encodes into a Gson JsonObject directly, not through DynamicOps as in the
 * library.
 */
public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject obj);

    public abstract DataResult<JsonObject> encode(A value, JsonObject into);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this::decode, (o, into) -> encode(getter.apply(o), into));
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public DataResult<S> decode(JsonObject obj) {
                return self.decode(obj).flatMap(to);
            }

            public DataResult<JsonObject> encode(S value, JsonObject into) {
                return from.apply(value).flatMap(a -> self.encode(a, into));
            }
        };
    }
}
