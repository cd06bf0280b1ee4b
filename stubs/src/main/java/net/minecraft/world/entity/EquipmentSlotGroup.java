// Stand-in for the host's EquipmentSlotGroup: the slots an attribute modifier applies in.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD, ARMOR, BODY;

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) {
        return valueOf(slot.name());
    }
}
