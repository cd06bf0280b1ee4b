// Stand-in for the host's ItemCombinerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ItemCombinerMenu;

public abstract class ItemCombinerScreen<T extends ItemCombinerMenu> extends AbstractContainerScreen<T> {
    private final ResourceLocation menuResource;

    public ItemCombinerScreen(T menu, Inventory playerInventory, Component title, ResourceLocation menuResource) {
        super(menu, playerInventory, title);
        this.menuResource = menuResource;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // No foreground pass runs between the screen and the tooltip, unlike the host, whose
        // render calls renderFg here.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(menuResource, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        renderErrorIcon(guiGraphics, leftPos, topPos);
    }

    protected abstract void renderErrorIcon(GuiGraphics guiGraphics, int x, int y);
}
