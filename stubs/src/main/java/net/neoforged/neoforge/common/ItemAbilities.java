// Stand-in for NeoForge's ItemAbilities: the tool abilities and default ability sets the mod uses.
package net.neoforged.neoforge.common;

import java.util.Set;

public final class ItemAbilities {
    public static final ItemAbility SWORD_SWEEP = ItemAbility.get("sword_sweep");

    public static final Set<ItemAbility> DEFAULT_PICKAXE_ACTIONS = Set.of(ItemAbility.get("pickaxe_dig"));
    /**
     * Only the dig ability here; the real axe set also strips, scrapes and removes wax.
     */
    public static final Set<ItemAbility> DEFAULT_AXE_ACTIONS = Set.of(ItemAbility.get("axe_dig"));
    public static final Set<ItemAbility> DEFAULT_SHOVEL_ACTIONS = Set.of(ItemAbility.get("shovel_dig"));
    public static final Set<ItemAbility> DEFAULT_HOE_ACTIONS = Set.of(ItemAbility.get("hoe_dig"));
    public static final Set<ItemAbility> DEFAULT_SWORD_ACTIONS = Set.of(ItemAbility.get("sword_dig"), SWORD_SWEEP);
}
