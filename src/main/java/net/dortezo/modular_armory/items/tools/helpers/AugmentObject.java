/*
 * Sums up the augments installed in an item stack and renders them as tooltip lines. The
 * constructor reads the stack's AUGMENTS component, a list of item stacks. For every entry whose
 * item is an AugmentGeneric, it maps the augment ID onto one of the public fields, using the stack
 * count as a level or setting a flag. getTooltips later reads those same fields, so an instance
 * reflects the stack only as it was when constructed, and any change a caller makes to the public
 * fields shows in its output. toRoman formats the levels for those lines.
 */
package net.dortezo.modular_armory.items.tools.helpers;

import java.util.List;

import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;

public class AugmentObject {

    /**
     * Every field starts at 0 or false, and only the entries found here change it. A stack without
     * augments leaves all fields at their defaults, and getTooltips then adds only the header
     * line.
     */
    public AugmentObject(ItemStack stack) {

        List<ItemStack> augmentsInTool = getAugments(stack);

        for (ItemStack augmentItem : augmentsInTool) {
            // Entries whose item is not an AugmentGeneric, and IDs that match no case below, are
            // skipped without effect.
            if (augmentItem.getItem() instanceof AugmentGeneric augmentGeneric) {
                switch (augmentGeneric.getAugmentID()) {
                    // Unbreaking and efficiency add counts across entries, so stacks of 3 and 2
                    // give UNBREAKING 5. Every other numeric case overwrites, so fortune stacks of
                    // 2 and then 1 leave FORTUNE at 1, the count of the last entry read.
                    case "unbreaking_augment" -> {
                        UNBREAKING += augmentItem.getCount();
                    }
                    case "mending_augment" -> {
                        // Flag augments only need to appear once; their stack count is ignored.
                        MENDING = true;
                    }
                    case "efficiency_augment" -> {
                        EFFICIENCY += augmentItem.getCount();
                    }
                    case "silk_touch_augment" -> {
                        SILK_TOUCH = true;
                    }
                    case "fortune_augment" -> {
                        FORTUNE = augmentItem.getCount();
                    }
                    case "auto_smelt_augment" -> {
                        AUTO_SMELT = true;
                    }
                    case "diamond_sharpened_augment" -> {
                        DIAMOND_SHARPENED = true;
                    }
                    case "modular_clay_extractor_augment" -> {
                        MODULAR_CLAY_EXTRACTOR = augmentItem.getCount();
                    }
                    case "scaffolding_augment" -> {
                        SCAFFOLDING = augmentItem.getCount();
                    }
                    case "illuminator_augment" -> {
                        ILLUMINATOR = true;
                    }
                    case "void_augment" -> {
                        VOID = true;
                    }
                    case "magnet_augment" -> {
                        MAGNET = true;
                    }
                    case "sharpness_augment" -> {
                        SHARPNESS = augmentItem.getCount();
                    }
                    case "smite_augment" -> {
                        SMITE = augmentItem.getCount();
                    }
                    case "bane_of_arthropods_augment" -> {
                        BANE_OF_ARTHROPODS = augmentItem.getCount();
                    }
                    case "impaling_augment" -> {
                        IMPALING = augmentItem.getCount();
                    }
                    case "looting_augment" -> {
                        LOOTING = augmentItem.getCount();
                    }
                    case "knockback_augment" -> {
                        KNOCKBACK = augmentItem.getCount();
                    }
                    case "fire_aspect_augment" -> {
                        FIRE_ASPECT = augmentItem.getCount();
                    }
                    case "poison_augment" -> {
                        POISON = augmentItem.getCount();
                    }
                    case "wither_augment" -> {
                        WITHER = augmentItem.getCount();
                    }
                    case "protection_augment" -> {
                        PROTECTION = augmentItem.getCount();
                    }
                    case "blast_protection_augment" -> {
                        BLAST_PROTECTION = augmentItem.getCount();
                    }
                    case "projectile_protection_augment" -> {
                        PROJECTILE_PROTECTION = augmentItem.getCount();
                    }
                    case "fire_protection_augment" -> {
                        FIRE_PROTECTION = augmentItem.getCount();
                    }
                    case "thorns_augment" -> {
                        THORNS = augmentItem.getCount();
                    }
                    case "respiration_augment" -> {
                        RESPIRATION = augmentItem.getCount();
                    }
                    case "aqua_affinity_augment" -> {
                        AQUA_AFFINITY = augmentItem.getCount();
                    }
                    case "swift_sneak_augment" -> {
                        SWIFT_SNEAK = augmentItem.getCount();
                    }
                    case "feather_falling_augment" -> {
                        FEATHER_FALLING = augmentItem.getCount();
                    }
                    case "frost_walker_augment" -> {
                        FROST_WALKER = augmentItem.getCount();
                    }
                    case "depth_strider_augment" -> {
                        DEPTH_STRIDER = augmentItem.getCount();
                    }
                    case "soul_speed_augment" -> {
                        SOUL_SPEED = augmentItem.getCount();
                    }
                }
            }
        }
    }


