/*
 * Client screen for the repair table, built on the vanilla item-combiner screen with its own
 * texture and a title drawn at (44, 15). renderErrorIcon is overridden with an empty body, so no
 * error marker is drawn for invalid inputs.
 */
package net.dortezo.modular_armory.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class RepairTableScreen extends ItemCombinerScreen<RepairTableMenu> {
    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/repair_table/repair_table_gui.png");

    public RepairTableScreen(RepairTableMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle, GUI_TEXTURE);
        this.titleLabelX = 44;
        this.titleLabelY = 15;
    }

    @Override
    protected void renderErrorIcon(GuiGraphics pGuiGraphics, int pX, int pY) {
    }
}
