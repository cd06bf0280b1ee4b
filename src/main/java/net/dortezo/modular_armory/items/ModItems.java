/*
 * Declares every item of the mod as a static DeferredHolder added to one shared DeferredRegister,
 * so each Item object is only built when NeoForge fires the item registry event and calls the
 * supplier lambdas. The entries are crafting parts, range and augment addons, four tiers of tools
 * and armor, smithing templates and augments, each pairing a registry name with an item class,
 * tier or armor material and a set of Item.Properties. Loading the class runs the field
 * initializers top to bottom and queues every name in ITEMS. register(IEventBus) must then be
 * called during mod construction so the queued suppliers run at registration time, after which
 * each holder resolves to its item.
 */
package net.dortezo.modular_armory.items;

import java.util.List;

import net.dortezo.modular_armory.items.addons.FilterItem;
import net.dortezo.modular_armory.items.addons.ModularAugmentAddon;
import net.dortezo.modular_armory.items.addons.ModularRangeAddon;
import net.dortezo.modular_armory.items.armor.ModularArmorItem;
import net.dortezo.modular_armory.items.custom.FleshMealItem;
import net.dortezo.modular_armory.items.custom.ModularClayExtractorItem;
import net.dortezo.modular_armory.items.tools.ModularAxeItem;
import net.dortezo.modular_armory.items.tools.ModularHoeItem;
import net.dortezo.modular_armory.items.tools.ModularPickaxeItem;
import net.dortezo.modular_armory.items.tools.ModularShovelItem;
import net.dortezo.modular_armory.items.tools.ModularSwordItem;
import net.dortezo.modular_armory.items.tools.helpers.AugmentGeneric;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SmithingTemplateItem;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state and is never instantiated here; the first access to any field loads the
 * class and queues every entry at once, in the order the fields are written.
 */
public class ModItems {

