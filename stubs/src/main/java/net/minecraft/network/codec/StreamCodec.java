// Stand-in for the host's StreamCodec: writes a value to and reads it from a buffer.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Only of, mapStream and composite for two to four fields are given; the host interface also has
 * map, dispatch, unit and other composite arities.
 */
public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            public V decode(B buf) {
                return decoder.apply(buf);
            }

            public void encode(B buf, V value) {
                encoder.accept(buf, value);
            }
        };
    }

    /**
     * Any stream type O is accepted here, while the host bounds O to ByteBuf.
     */
    default <O> StreamCodec<O, V> mapStream(Function<O, ? extends B> f) {
        return of((buf, value) -> encode(f.apply(buf), value), buf -> decode(f.apply(buf)));
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
                                                       StreamCodec<? super B, T2> c2, Function<C, T2> g2,
                                                       BiFunction<T1, T2, C> make) {
        return of((buf, v) -> {
            c1.encode(buf, g1.apply(v));
            c2.encode(buf, g2.apply(v));
        }, buf -> make.apply(c1.decode(buf), c2.decode(buf)));
    }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
                                                           StreamCodec<? super B, T2> c2, Function<C, T2> g2,
                                                           StreamCodec<? super B, T3> c3, Function<C, T3> g3,
                                                           Function3<T1, T2, T3, C> make) {
        return of((buf, v) -> {
            c1.encode(buf, g1.apply(v));
            c2.encode(buf, g2.apply(v));
            c3.encode(buf, g3.apply(v));
        }, buf -> make.apply(c1.decode(buf), c2.decode(buf), c3.decode(buf)));
    }

    static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
                                                               StreamCodec<? super B, T2> c2, Function<C, T2> g2,
                                                               StreamCodec<? super B, T3> c3, Function<C, T3> g3,
                                                               StreamCodec<? super B, T4> c4, Function<C, T4> g4,
                                                               Function4<T1, T2, T3, T4, C> make) {
        return of((buf, v) -> {
            c1.encode(buf, g1.apply(v));
            c2.encode(buf, g2.apply(v));
            c3.encode(buf, g3.apply(v));
            c4.encode(buf, g4.apply(v));
        }, buf -> make.apply(c1.decode(buf), c2.decode(buf), c3.decode(buf), c4.decode(buf)));
    }
}
