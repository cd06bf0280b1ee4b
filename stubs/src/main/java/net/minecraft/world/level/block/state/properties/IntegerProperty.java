// Stand-in for the host's IntegerProperty: an integer range property.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values = new ArrayList<>();

    private IntegerProperty(String name, int min, int max) {
        super(name);
        // Unlike the game, the range is not checked: a negative min is accepted, and a max not
        // above min gives one value or none.
        for (int i = min; i <= max; i++) values.add(i);
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public List<Integer> getPossibleValues() {
        return values;
    }
}
