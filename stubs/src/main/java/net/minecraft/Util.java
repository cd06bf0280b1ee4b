// Stand-in for the host's Util helpers.
package net.minecraft;

import java.util.function.Consumer;

public final class Util {
    public static <T> T make(T object, Consumer<? super T> init) {
        init.accept(object);
        return object;
    }
}
