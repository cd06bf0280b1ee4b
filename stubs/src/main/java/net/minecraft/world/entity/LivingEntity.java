// Stand-in for the host's LivingEntity: health, equipment, attributes and effects; hurt() posts the damage events.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import org.jetbrains.annotations.Nullable;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    public LivingEntity(Level level) {
        super(level);
        this.health = getMaxHealth();
    }

    /**
     * Creates an instance for any attribute on first use; vanilla returns null for attributes the
     * entity lacks.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(getMaxHealth(), health));
    }

    public boolean isDeadOrDying() {
        return health <= 0.0f;
    }

    /**
     * No armour, absorption, invulnerability time or death handling, unlike vanilla; Pre may
     * change the amount, which is floored at zero.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || isDeadOrDying()) return false;
        LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount));
        float damage = Math.max(0.0f, pre.getNewDamage());
        setHealth(health - damage);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount, damage));
        return true;
    }

    /**
     * Replaces any instance of the same effect; vanilla merges, keeping the stronger or longer
     * one, and fires events.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(getSlotForHand(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(getSlotForHand(hand), stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public Iterable<ItemStack> getArmorSlots() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS),
                getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    public boolean isFallFlying() {
        return false;
    }
}
