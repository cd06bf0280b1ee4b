/*
 * Draws the augment table's menu: the background texture centred in the window, then the base
 * container screen's slots and items, then the tooltip of the hovered item.
 */
package net.dortezo.modular_armory.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AugmentTableScreen extends AbstractContainerScreen<AugmentTableMenu> {
    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/augment_table/augment_table_gui.png");

    public AugmentTableScreen(AugmentTableMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // Centres the panel; with the default 176-pixel width in a 320-pixel window, x is (320 -
        // 176) / 2 = 72.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        pGuiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight);
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // Drawn after super.render so the tooltip sits above the slots.
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }
}
