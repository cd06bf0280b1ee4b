// Stand-in for the host's AttributeInstance: an entity's base value of an attribute plus its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    /**
     * Fixed at the attribute's default; vanilla also lets the base be set and caches the computed
     * value.
     */
    private final double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.value().getDefaultValue();
    }

    @Nullable
    public AttributeModifier getModifier(ResourceLocation id) {
        return modifiers.get(id);
    }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public boolean removeModifier(ResourceLocation id) {
        return modifiers.remove(id) != null;
    }

    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values())
            if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
        double result = value;
        for (AttributeModifier m : modifiers.values())
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) result += value * m.amount();
        for (AttributeModifier m : modifiers.values())
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) result *= 1.0 + m.amount();
        return attribute.value().sanitizeValue(result);
    }
}