    /**
     * Returns an empty immutable list when the component is absent, so the constructor's loop
     * simply runs zero times instead of handling a missing value.
     */
    private List<ItemStack> getAugments(ItemStack stack) {
        if (!stack.has(ModDataComponentTypes.AUGMENTS.get())) {
            return List.of();
        }
        return stack.get(ModDataComponentTypes.AUGMENTS.get());
    }

    /**
     * Tool fields. UNBREAKING and EFFICIENCY hold summed stack counts; FORTUNE holds the last
     * fortune entry's count; MENDING and SILK_TOUCH become true once their augment is present.
     */
    public int UNBREAKING;
    public boolean MENDING;
    public int EFFICIENCY;
    public boolean SILK_TOUCH;
    public int FORTUNE;

    /**
     * Weapon levels, each the count of the last matching entry. Several of SHARPNESS, SMITE,
     * BANE_OF_ARTHROPODS and IMPALING can be non-zero together, but getTooltips lists only the
     * first of them.
     */
    public int SHARPNESS;
    public int SMITE;
    public int BANE_OF_ARTHROPODS;
    public int IMPALING;
    public int LOOTING;
    public int KNOCKBACK;
    public int FIRE_ASPECT;

    /**
     * Armor levels, each taken from the count of the last matching entry; getTooltips lists only
     * one of the four protection kinds.
     */
    public int PROTECTION;
    public int BLAST_PROTECTION;
    public int PROJECTILE_PROTECTION;
    public int FIRE_PROTECTION;
    public int THORNS;
    public int RESPIRATION;
    public int AQUA_AFFINITY;
    public int SWIFT_SNEAK;
    public int FEATHER_FALLING;
    public int FROST_WALKER;
    public int DEPTH_STRIDER;
    public int SOUL_SPEED;


    /**
     * Utility augments: MODULAR_CLAY_EXTRACTOR and SCAFFOLDING take the last entry's count, and
     * the rest are presence flags.
     */
    public boolean AUTO_SMELT;
    public boolean DIAMOND_SHARPENED;
    public int MODULAR_CLAY_EXTRACTOR;
    public int SCAFFOLDING;
    public boolean ILLUMINATOR;
    public boolean VOID;
    public boolean MAGNET;

    public int POISON;
    public int WITHER;


    /**
     * Appends lines to the given list and returns that same list. The broken line is added
     * whenever isBroken is true, even when displayOn is false; everything else appears only when
     * displayOn is true. Within each group of augments that exclude one another, the first one
     * with a level wins, in the order written below.
     */
    public List<Component> getTooltips(List<Component> pTooltipComponents, boolean displayOn, boolean isBroken, int tier, int randomIndex) {
        // Tooltip for broken tool
        if (isBroken) {
            // The broken line comes first, so it sits above the flavor text and the augment list.
            pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.broken").withStyle(ChatFormatting.DARK_RED));

        }
        if (displayOn) {
            // Special tooltips
            if (tier > 1) { // bio tint color
                // colors is indexed by tier, so tier 2 draws in dark red and tier 3 in aqua. tier
                // and randomIndex together pick the flavor translation key; tier 3 with
                // randomIndex 7 gives "tooltip.mattsmodulararmory.biorite_flavor.7".
                ChatFormatting[] colors = {   ChatFormatting.GRAY,    ChatFormatting.WHITE,   ChatFormatting.DARK_RED,    ChatFormatting.AQUA };

                String flavorText = "";
                if (tier == 3) {
                    flavorText = "tooltip.mattsmodulararmory.biorite_flavor." + randomIndex;
                }
                else if (tier == 2) {
                    flavorText = "tooltip.mattsmodulararmory.adaptive_flesh_flavor." + randomIndex;
                }
                // The literal prefix and suffix begin with the § formatting code k, which draws
                // their characters as constantly changing glyphs around the flavor text. The whole
                // line then takes the tier colour plus italics.
                pTooltipComponents.add(Component.literal("§k|abc").append(Component.translatable(flavorText)).append(Component.literal("§kabc|")).withStyle(colors[tier]).withStyle(ChatFormatting.ITALIC));

            }

            // Normal tooltips
            pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.augments").withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(":").withStyle(ChatFormatting.GRAY)));
            // Unbreaking
            if (UNBREAKING >= 8) {
                // Eight or more unbreaking levels show a separate full-unbreaking line with no
                // numeral, so 9 shows that line, while 7 shows the regular line ending in ": VII".
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.unbreaking_augment_full").withStyle(ChatFormatting.DARK_AQUA));
            } else if (UNBREAKING > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.unbreaking_augment").withStyle(ChatFormatting.DARK_AQUA)
                        .append(Component.literal(": " + toRoman(UNBREAKING)).withStyle(ChatFormatting.DARK_AQUA)));
            }

            // Mending
            if (MENDING) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.mending_augment").withStyle(ChatFormatting.GREEN));
            }

