// Stand-in for the host's block state Property: a named property with a finite set of values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract List<T> getPossibleValues();

    public String getName(T value) {
        return value.toString();
    }

    public Optional<T> getValue(String serialized) {
        for (T value : getPossibleValues())
            if (getName(value).equals(serialized)) return Optional.of(value);
        return Optional.empty();
    }

    @Override
    public String toString() {
        return name;
    }
}
