// Stand-in for the serialization library's RecordCodecBuilder: builds object codecs from field codecs.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, DataResult<F>> decoder;
    private final BiFunction<O, JsonObject, DataResult<JsonObject>> encoder;

    public RecordCodecBuilder(Function<JsonObject, DataResult<F>> decoder, BiFunction<O, JsonObject, DataResult<JsonObject>> encoder) {
        this.decoder = decoder;
        this.encoder = encoder;
    }

    /**
     * Only mapCodec is offered here; the library also has create, which gives a plain Codec.
     */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new MapCodec<>() {
            public DataResult<O> decode(JsonObject obj) {
                return record.decoder.apply(obj);
            }

            public DataResult<JsonObject> encode(O value, JsonObject into) {
                return record.encoder.apply(value, into);
            }
        };
    }

    @SafeVarargs
    private static <O> RecordCodecBuilder<O, Object[]> all(RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(obj -> {
            Object[] values = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) {
                DataResult<?> r = fields[i].decoder.apply(obj);
                if (r.isError()) return DataResult.error(() -> r.error().get());
                values[i] = r.getOrThrow();
            }
            return DataResult.success(values);
        }, (o, into) -> {
            for (RecordCodecBuilder<O, ?> field : fields) {
                DataResult<JsonObject> r = field.encoder.apply(o, into);
                if (r.isError()) return r;
            }
            return DataResult.success(into);
        });
    }

    @SuppressWarnings("unchecked")
    private static <O> RecordCodecBuilder<O, O> build(RecordCodecBuilder<O, Object[]> fields, Function<Object[], O> make) {
        return new RecordCodecBuilder<>(obj -> fields.decoder.apply(obj).map(make), fields.encoder);
    }

    public static final class Instance<O> {
        /**
         * Groups of only three or four fields exist here; the library's Instance takes from one up
         * to sixteen.
         */
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new P3<>(all(f1, f2, f3));
        }

        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(all(f1, f2, f3, f4));
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, Object[]> fields) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function3<F1, F2, F3, O> f) {
            return build(fields, v -> f.apply((F1) v[0], (F2) v[1], (F3) v[2]));
        }
    }

    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, Object[]> fields) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function4<F1, F2, F3, F4, O> f) {
            return build(fields, v -> f.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3]));
        }
    }
}