            // Efficiency
            if (EFFICIENCY > 0) {
                // Each numbered line appends ": " and the Roman form of the level to the
                // translated name; EFFICIENCY 3 ends in ": III".
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.efficiency_augment").withStyle(ChatFormatting.YELLOW)
                        .append(Component.literal(": " + toRoman(EFFICIENCY)).withStyle(ChatFormatting.YELLOW)));
            }

            // Void hides silk touch, fortune and auto smelt
            if (VOID) {
                // Style.EMPTY.withColor takes a packed RGB integer instead of a ChatFormatting
                // value; the poison and wither lines below use the same form.
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.void_augment").withStyle(Style.EMPTY.withColor(9385691)));
            } else {

                // Silk touch
                if (SILK_TOUCH) {
                    // Silk touch takes precedence over fortune, so with both installed only silk
                    // touch is listed.
                    pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.silk_touch_augment").withStyle(ChatFormatting.LIGHT_PURPLE));
                }
                // Fortune
                else if (FORTUNE > 0) {
                    pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.fortune_augment").withStyle(ChatFormatting.BLUE)
                            .append(Component.literal(": " + toRoman(FORTUNE)).withStyle(ChatFormatting.BLUE)));
                }
                // Auto smelt is listed next to fortune but left out whenever silk touch is
                // present.
                if (AUTO_SMELT && !SILK_TOUCH) {
                    pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.auto_smelt_augment").withStyle(ChatFormatting.DARK_RED));
                }
            }
            // Diamond sharpened and the lines after it are checked whether or not VOID is set.
            if (DIAMOND_SHARPENED) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.diamond_sharpened_augment").withStyle(ChatFormatting.AQUA));
            }
            // Magnet
            if (MAGNET) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.magnet_augment").withStyle(ChatFormatting.WHITE));
            }
            // Modular Clay Extractor
            if (MODULAR_CLAY_EXTRACTOR > 0) {
                // Here, and in the armor lines further down, withStyle is applied after append, so
                // one colour covers both the name and the numeral.
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.modular_clay_extractor_augment").append(
                                Component.literal(": " + toRoman(MODULAR_CLAY_EXTRACTOR)))
                        .withStyle(ChatFormatting.GRAY));
            }
            // Scaffolding or Illuminator
            if (SCAFFOLDING > 0) {
                // Scaffolding outranks illuminator; a tool with both shows only the scaffolding
                // line with its level.
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.scaffolding_augment").append(Component.literal(
                                ": " + toRoman(SCAFFOLDING)))
                        .withStyle(ChatFormatting.YELLOW));
            } else if (ILLUMINATOR) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.illuminator_augment").withStyle(ChatFormatting.YELLOW));
            }
            // Sharpness Only one can be on at a time
            if (SHARPNESS > 0) {
                // The chain checks sharpness, then smite, bane of arthropods and impaling. With
                // SHARPNESS 2 and SMITE 4, only the sharpness line ending in ": II" is added.
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.sharpness_augment").withStyle(ChatFormatting.DARK_RED)
                        .append(Component.literal(": " + toRoman(SHARPNESS)).withStyle(ChatFormatting.DARK_RED)));
            } else if (SMITE > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.smite_augment").withStyle(ChatFormatting.DARK_RED)
                        .append(Component.literal(": " + toRoman(SMITE)).withStyle(ChatFormatting.DARK_RED)));
            } else if (BANE_OF_ARTHROPODS > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.bane_of_arthropods_augment").withStyle(ChatFormatting.DARK_RED)
                        .append(Component.literal(": " + toRoman(BANE_OF_ARTHROPODS)).withStyle(ChatFormatting.DARK_RED)));
            } else if (IMPALING > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.impaling_augment").withStyle(ChatFormatting.DARK_RED)
                        .append(Component.literal(": " + toRoman(IMPALING)).withStyle(ChatFormatting.DARK_RED)));
            }
            // Looting
            if (LOOTING > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.looting_augment").withStyle(ChatFormatting.BLUE)
                        .append(Component.literal(": " + toRoman(LOOTING)).withStyle(ChatFormatting.BLUE)));
            }
            // Knockback
            if (KNOCKBACK > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.knockback_augment").withStyle(ChatFormatting.WHITE)
                        .append(Component.literal(": " + toRoman(KNOCKBACK)).withStyle(ChatFormatting.WHITE)));
            }
            // Fire aspect
            if (FIRE_ASPECT > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.fire_aspect_augment").withStyle(ChatFormatting.YELLOW)
                        .append(Component.literal(": " + toRoman(FIRE_ASPECT)).withStyle(ChatFormatting.YELLOW)));
            }

            // Poison
            if (POISON > 0) {
                // Poison and wither are listed independently, each with its level in the same
                // custom colour as its name.
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.poison_augment").withStyle(Style.EMPTY.withColor(7789388))
                        .append(Component.literal(": " + toRoman(POISON)).withStyle(Style.EMPTY.withColor(7789388))));
            }
            // Wither
            if (WITHER > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.wither_augment").withStyle(Style.EMPTY.withColor(7751767))
                        .append(Component.literal(": " + toRoman(WITHER)).withStyle(Style.EMPTY.withColor(7751767))));
            }


            // Protection Only one can be on at a time
            if (PROTECTION > 0) {
                // Same first-match rule: protection, then blast, projectile and fire protection.
                // Thorns, respiration, aqua affinity, swift sneak, feather falling and soul speed
                // are each listed on their own.
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.protection_augment").append(Component.literal(
                                ": " + toRoman(PROTECTION)))
                        .withStyle(ChatFormatting.DARK_AQUA));
            } else if (BLAST_PROTECTION > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.blast_protection_augment").append(
                                Component.literal(": " + toRoman(BLAST_PROTECTION)))
                        .withStyle(ChatFormatting.DARK_AQUA));
            } else if (PROJECTILE_PROTECTION > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.projectile_protection_augment").append(
                                Component.literal(": " + toRoman(PROJECTILE_PROTECTION)))
                        .withStyle(ChatFormatting.DARK_AQUA));
            } else if (FIRE_PROTECTION > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.fire_protection_augment").append(
                                Component.literal(": " + toRoman(FIRE_PROTECTION)))
                        .withStyle(ChatFormatting.DARK_AQUA));
            }
            if (THORNS > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.thorns_augment").append(Component.literal(
                                ": " + toRoman(THORNS)))
                        .withStyle(ChatFormatting.DARK_RED));
            }
            if (RESPIRATION > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.respiration_augment").append(Component.literal(
                                ": " + toRoman(RESPIRATION)))
                        .withStyle(ChatFormatting.AQUA));
            }
            if (AQUA_AFFINITY > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.aqua_affinity_augment").append(Component.literal(
                                ": " + toRoman(AQUA_AFFINITY)))
                        .withStyle(ChatFormatting.AQUA));
            }
            if (SWIFT_SNEAK > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.swift_sneak_augment").append(Component.literal(
                                ": " + toRoman(SWIFT_SNEAK)))
                        .withStyle(ChatFormatting.AQUA));
            }
            if (FEATHER_FALLING > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.feather_falling_augment").append(Component.literal(
                                ": " + toRoman(FEATHER_FALLING)))
                        .withStyle(ChatFormatting.DARK_AQUA));
            }
            if (FROST_WALKER > 0) {
                // Frost walker outranks depth strider; with both set, only the frost walker line
                // appears.
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.frost_walker_augment").append(Component.literal(
                                ": " + toRoman(FROST_WALKER)))
                        .withStyle(ChatFormatting.AQUA));
            } else if (DEPTH_STRIDER > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.depth_strider_augment").append(Component.literal(
                                ": " + toRoman(DEPTH_STRIDER)))
                        .withStyle(ChatFormatting.AQUA));
            }

            if (SOUL_SPEED > 0) {
                pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.soul_speed_augment").append(Component.literal(
                                ": " + toRoman(SOUL_SPEED)))
                        .withStyle(ChatFormatting.BLUE));
            }
        }
        return pTooltipComponents;
    }

    /**
     * Public, static and not final, so any code may reassign it; nothing in this class reads it.
     */
    public static int TOTAL_FLAVOR_TEXT_AMOUNT = 50;

    /**
     * Levels 1 through 10 become Roman numerals. Any other value, including 0, negatives and 11 or
     * more, falls back to its decimal form, so 12 prints "12" and 0 prints "0".
     */
    public static String toRoman(int number) {
        return switch (number) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            case 7 -> "VII";
            case 8 -> "VIII";
            case 9 -> "IX";
            case 10 -> "X";
            default -> String.valueOf(number);
        };
    }
}
