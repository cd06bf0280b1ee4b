// Stand-in for the host's StateDefinition: every state of an owner, one per combination of property values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final List<S> states = new ArrayList<>();
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

    private StateDefinition(List<Property<?>> properties, Function<Map<Property<?>, Comparable<?>>, S> factory) {
        // Properties keep the order they were added in, while the game sorts them by name, so
        // getPossibleStates may list states in another order.
        this.properties = List.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos)
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> extended = new LinkedHashMap<>(combo);
                    extended.put(property, value);
                    next.add(extended);
                }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            Map<Property<?>, Comparable<?>> values = Collections.unmodifiableMap(combo);
            S state = factory.apply(values);
            states.add(state);
            byValues.put(values, state);
        }
    }

    public S any() {
        return states.get(0);
    }

    public List<S> getPossibleStates() {
        return states;
    }

    public Property<?> getProperty(String name) {
        for (Property<?> property : properties)
            if (property.getName().equals(name)) return property;
        return null;
    }

    public S getState(Map<Property<?>, Comparable<?>> values) {
        return byValues.get(values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Unlike the game, only a repeat of the same property object is refused, and names are not
         * checked for format or for clashes.
         */
        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                if (properties.contains(property)) throw new IllegalArgumentException(owner + " has duplicate property " + property);
                properties.add(property);
            }
            return this;
        }

        public StateDefinition<O, S> create(Function<Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(properties, factory);
        }
    }
}
