/*
 * Defines an augment item that carries an ID, a type and a list of level numbers, and shows all
 * three in its hover tooltip. The constructor turns the type string, one of the Types constants,
 * into one or two item tags stored in augmentTypes. It also builds the translation keys for the
 * description and the type from the name and the type. appendHoverText then builds the tooltip
 * rows from those keys and from augmentLevels.
 */
package net.dortezo.modular_armory.items.tools.helpers;

import java.util.ArrayList;
import java.util.List;

import net.dortezo.modular_armory.util.ModTags;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class AugmentGeneric extends Item {

    private final String augmentID;
    private final String descriptionLocation;
    private final String typeLocation;
    /**
     * Holds the caller's own list, not a copy, so later changes to that list show up in the
     * tooltip.
     */
    public final List<Integer> augmentLevels;

    public AugmentGeneric(Properties pProperties, String augmentName, String augmentType, List<Integer> augmentLevels) {
        super(pProperties);
        this.augmentID = augmentName;
        this.descriptionLocation = "tooltip.mattsmodulararmory.description." + augmentName;
        this.typeLocation = "tooltip.mattsmodulararmory.augment_type." + augmentType;
        this.augmentLevels = augmentLevels;

        // Field initializers run before the constructor body, so augmentTypes, declared further
        // down, is already an empty list here. A type string that matches no Types constant adds
        // no tag and leaves the list empty.
        switch (augmentType) {
            case Types.GENERIC : {
                augmentTypes.add(ModTags.Items.MODULAR_ITEMS);
                break;
            }
            case Types.TOOLS : {
                augmentTypes.add(ModTags.Items.MODULAR_TOOL);
                break;
            }
            case Types.WEAPONS : {
                augmentTypes.add(ModTags.Items.MODULAR_WEAPON);
                break;
            }
            case Types.TOOLS_AND_WEAPONS : {
                augmentTypes.add(ModTags.Items.MODULAR_TOOL);
                augmentTypes.add(ModTags.Items.MODULAR_WEAPON);
                break;
            }
            case Types.ARMOR : {
                augmentTypes.add(ModTags.Items.MODULAR_ARMOR);
                break;
            }
            case Types.ARMOR_HEAD : {
                augmentTypes.add(ModTags.Items.MODULAR_HELMET);
                break;
            }
            case Types.ARMOR_CHEST : {
                augmentTypes.add(ModTags.Items.MODULAR_CHESTPLATE);
                break;
            }
            case Types.ARMOR_LEGS : {
                augmentTypes.add(ModTags.Items.MODULAR_LEGGINGS);
                break;
            }
            case Types.ARMOR_FEET : {
                augmentTypes.add(ModTags.Items.MODULAR_BOOTS);
                break;
            }
        }

    }

    public String getAugmentID() {
        return this.augmentID;
    }

    /**
     * Tags of the modular items this augment targets, filled only by the constructor's switch;
     * tools_and_weapons is the one type that adds two entries.
     */
    public List<TagKey<Item>> augmentTypes = new ArrayList<>();


    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {

        // The translated description is turned into a plain string and split on newline
        // characters, so each part becomes its own gray row; a translation "a\nb" gives two rows.
        String description = Component.translatable(descriptionLocation).getString();
        for (String line : description.split("\n")) {
            pTooltipComponents.add(Component.literal(line).withStyle(ChatFormatting.GRAY));
        }
        pTooltipComponents.add(Component.translatable(typeLocation).withStyle(ChatFormatting.GRAY));
        // With no levels the tooltip shows a single gray "1"; otherwise all levels share one row,
        // joined by gray " | " separators that are added only between entries.
        if (this.augmentLevels.isEmpty()) {
            pTooltipComponents.add(Component.literal("1").withStyle(ChatFormatting.GRAY));
        } else {
           // Levels are coloured by their position: index 0 gray, 1 white, 2 dark red, 3 aqua.
           // Levels [1, 2, 3] therefore read "1 | 2 | 3" in gray, white and dark red.
           ChatFormatting[] colors = {   ChatFormatting.GRAY,    ChatFormatting.WHITE,   ChatFormatting.DARK_RED,    ChatFormatting.AQUA };
           MutableComponent levelsLine = Component.empty();
            for (int i = 0; i < augmentLevels.size(); i++) {
                levelsLine.append(Component.literal(this.augmentLevels.get(i).toString()).withStyle(colors[i]));
                if (i < this.augmentLevels.size() - 1) {
                    levelsLine.append(Component.literal(" | ").withStyle(ChatFormatting.GRAY));
                }
            }
            pTooltipComponents.add(levelsLine);
        }

        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }



    /**
     * String keys for the constructor's augmentType argument; each value also becomes the suffix
     * of the type translation key, e.g. "armor_head" gives
     * "tooltip.mattsmodulararmory.augment_type.armor_head".
     */
    public static class Types {
        public static final String GENERIC = "generic";
        public static final String TOOLS = "tools";
        public static final String WEAPONS = "weapons";
        public static final String TOOLS_AND_WEAPONS = "tools_and_weapons";
        public static final String ARMOR = "armor";
        public static final String ARMOR_HEAD = "armor_head";
        public static final String ARMOR_CHEST = "armor_chest";
        public static final String ARMOR_LEGS = "armor_legs";
        public static final String ARMOR_FEET = "armor_feet";
    }
}
