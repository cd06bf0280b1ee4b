/*
 * Renders the modular assembler through ItemCombinerScreen, which draws the background, the slots
 * and the result; this class supplies the texture and the error icon.
 */
package net.dortezo.modular_armory.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ModularAssemblerScreen extends ItemCombinerScreen<ModularAssemblerMenu> {
    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/modular_assembler/modular_assembler_gui.png");

    public ModularAssemblerScreen(ModularAssemblerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle, GUI_TEXTURE);
    }

    /**
     * Empty, so no error mark is ever drawn, even when the input has no matching recipe.
     */
    @Override
    protected void renderErrorIcon(GuiGraphics pGuiGraphics, int pX, int pY) {
    }
}
