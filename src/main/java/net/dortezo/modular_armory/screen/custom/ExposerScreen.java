/*
 * Draws the exposer menu's background and then, while the menu reports crafting, the progress
 * arrow cut from the same texture at the width getScaledProgress gives. The base screen then draws
 * slots and items, and the hovered tooltip comes last.
 */
package net.dortezo.modular_armory.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ExposerScreen extends AbstractContainerScreen<ExposerMenu> {
    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/exposer/exposer_gui.png");

    public ExposerScreen(ExposerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        pGuiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight);

        // Drawn in the background pass so slots and items paint over the arrow.
        renderProgressArrow(pGuiGraphics, x, y);
    }

    private void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        // Skipped unless progress is above zero; the scaled width would be 0 then as well.
        if (this.menu.isCrafting()) {
            // The 24x16 arrow sprite sits at (176, 0) of the texture and grows from the left,
            // inside the 25x20 area at (70, 30) that JEI makes clickable.
            guiGraphics.blit(GUI_TEXTURE, x + 70, y + 32, 176, 0, this.menu.getScaledProgress(), 16);
        }
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // Last, so the tooltip covers the arrow and the slots.
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }
}
