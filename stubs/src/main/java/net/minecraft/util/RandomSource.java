// Stand-in for the host's RandomSource: a random number source.
package net.minecraft.util;

import java.util.Random;

/**
 * Lacks the host's nextDouble, nextBoolean, nextLong and other methods.
 */
public interface RandomSource {
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) { return random.nextInt(bound); }
            public float nextFloat() { return random.nextFloat(); }
        };
    }

    int nextInt(int bound);

    default int nextInt(int origin, int bound) {
        return origin + nextInt(bound - origin);
    }

    float nextFloat();
}