    /**
     * Every entry below goes into this single register under the mattsmodulararmory namespace, so
     * a name such as modular_clay becomes the id mattsmodulararmory:modular_clay. Names must be
     * unique within the register: a repeated name is rejected while the field initializers run,
     * which makes loading this class fail.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, "mattsmodulararmory");

    //GENERAL PARTS
    public static final DeferredHolder<Item, Item> MODULAR_CLAY = ITEMS.register(
            "modular_clay",
            () -> new Item(
                    new Item.Properties())
    );
    /**
     * An anonymous Item subclass is used only to add a tooltip. The holder's declared type is
     * still Item, so other code cannot tell this plate apart by class and has to compare against
     * the holder's value.
     */
    public static final DeferredHolder<Item, Item> BASIC_MODULAR_PLATE = ITEMS.register(
            "basic_modular_plate",
            () -> new Item(
                    new Item.Properties()
            ){
                // Runs whenever the tooltip is built, so the text is looked up from translation
                // keys each time and follows the active language instead of being fixed when the
                // item is created.
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // The shared generic_plate text and the plate-specific text form one tooltip
                    // line. The appended child carries its own style, so on the other plates only
                    // the second half changes colour while the prefix stays grey; here both halves
                    // are grey.
                    pTooltipComponents.add(
                            Component.translatable("tooltip.mattsmodulararmory.generic_plate").withStyle(ChatFormatting.GRAY)
                                    .append(Component.translatable("tooltip.mattsmodulararmory.basic_modular_plate").withStyle(ChatFormatting.GRAY))
                    );
                    // Because super is called after the add, this custom line comes first and
                    // anything the base implementation appends follows it in the same list.
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );
    /**
     * Same shape as the basic plate. The only difference is the name and the WHITE style on the
     * plate-specific half, which sets the tiers apart in the tooltip.
     */
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_PLATE = ITEMS.register(
            "advanced_modular_plate",
            () -> new Item(
                    new Item.Properties()
            ){
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // The grey generic_plate prefix is shared with every plate, so changing that
                    // translation changes all four plate tooltips at once.
                    pTooltipComponents.add(
                            Component.translatable("tooltip.mattsmodulararmory.generic_plate").withStyle(ChatFormatting.GRAY)
                                    .append(Component.translatable("tooltip.mattsmodulararmory.advanced_modular_plate").withStyle(ChatFormatting.WHITE))
                    );
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );
    /**
     * durability(16) lets the item take 16 points of damage before it breaks and also limits the
     * stack size to 1; when and how damage is applied is up to ModularClayExtractorItem.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_EXTRACTOR = ITEMS.register(
            "modular_clay_extractor",
            () -> new ModularClayExtractorItem(
                    new Item.Properties()
                            .durability(16)
            )
    );
    /**
     * All behaviour comes from FleshMealItem. The properties are defaults, so it stacks to 64 and
     * has no durability.
     */
    public static final DeferredHolder<Item, Item> FLESH_MEAL = ITEMS.register(
            "flesh_meal",
            () -> new FleshMealItem(
                    new Item.Properties()
            )
    );
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH = ITEMS.register(
            "adaptive_flesh",
            () -> new Item(
                    new Item.Properties()
                            .food(new FoodProperties.Builder()
                                    .nutrition(1)
                                    .saturationModifier(0.3f)
                                    .fast()
                                    .effect(
                                            new MobEffectInstance(MobEffects.HUNGER, 200, 0),
                                            0.4F)
                                    .effect(
                                            new MobEffectInstance(MobEffects.CONFUSION, 200, 0),
                                            0.6F)
                                    .effect(
                                            new MobEffectInstance(MobEffects.REGENERATION, 80, 1),
                                            0.2F)
                                    .build())

            )
    );
    /**
     * A plate with no extra properties. Its tooltip uses the shared prefix with a DARK_RED second
     * half, matching the pattern of the other plates.
     */
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_PLATE = ITEMS.register(
            "adaptive_flesh_plate",
            () -> new Item(
                    new Item.Properties()
            ){
                // Overridden on each plate separately rather than shared, so a change to the
                // tooltip layout has to be made in all four plate classes.
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    pTooltipComponents.add(
                            Component.translatable("tooltip.mattsmodulararmory.generic_plate").withStyle(ChatFormatting.GRAY)
                                    .append(Component.translatable("tooltip.mattsmodulararmory.adaptive_flesh_plate").withStyle(ChatFormatting.DARK_RED))
                    );
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );
    /**
     * fireResistant() keeps a dropped stack of this plate from burning up in fire or lava. The
     * biorite tools and armor further down use the same property.
     */
    public static final DeferredHolder<Item, Item> BIORITE_PLATE = ITEMS.register(
            "biorite_plate",
            () -> new Item(
                    new Item.Properties()
                            .fireResistant()
            ){
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // The second half is AQUA, the same colour the RARE rarity gives the names of
                    // the biorite tools and armor.
                    pTooltipComponents.add(
                            Component.translatable("tooltip.mattsmodulararmory.generic_plate").withStyle(ChatFormatting.GRAY)
                                    .append(Component.translatable("tooltip.mattsmodulararmory.biorite_plate").withStyle(ChatFormatting.AQUA))
                    );
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );
    /**
     * stacksTo(1) means one plug per slot. Its tooltip is a single grey line without the
     * generic_plate prefix that the plates use.
     */
    public static final DeferredHolder<Item, Item> EXPOSER_SLOT_PLUG = ITEMS.register(
            "exposer_slot_plug",
            () -> new Item(
                    new Item.Properties()
                            .stacksTo(1)
            ){
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // Added before super, so the plug's own line appears above anything the base
                    // Item contributes.
                    pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.exposer_slot_plug").withStyle(ChatFormatting.GRAY));
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );
    /**
     * Shares the used_for_crafting translation key with MODULAR_CAPACITOR, so editing that entry
     * in the language file changes both tooltips.
     */
    public static final DeferredHolder<Item, Item> MODULAR_PROCESSING_UNIT = ITEMS.register(
            "modular_processing_unit",
            () -> new Item(
                    new Item.Properties()
            ){
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // Only a tooltip line is added. Stack size and everything else stay at the
                    // Item defaults.
                    pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.used_for_crafting").withStyle(ChatFormatting.GRAY));
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );
    /**
     * A tooltip-only subclass identical to MODULAR_PROCESSING_UNIT apart from its registry name.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CAPACITOR = ITEMS.register(
            "modular_capacitor",
            () -> new Item(
                    new Item.Properties()
            ){
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.used_for_crafting").withStyle(ChatFormatting.GRAY));
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );
    /**
     * Default properties plus a single grey tooltip line taken from its own translation key.
     */
    public static final DeferredHolder<Item, Item> ADDON_TEMPLATE = ITEMS.register(
            "addon_template",
            () -> new Item(
                    new Item.Properties()
            ){
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // Unlike the plates, this adds one component with no appended child, so the
                    // whole line is grey.
                    pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.addon_template").withStyle(ChatFormatting.GRAY));
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );

    //RANGE ADDONS
    public static final DeferredHolder<Item, Item> BLANK_RANGE_ADDON = ITEMS.register(
            "blank_range_addon",
            () -> new Item(
                    new Item.Properties()
            ){
                // Marks the blank range addon with a descriptive tooltip. It is a plain Item and
                // not a ModularRangeAddon, so code that checks for that class will not match it.
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // Grey text from the blank_range_addon key, which is separate from the keys of
                    // the filled range addons.
                    pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.blank_range_addon").withStyle(ChatFormatting.GRAY));
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );
    /**
     * Each ModularRangeAddon receives default properties, a material name, a hex int literal and a
     * whole number. Down the list the whole numbers run from 1 here to 11 at emerald, with no gaps
     * and no repeats.
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_COAL = ITEMS.register(
            "range_addon_coal",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "coal",
                    0x5C5C5C,
                    1
            )
    );
    /**
     * Second in the numbered sequence. The material string "copper" is the registry name without
     * its range_addon_ prefix, and the same pattern holds for every range addon.
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_COPPER = ITEMS.register(
            "range_addon_copper",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "copper",
                    0xFC9982,
                    2
            )
    );
    /**
     * Hex literals in Java are case-insensitive, so the lowercase 0xffffff here is read the same
     * way as the uppercase literals around it.
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_IRON = ITEMS.register(
            "range_addon_iron",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "iron",
                    0xffffff,
                    3
            )
    );
    /**
     * Fourth entry. It passes the same kinds of arguments as the others, so adding a new addon
     * only needs a new holder in this form.
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_QUARTZ = ITEMS.register(
            "range_addon_quartz",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "quartz",
                    0xF7F5F2,
                    4
            )
    );
    /**
     * Fifth in the sequence; only the name, the hex literal and the number change from entry to
     * entry.
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_REDSTONE = ITEMS.register(
            "range_addon_redstone",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "redstone",
                    0xFF0000,
                    5
            )
    );
    /**
     * Sixth entry, registered as range_addon_glowstone with the material string "glowstone".
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_GLOWSTONE = ITEMS.register(
            "range_addon_glowstone",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "glowstone",
                    0xF9D49C,
                    6
            )
    );
    /**
     * Seventh in the sequence. The holders are declared in ascending order of the whole number,
     * which is also the order they are queued for registration.
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_GOLD = ITEMS.register(
            "range_addon_gold",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "gold",
                    0xFDF55F,
                    7
            )
    );
    /**
     * Eighth entry, with material string "amethyst".
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_AMETHYST = ITEMS.register(
            "range_addon_amethyst",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "amethyst",
                    0xFECBE6,
                    8
            )
    );
    /**
     * Ninth entry. The material string is "lapis", which matches the suffix of the registry name
     * range_addon_lapis.
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_LAPIS = ITEMS.register(
            "range_addon_lapis",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "lapis",
                    0x5A82E2,
                    9
            )
    );
    /**
     * Tenth entry, with material string "diamond".
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_DIAMOND = ITEMS.register(
            "range_addon_diamond",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "diamond",
                    0xA1FBE8,
                    10
            )
    );
    /**
     * The last range addon, holding the highest number (11) in the sequence; 0x17dd62 is another
     * lowercase hex literal.
     */
    public static final DeferredHolder<Item, Item> RANGE_ADDON_EMERALD = ITEMS.register(
            "range_addon_emerald",
            () -> new ModularRangeAddon(
                    new Item.Properties(),
                    "emerald",
                    0x17dd62,
                    11
            )
    );


    /**
     * All behaviour lives in FilterItem; it gets default Item properties with no stack or
     * durability changes.
     */
    public static final DeferredHolder<Item, Item> BASIC_FILTER = ITEMS.register(
            "basic_filter",
            () -> new FilterItem(
                    new Item.Properties()
            )
    );

    //AUGMENT ADDONS
    public static final DeferredHolder<Item, Item> BLANK_AUGMENT_ADDON = ITEMS.register(
            "blank_augment_addon",
            () -> new Item(
                    new Item.Properties()
            ){
                // Same tooltip-only override as the blank range addon. A blank augment addon is a
                // plain Item and not a ModularAugmentAddon.
                @Override
                public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // Uses its own blank_augment_addon key, which is separate from the keys of the
                    // filled augment addons.
                    pTooltipComponents.add(Component.translatable("tooltip.mattsmodulararmory.blank_augment_addon").withStyle(ChatFormatting.GRAY));
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            }
    );
    /**
     * ModularAugmentAddon takes properties, a string and two ints. Here the string is
     * "silk_touch_addon", not the registry name "silk_touch_augment_addon", so renaming one does
     * not rename the other.
     */
    public static final DeferredHolder<Item, Item> SILK_TOUCH_AUGMENT_ADDON = ITEMS.register(
            "silk_touch_augment_addon",
            () -> new ModularAugmentAddon(
                    new Item.Properties(),
                    "silk_touch_addon",
                    50,
                    1
            )
    );
    /**
     * Passes 250 and 4. The string "fortune_addon" again drops the word augment that the registry
     * name contains.
     */
    public static final DeferredHolder<Item, Item> FORTUNE_AUGMENT_ADDON = ITEMS.register(
            "fortune_augment_addon",
            () -> new ModularAugmentAddon(
                    new Item.Properties(),
                    "fortune_addon",
                    250,
                    4
            )
    );
    /**
     * Passes 400 and 1. The string is "auto_smelt_addon", not the registry name.
     */
    public static final DeferredHolder<Item, Item> AUTO_SMELT_AUGMENT_ADDON = ITEMS.register(
            "auto_smelt_augment_addon",
            () -> new ModularAugmentAddon(
                    new Item.Properties(),
                    "auto_smelt_addon",
                    400,
                    1
            )
    );
    /**
     * The only addon that uses the five-argument constructor, with a third int of 450 after 275
     * and 4. Its name joins the auto_smelt and fortune entries, but its numbers are its own and
     * are not copied from either.
     */
    public static final DeferredHolder<Item, Item> AUTO_SMELTING_FORTUNE_AUGMENT_ADDON = ITEMS.register(
            "auto_smelting_fortune_augment_addon",
            () -> new ModularAugmentAddon(
                    new Item.Properties(),
                    "auto_smelting_fortune_addon",
                    275,
                    4,
                    450
            )
    );
    /**
     * Passes 10 and 1, the smallest first int among the augment addons. The string is
     * "void_addon".
     */
    public static final DeferredHolder<Item, Item> VOID_AUGMENT_ADDON = ITEMS.register(
            "void_augment_addon",
            () -> new ModularAugmentAddon(
                    new Item.Properties(),
                    "void_addon",
                    10,
                    1
            )
    );
    /**
     * Passes 50 and 4. The string "clay_extractor_addon" differs from the registry name
     * "clay_extractor_augment_addon".
     */
    public static final DeferredHolder<Item, Item> CLAY_EXTRACTOR_AUGMENT_ADDON = ITEMS.register(
            "clay_extractor_augment_addon",
            () -> new ModularAugmentAddon(
                    new Item.Properties(),
                    "clay_extractor_addon",
                    50,
                    4
            )
    );





    //TOOLS
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_SHOVEL = ITEMS.register(
            "modular_clay_shovel",
            () -> new ModularShovelItem(
                    ModToolTiers.MODULAR_CLAY,
                    new Item.Properties().attributes(
                            ShovelItem.createAttributes(ModToolTiers.MODULAR_CLAY, 1.5f, -3.0F)
                    )
            )
    );
    /**
     * PickaxeItem.createAttributes sets the attack damage modifier to the tier's damage bonus plus
     * 1.0 and the attack speed modifier to -2.8. Against the player's base speed of 4.0 that gives
     * 1.2 attacks per second. The same tier is passed to the constructor and to the factory, so
     * mining level and damage bonus come from one tier.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_PICKAXE = ITEMS.register(
            "modular_clay_pickaxe",
            () -> new ModularPickaxeItem(
                    ModToolTiers.MODULAR_CLAY,
                    new Item.Properties().attributes(
                            PickaxeItem.createAttributes(ModToolTiers.MODULAR_CLAY, 1.0f, -2.8F)
                    )
            )
    );
    /**
     * Damage is the tier bonus plus 7.0. Speed is 4.0 − 3.2 = 0.8 attacks per second, the slowest
     * of the clay tools.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_AXE = ITEMS.register(
            "modular_clay_axe",
            () -> new ModularAxeItem(
                    ModToolTiers.MODULAR_CLAY,
                    new Item.Properties().attributes(
                            AxeItem.createAttributes(ModToolTiers.MODULAR_CLAY, 7.0f, -3.2F)
                    )
            )
    );
    /**
     * A negative damage value of -1.0 lowers the tier's bonus rather than adding to it. Speed is
     * 4.0 − 2.0 = 2.0 attacks per second.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_HOE = ITEMS.register(
            "modular_clay_hoe",
            () -> new ModularHoeItem(
                    ModToolTiers.MODULAR_CLAY,
                    new Item.Properties().attributes(
                            HoeItem.createAttributes(ModToolTiers.MODULAR_CLAY, -1.0f, -2.0F)
                    )
            )
    );
    /**
     * Uses ModularSwordItem's createAttributes rather than a vanilla factory, passing tier, damage
     * 3 and speed -2.4 in the same order as the vanilla factories above.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_SWORD = ITEMS.register(
            "modular_clay_sword",
            () -> new ModularSwordItem(
                    ModToolTiers.MODULAR_CLAY,
                    new Item.Properties().attributes(
                            ModularSwordItem.createAttributes(ModToolTiers.MODULAR_CLAY, 3f, -2.4F)
                    )
            )
    );

    //ARMORS
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_HELMET = ITEMS.register(
            "modular_clay_helmet",
            () -> new ModularArmorItem(
                    ModArmorMaterials.MODULAR_CLAY_ARMOR_MATERIAL,
                    ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(10))
            )
    );
    /**
     * Durability comes from the properties, not from the material. Vanilla multiplies the argument
     * by a per-slot base of 11 for helmet, 16 for chest, 15 for legs and 13 for boots, so 10 gives
     * 110, 160, 150 and 130. The chestplate therefore has 160.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_CHESTPLATE = ITEMS.register(
            "modular_clay_chestplate",
            () -> new ModularArmorItem(
                    ModArmorMaterials.MODULAR_CLAY_ARMOR_MATERIAL,
                    ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(10))
            )
    );
    /**
     * getDurability(10) on LEGGINGS gives 15 × 10 = 150.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_LEGGINGS = ITEMS.register(
            "modular_clay_leggings",
            () -> new ModularArmorItem(
                    ModArmorMaterials.MODULAR_CLAY_ARMOR_MATERIAL,
                    ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(10))
            )
    );
    /**
     * Boots get 13 × 10 = 130 durability. The material from ModArmorMaterials supplies the other
     * armor values, while durability stays set here.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_BOOTS = ITEMS.register(
            "modular_clay_boots",
            () -> new ModularArmorItem(
                    ModArmorMaterials.MODULAR_CLAY_ARMOR_MATERIAL,
                    ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(10))
            )
    );

    //TOOLS ADVANCED
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_SHOVEL = ITEMS.register(
            "advanced_modular_clay_shovel",
            () -> new ModularShovelItem(
                    ModToolTiers.ADVANCED_MODULAR_CLAY,
                    new Item.Properties().attributes(
                            ShovelItem.createAttributes(ModToolTiers.ADVANCED_MODULAR_CLAY, 2.0f, -2.8F)
                    )
            )
    );
    /**
     * Tier bonus plus 1.5 damage. Speed is 4.0 − 2.6 = 1.4 attacks per second, up from 1.2 on the
     * clay pickaxe.
     */
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_PICKAXE = ITEMS.register(
            "advanced_modular_clay_pickaxe",
            () -> new ModularPickaxeItem(
                    ModToolTiers.ADVANCED_MODULAR_CLAY,
                    new Item.Properties().attributes(
                            PickaxeItem.createAttributes(ModToolTiers.ADVANCED_MODULAR_CLAY, 1.5f, -2.6F)
                    )
            )
    );
    /**
     * Damage drops to the tier bonus plus 6.5, half a point below the clay axe's 7.0. Speed rises
     * to 4.0 − 3.0 = 1.0 attacks per second.
     */
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_AXE = ITEMS.register(
            "advanced_modular_clay_axe",
            () -> new ModularAxeItem(
                    ModToolTiers.ADVANCED_MODULAR_CLAY,
                    new Item.Properties().attributes(
                            AxeItem.createAttributes(ModToolTiers.ADVANCED_MODULAR_CLAY, 6.5f, -3.0F)
                    )
            )
    );
    /**
     * A damage value of -1.5 lowers the tier bonus. The speed modifier of -0.8 gives 3.2 attacks
     * per second.
     */
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_HOE = ITEMS.register(
            "advanced_modular_clay_hoe",
            () -> new ModularHoeItem(
                    ModToolTiers.ADVANCED_MODULAR_CLAY,
                    new Item.Properties().attributes(
                            HoeItem.createAttributes(ModToolTiers.ADVANCED_MODULAR_CLAY, -1.5f, -0.8F)
                    )
            )
    );
    /**
     * The sword moves to 3.5 damage and -2.2 speed through ModularSwordItem's own factory, paired
     * with the ADVANCED_MODULAR_CLAY tier.
     */
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_SWORD = ITEMS.register(
            "advanced_modular_clay_sword",
            () -> new ModularSwordItem(
                    ModToolTiers.ADVANCED_MODULAR_CLAY,
                    new Item.Properties().attributes(
                            ModularSwordItem.createAttributes(ModToolTiers.ADVANCED_MODULAR_CLAY, 3.5f, -2.2F)
                    )
            )
    );

    //ARMORS ADVANCED
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_HELMET = ITEMS.register(
            "advanced_modular_clay_helmet",
            () -> new ModularArmorItem(
                    ModArmorMaterials.ADVANCED_MODULAR_CLAY_ARMOR_MATERIAL,
                    ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(17))
            )
    );
    /**
     * With 17 the values are 187 helmet, 272 chest, 255 legs and 221 boots, so this chestplate has
     * 272.
     */
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_CHESTPLATE = ITEMS.register(
            "advanced_modular_clay_chestplate",
            () -> new ModularArmorItem(
                    ModArmorMaterials.ADVANCED_MODULAR_CLAY_ARMOR_MATERIAL,
                    ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(17))
            )
    );
    /**
     * LEGGINGS multiplier 15 × 17 = 255 durability.
     */
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_LEGGINGS = ITEMS.register(
            "advanced_modular_clay_leggings",
            () -> new ModularArmorItem(
                    ModArmorMaterials.ADVANCED_MODULAR_CLAY_ARMOR_MATERIAL,
                    ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(17))
            )
    );
    /**
     * BOOTS multiplier 13 × 17 = 221 durability.
     */
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_BOOTS = ITEMS.register(
            "advanced_modular_clay_boots",
            () -> new ModularArmorItem(
                    ModArmorMaterials.ADVANCED_MODULAR_CLAY_ARMOR_MATERIAL,
                    ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(17))
            )
    );

    //TOOLS ADAPTIVE FLESH
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_SHOVEL = ITEMS.register(
            "adaptive_flesh_shovel",
            () -> new ModularShovelItem(
                    ModToolTiers.ADAPTIVE_FLESH,
                    new Item.Properties().rarity(Rarity.UNCOMMON).attributes(
                            ShovelItem.createAttributes(ModToolTiers.ADAPTIVE_FLESH, 2.0f, -2.6F)
                    )
            )
    );
    /**
     * Rarity.UNCOMMON shows the item name in yellow. Damage is the tier bonus plus 1.5, and speed
     * is 4.0 − 2.4 = 1.6 attacks per second.
     */
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_PICKAXE = ITEMS.register(
            "adaptive_flesh_pickaxe",
            () -> new ModularPickaxeItem(
                    ModToolTiers.ADAPTIVE_FLESH,
                    new Item.Properties().rarity(Rarity.UNCOMMON).attributes(
                            PickaxeItem.createAttributes(ModToolTiers.ADAPTIVE_FLESH, 1.5f, -2.4F)
                    )
            )
    );
    /**
     * Tier bonus plus 5.5 damage. Speed is 4.0 − 2.8 = 1.2 attacks per second.
     */
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_AXE = ITEMS.register(
            "adaptive_flesh_axe",
            () -> new ModularAxeItem(
                    ModToolTiers.ADAPTIVE_FLESH,
                    new Item.Properties().rarity(Rarity.UNCOMMON).attributes(
                            AxeItem.createAttributes(ModToolTiers.ADAPTIVE_FLESH, 5.5f, -2.8F)
                    )
            )
    );
    /**
     * A positive speed modifier of 0.4 raises the hoe above the player's base, to 4.4 attacks per
     * second, while -2.5 lowers the tier's damage bonus.
     */
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_HOE = ITEMS.register(
            "adaptive_flesh_hoe",
            () -> new ModularHoeItem(
                    ModToolTiers.ADAPTIVE_FLESH,
                    new Item.Properties().rarity(Rarity.UNCOMMON).attributes(
                            HoeItem.createAttributes(ModToolTiers.ADAPTIVE_FLESH, -2.5f, 0.4F)
                    )
            )
    );
    /**
     * Damage 4.0 and speed -2.0, passed through ModularSwordItem's factory with the ADAPTIVE_FLESH
     * tier.
     */
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_SWORD = ITEMS.register(
            "adaptive_flesh_sword",
            () -> new ModularSwordItem(
                    ModToolTiers.ADAPTIVE_FLESH,
                    new Item.Properties().rarity(Rarity.UNCOMMON).attributes(
                            ModularSwordItem.createAttributes(ModToolTiers.ADAPTIVE_FLESH, 4.0f, -2.0F)
                    )
            )
    );

    //ARMORS ADAPTIVE FLESH
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_HELMET = ITEMS.register(
            "adaptive_flesh_helmet",
            () -> new ModularArmorItem(
                    ModArmorMaterials.ADAPTIVE_FLESH_ARMOR_MATERIAL,
                    ArmorItem.Type.HELMET,
                    new Item.Properties().rarity(Rarity.UNCOMMON).durability(ArmorItem.Type.HELMET.getDurability(30))
            )
    );
    /**
     * With 30 the durability is 330 helmet, 480 chest, 450 legs and 390 boots. UNCOMMON rarity
     * matches the adaptive flesh tools.
     */
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_CHESTPLATE = ITEMS.register(
            "adaptive_flesh_chestplate",
            () -> new ModularArmorItem(
                    ModArmorMaterials.ADAPTIVE_FLESH_ARMOR_MATERIAL,
                    ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().rarity(Rarity.UNCOMMON).durability(ArmorItem.Type.CHESTPLATE.getDurability(30))
            )
    );
    /**
     * LEGGINGS multiplier 15 × 30 = 450 durability.
     */
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_LEGGINGS = ITEMS.register(
            "adaptive_flesh_leggings",
            () -> new ModularArmorItem(
                    ModArmorMaterials.ADAPTIVE_FLESH_ARMOR_MATERIAL,
                    ArmorItem.Type.LEGGINGS,
                    new Item.Properties().rarity(Rarity.UNCOMMON).durability(ArmorItem.Type.LEGGINGS.getDurability(30))
            )
    );
    /**
     * BOOTS multiplier 13 × 30 = 390 durability.
     */
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_BOOTS = ITEMS.register(
            "adaptive_flesh_boots",
            () -> new ModularArmorItem(
                    ModArmorMaterials.ADAPTIVE_FLESH_ARMOR_MATERIAL,
                    ArmorItem.Type.BOOTS,
                    new Item.Properties().rarity(Rarity.UNCOMMON).durability(ArmorItem.Type.BOOTS.getDurability(30))
            )
    );

    //TOOLS BIORITE
    public static final DeferredHolder<Item, Item> BIORITE_SHOVEL = ITEMS.register(
            "biorite_shovel",
            () -> new ModularShovelItem(
                    ModToolTiers.BIORITE,
                    new Item.Properties().rarity(Rarity.RARE).fireResistant().attributes(
                            ShovelItem.createAttributes(ModToolTiers.BIORITE, 2.5f, -2.0F)
                    )
            )
    );
    /**
     * Rarity.RARE shows the name in aqua, and fireResistant() keeps a dropped tool from burning.
     * Damage is the tier bonus plus 2.0, and speed is 4.0 − 2.2 = 1.8 attacks per second.
     */
    public static final DeferredHolder<Item, Item> BIORITE_PICKAXE = ITEMS.register(
            "biorite_pickaxe",
            () -> new ModularPickaxeItem(
                    ModToolTiers.BIORITE,
                    new Item.Properties().rarity(Rarity.RARE).fireResistant().attributes(
                            PickaxeItem.createAttributes(ModToolTiers.BIORITE, 2.0f, -2.2F)
                    )
            )
    );
    /**
     * Tier bonus plus 6.0 damage. Speed is 4.0 − 2.6 = 1.4 attacks per second.
     */
    public static final DeferredHolder<Item, Item> BIORITE_AXE = ITEMS.register(
            "biorite_axe",
            () -> new ModularAxeItem(
                    ModToolTiers.BIORITE,
                    new Item.Properties().rarity(Rarity.RARE).fireResistant().attributes(
                            AxeItem.createAttributes(ModToolTiers.BIORITE, 6.0f, -2.6F)
                    )
            )
    );
    /**
     * A speed modifier of 0.6 gives 4.6 attacks per second, the fastest of the hoes, while -3.0
     * lowers the BIORITE tier's damage bonus.
     */
    public static final DeferredHolder<Item, Item> BIORITE_HOE = ITEMS.register(
            "biorite_hoe",
            () -> new ModularHoeItem(
                    ModToolTiers.BIORITE,
                    new Item.Properties().rarity(Rarity.RARE).fireResistant().attributes(
                            HoeItem.createAttributes(ModToolTiers.BIORITE, -3.0f, 0.6F)
                    )
            )
    );
    /**
     * Damage 4.5 and speed -1.8 through ModularSwordItem's factory. Like the other biorite items
     * it is RARE and fire resistant.
     */
    public static final DeferredHolder<Item, Item> BIORITE_SWORD = ITEMS.register(
            "biorite_sword",
            () -> new ModularSwordItem(
                    ModToolTiers.BIORITE,
                    new Item.Properties().rarity(Rarity.RARE).fireResistant().attributes(
                            ModularSwordItem.createAttributes(ModToolTiers.BIORITE, 4.5f, -1.8F)
                    )
            )
    );

    //ARMORS BIORITE
    public static final DeferredHolder<Item, Item> BIORITE_HELMET = ITEMS.register(
            "biorite_helmet",
            () -> new ModularArmorItem(
                    ModArmorMaterials.BIORITE_ARMOR_MATERIAL,
                    ArmorItem.Type.HELMET,
                    new Item.Properties().rarity(Rarity.RARE).fireResistant().durability(ArmorItem.Type.HELMET.getDurability(40))
            )
    );
    /**
     * With 40 the durability is 440 helmet, 640 chest, 600 legs and 520 boots, so this chestplate
     * has 640.
     */
    public static final DeferredHolder<Item, Item> BIORITE_CHESTPLATE = ITEMS.register(
            "biorite_chestplate",
            () -> new ModularArmorItem(
                    ModArmorMaterials.BIORITE_ARMOR_MATERIAL,
                    ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().rarity(Rarity.RARE).fireResistant().durability(ArmorItem.Type.CHESTPLATE.getDurability(40))
            )
    );
    /**
     * LEGGINGS multiplier 15 × 40 = 600 durability, fire resistant like the rest of the set.
     */
    public static final DeferredHolder<Item, Item> BIORITE_LEGGINGS = ITEMS.register(
            "biorite_leggings",
            () -> new ModularArmorItem(
                    ModArmorMaterials.BIORITE_ARMOR_MATERIAL,
                    ArmorItem.Type.LEGGINGS,
                    new Item.Properties().rarity(Rarity.RARE).fireResistant().durability(ArmorItem.Type.LEGGINGS.getDurability(40))
            )
    );
    /**
     * BOOTS multiplier 13 × 40 = 520 durability.
     */
    public static final DeferredHolder<Item, Item> BIORITE_BOOTS = ITEMS.register(
            "biorite_boots",
            () -> new ModularArmorItem(
                    ModArmorMaterials.BIORITE_ARMOR_MATERIAL,
                    ArmorItem.Type.BOOTS,
                    new Item.Properties().rarity(Rarity.RARE).fireResistant().durability(ArmorItem.Type.BOOTS.getDurability(40))
            )
    );

    //TEMPLATES
    public static final DeferredHolder<Item, Item> ADVANCED_MODULAR_CLAY_UPGRADE_SMITHING_TEMPLATE =  ITEMS.register(
            "advanced_modular_clay_upgrade_smithing_template",
            () -> new SmithingTemplateItem(
                    Component.translatable("item.mattsmodulararmory.smithing_template.advanced_modular_clay_upgrade.applies_to").withStyle(ChatFormatting.BLUE),
                    Component.translatable("item.mattsmodulararmory.smithing_template.advanced_modular_clay_upgrade.ingredients").withStyle(ChatFormatting.BLUE),
                    Component.translatable("upgrade.mattsmodulararmory.advanced_modular_clay_upgrade").withStyle(ChatFormatting.GRAY),
                    Component.translatable("item.mattsmodulararmory.smithing_template.advanced_modular_clay_upgrade.base_slot_description"),
                    Component.translatable("item.mattsmodulararmory.smithing_template.advanced_modular_clay_upgrade.additions_slot_description"),
                    List.of(
                            ResourceLocation.withDefaultNamespace("item/empty_slot_sword"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_pickaxe"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_axe"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_shovel"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_hoe")),
                    List.of(
                            ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "item/empty_slot_plate")
                    )
            )
    );
    /**
     * The arguments follow SmithingTemplateItem's order: applies-to and ingredients lines in blue,
     * the upgrade title in grey, the base and addition slot hints, the icons cycled in the empty
     * base slot (five vanilla tool outlines) and the icon shown in the empty addition slot (one
     * mod texture). Only the translation keys differ between the three templates.
     */
    public static final DeferredHolder<Item, Item> ADAPTIVE_FLESH_UPGRADE_SMITHING_TEMPLATE =  ITEMS.register(
            "adaptive_flesh_upgrade_smithing_template",
            () -> new SmithingTemplateItem(
                    Component.translatable("item.mattsmodulararmory.smithing_template.adaptive_flesh_upgrade.applies_to").withStyle(ChatFormatting.BLUE),
                    Component.translatable("item.mattsmodulararmory.smithing_template.adaptive_flesh_upgrade.ingredients").withStyle(ChatFormatting.BLUE),
                    Component.translatable("upgrade.mattsmodulararmory.adaptive_flesh_upgrade").withStyle(ChatFormatting.GRAY),
                    Component.translatable("item.mattsmodulararmory.smithing_template.adaptive_flesh_upgrade.base_slot_description"),
                    Component.translatable("item.mattsmodulararmory.smithing_template.adaptive_flesh_upgrade.additions_slot_description"),
                    List.of(
                            ResourceLocation.withDefaultNamespace("item/empty_slot_sword"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_pickaxe"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_axe"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_shovel"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_hoe")),
                    List.of(
                            ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "item/empty_slot_plate")
                    )
            )
    );
    /**
     * Built the same way as the other two templates. Its keys use the biorite_upgrade segment, so
     * each template needs its own set of language entries.
     */
    public static final DeferredHolder<Item, Item> BIORITE_UPGRADE_SMITHING_TEMPLATE =  ITEMS.register(
            "biorite_upgrade_smithing_template",
            () -> new SmithingTemplateItem(
                    Component.translatable("item.mattsmodulararmory.smithing_template.biorite_upgrade.applies_to").withStyle(ChatFormatting.BLUE),
                    Component.translatable("item.mattsmodulararmory.smithing_template.biorite_upgrade.ingredients").withStyle(ChatFormatting.BLUE),
                    Component.translatable("upgrade.mattsmodulararmory.biorite_upgrade").withStyle(ChatFormatting.GRAY),
                    Component.translatable("item.mattsmodulararmory.smithing_template.biorite_upgrade.base_slot_description"),
                    Component.translatable("item.mattsmodulararmory.smithing_template.biorite_upgrade.additions_slot_description"),
                    List.of(
                            ResourceLocation.withDefaultNamespace("item/empty_slot_sword"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_pickaxe"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_axe"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_shovel"),
                            ResourceLocation.withDefaultNamespace("item/empty_slot_hoe")),
                    List.of(
                            ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "item/empty_slot_plate")
                    )
            )
    );
    //TOOL AUGMENTS
    public static final DeferredHolder<Item, Item> UNBREAKING_AUGMENT = ITEMS.register(
            "unbreaking_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "unbreaking_augment",
                    "generic",
                    List.of(2,4,6,8)
            )
    );
    /**
     * AugmentGeneric takes properties, a name equal to the registry name, a category string and a
     * List.of with four ints. Each list in this class has exactly four entries and never
     * decreases. Mending's list starts at 0, as do those of several of the unique augments further
     * down.
     */
    public static final DeferredHolder<Item, Item> MENDING_AUGMENT = ITEMS.register(
            "mending_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "mending_augment",
                    "generic",
                    List.of(0,1,1,1)
            )
    );
    /**
     * Category "tools", with the list 1, 3, 5, 7 also used by sharpness, smite, protection and
     * several others.
     */
    public static final DeferredHolder<Item, Item> EFFICIENCY_AUGMENT = ITEMS.register(
            "efficiency_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "efficiency_augment",
                    "tools",
                    List.of(1,3,5,7)
            )
    );
    /**
     * The only list with all four values equal, 1, 1, 1, 1.
     */
    public static final DeferredHolder<Item, Item> SILK_TOUCH_AUGMENT = ITEMS.register(
            "silk_touch_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "silk_touch_augment",
                    "tools",
                    List.of(1,1,1,1)
            )
    );
    /**
     * Category "tools" with the list 1, 2, 3, 4, which looting, thorns and several armor augments
     * share.
     */
    public static final DeferredHolder<Item, Item> FORTUNE_AUGMENT = ITEMS.register(
            "fortune_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "fortune_augment",
                    "tools",
                    List.of(1,2,3,4)
            )
    );


    //WEAPON AUGMENTS
    public static final DeferredHolder<Item, Item> SHARPNESS_AUGMENT = ITEMS.register(
            "sharpness_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "sharpness_augment",
                    "weapons",
                    List.of(1,3,5,7)
            )
    );
    /**
     * Category "weapons" with the same list as sharpness. The two differ only in name.
     */
    public static final DeferredHolder<Item, Item> SMITE_AUGMENT = ITEMS.register(
            "smite_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "smite_augment",
                    "weapons",
                    List.of(1,3,5,7)
            )
    );
    /**
     * Identical in shape to smite and sharpness apart from the name string.
     */
    public static final DeferredHolder<Item, Item> BANE_OF_ARTHROPODS_AUGMENT = ITEMS.register(
            "bane_of_arthropods_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "bane_of_arthropods_augment",
                    "weapons",
                    List.of(1,3,5,7)
            )
    );
    /**
     * Category "weapons" with list 1, 3, 5, 7.
     */
    public static final DeferredHolder<Item, Item> IMPALING_AUGMENT = ITEMS.register(
            "impaling_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "impaling_augment",
                    "weapons",
                    List.of(1,3,5,7)
            )
    );
    /**
     * Category "weapons" with list 1, 2, 3, 4.
     */
    public static final DeferredHolder<Item, Item> LOOTING_AUGMENT = ITEMS.register(
            "looting_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "looting_augment",
                    "weapons",
                    List.of(1,2,3,4)
            )
    );
    /**
     * A list with a repeated middle value, 1, 2, 2, 3.
     */
    public static final DeferredHolder<Item, Item> KNOCKBACK_AUGMENT = ITEMS.register(
            "knockback_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "knockback_augment",
                    "weapons",
                    List.of(1,2,2,3)
            )
    );
    /**
     * List 1, 1, 2, 3, which repeats its first value. Wither uses the same list.
     */
    public static final DeferredHolder<Item, Item> FIRE_ASPECT_AUGMENT = ITEMS.register(
            "fire_aspect_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "fire_aspect_augment",
                    "weapons",
                    List.of(1,1,2,3)
            )
    );


    //ARMOR AUGMENTS
    public static final DeferredHolder<Item, Item> PROTECTION_AUGMENT = ITEMS.register(
            "protection_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "protection_augment",
                    "armor",
                    List.of(1,3,5,7)
            )
    );
    /**
     * Category "armor", with the same 1, 3, 5, 7 list as protection.
     */
    public static final DeferredHolder<Item, Item> BLAST_PROTECTION_AUGMENT = ITEMS.register(
            "blast_protection_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "blast_protection_augment",
                    "armor",
                    List.of(1,3,5,7)
            )
    );
    /**
     * Identical to blast protection apart from its name.
     */
    public static final DeferredHolder<Item, Item> PROJECTILE_PROTECTION_AUGMENT = ITEMS.register(
            "projectile_protection_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "projectile_protection_augment",
                    "armor",
                    List.of(1,3,5,7)
            )
    );
    /**
     * The only augment built with fireResistant(), so a dropped fire protection augment does not
     * burn in fire or lava. The others keep default properties.
     */
    public static final DeferredHolder<Item, Item> FIRE_PROTECTION_AUGMENT = ITEMS.register(
            "fire_protection_augment",
            () -> new AugmentGeneric(
                    new Item.Properties()
                            .fireResistant(),
                    "fire_protection_augment",
                    "armor",
                    List.of(1,3,5,7)
            )
    );
    /**
     * Category "armor" with list 1, 2, 3, 4.
     */
    public static final DeferredHolder<Item, Item> THORNS_AUGMENT = ITEMS.register(
            "thorns_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "thorns_augment",
                    "armor",
                    List.of(1,2,3,4)
            )
    );

    //HEAD AUGMENTS
    public static final DeferredHolder<Item, Item> RESPIRATION_AUGMENT = ITEMS.register(
            "respiration_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "respiration_augment",
                    "armor_head",
                    List.of(1,2,3,4)
            )
    );
    /**
     * Category "armor_head" with list 1, 1, 2, 2, the same list poison uses.
     */
    public static final DeferredHolder<Item, Item> AQUA_AFFINITY_AUGMENT = ITEMS.register(
            "aqua_affinity_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "aqua_affinity_augment",
                    "armor_head",
                    List.of(1,1,2,2)
            )
    );

    //LEGS AUGMENTS
    public static final DeferredHolder<Item, Item> SWIFT_SNEAK_AUGMENT = ITEMS.register(
            "swift_sneak_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "swift_sneak_augment",
                    "armor_legs",
                    List.of(1,2,3,4)
            )
    );

    //FEET AUGMENTS
    public static final DeferredHolder<Item, Item> FEATHER_FALLING_AUGMENT = ITEMS.register(
            "feather_falling_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "feather_falling_augment",
                    "armor_feet",
                    List.of(1,3,5,7)
            )
    );
    /**
     * Category "armor_feet" with list 1, 2, 3, 3, which ends on a repeat. Depth strider uses the
     * same list.
     */
    public static final DeferredHolder<Item, Item> FROST_WALKER_AUGMENT = ITEMS.register(
            "frost_walker_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "frost_walker_augment",
                    "armor_feet",
                    List.of(1,2,3,3)
            )
    );
    /**
     * Same category and list as frost walker.
     */
    public static final DeferredHolder<Item, Item> DEPTH_STRIDER_AUGMENT = ITEMS.register(
            "depth_strider_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "depth_strider_augment",
                    "armor_feet",
                    List.of(1,2,3,3)
            )
    );
    /**
     * Category "armor_feet" with list 1, 2, 3, 4.
     */
    public static final DeferredHolder<Item, Item> SOUL_SPEED_AUGMENT = ITEMS.register(
            "soul_speed_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "soul_speed_augment",
                    "armor_feet",
                    List.of(1,2,3,4)
            )
    );


    //UNIQUE AUGMENTS
    public static final DeferredHolder<Item, Item> AUTO_SMELT_AUGMENT = ITEMS.register(
            "auto_smelt_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "auto_smelt_augment",
                    "tools",
                    List.of(0,1,1,1)
            )
    );
    /**
     * Category "tools" with list 0, 1, 1, 1, the same as auto smelt and the other zero-led
     * entries.
     */
    public static final DeferredHolder<Item, Item> DIAMOND_SHARPENED_AUGMENT = ITEMS.register(
            "diamond_sharpened_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "diamond_sharpened_augment",
                    "tools",
                    List.of(0,1,1,1)
            )
    );
    /**
     * Category "tools" with list 1, 2, 3, 4. Its name modular_clay_extractor_augment is a separate
     * item from the clay_extractor_augment_addon registered earlier.
     */
    public static final DeferredHolder<Item, Item> MODULAR_CLAY_EXTRACTOR_AUGMENT = ITEMS.register(
            "modular_clay_extractor_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "modular_clay_extractor_augment",
                    "tools",
                    List.of(1,2,3,4)
            )
    );
    /**
     * Category "tools" with list 1, 2, 3, 4.
     */
    public static final DeferredHolder<Item, Item> SCAFFOLDING_AUGMENT = ITEMS.register(
            "scaffolding_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "scaffolding_augment",
                    "tools",
                    List.of(1,2,3,4)
            )
    );
    /**
     * Category "tools" with the zero-led list 0, 1, 1, 1.
     */
    public static final DeferredHolder<Item, Item> ILLUMINATOR_AUGMENT = ITEMS.register(
            "illuminator_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "illuminator_augment",
                    "tools",
                    List.of(0,1,1,1)
            )
    );
    /**
     * Separate from VOID_AUGMENT_ADDON above. This one is an AugmentGeneric with category "tools"
     * and list 0, 1, 1, 1.
     */
    public static final DeferredHolder<Item, Item> VOID_AUGMENT = ITEMS.register(
            "void_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "void_augment",
                    "tools",
                    List.of(0,1,1,1)
            )
    );
    /**
     * The only augment with category "tools_and_weapons". Every other augment uses one of generic,
     * tools, weapons, armor, armor_head, armor_legs or armor_feet.
     */
    public static final DeferredHolder<Item, Item> MAGNET_AUGMENT = ITEMS.register(
            "magnet_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "magnet_augment",
                    "tools_and_weapons",
                    List.of(0,1,1,1)
            )
    );
    /**
     * Category "weapons" with list 1, 1, 2, 2.
     */
    public static final DeferredHolder<Item, Item> POISON_AUGMENT = ITEMS.register(
            "poison_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "poison_augment",
                    "weapons",
                    List.of(1,1,2,2)
            )
    );
    /**
     * Category "weapons" with list 1, 1, 2, 3, the same as fire aspect.
     */
    public static final DeferredHolder<Item, Item> WITHER_AUGMENT = ITEMS.register(
            "wither_augment",
            () -> new AugmentGeneric(
                    new Item.Properties(),
                    "wither_augment",
                    "weapons",
                    List.of(1,1,2,3)
            )
    );


    /**
     * Must be given the mod event bus during mod construction, before the item registry event
     * fires. Calling it loads this class, which queues every holder above.
     */
    public static void register(IEventBus eventBus) {
        // Hooks the register's listener onto the bus. When the registry event fires, each queued
        // supplier runs and the holders become resolvable; reading a holder's value earlier fails.
        // Registering the same DeferredRegister on a second bus is rejected.
        ITEMS.register(eventBus);
    }
}
