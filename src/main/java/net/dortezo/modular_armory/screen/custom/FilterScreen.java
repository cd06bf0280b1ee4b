package net.dortezo.modular_armory.screen.custom;

import net.dortezo.modular_armory.component.ModDataComponentTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class FilterScreen extends AbstractContainerScreen<FilterMenu> {
    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/filter/filter_gui.png");

    private Button modeButton;

    public FilterScreen(FilterMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void init() {
        super.init();
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // Button 0 reaches FilterMenu.clickMenuButton on the server, which flips the mode and
        // writes it to the filter stack.
        this.modeButton = this.addRenderableWidget(Button.builder(getModeLabel(),
                        (button) -> Minecraft.getInstance().gameMode.handleInventoryButtonClick(this.menu.containerId, 0))
                .bounds(x + 120, y + 34, 50, 20).build());
    }

    /**
     * The mode is read from the held filter, not from this menu, because only the server's menu
     * flips it and the change comes back on the synced stack. A filter without the flag counts as
     * a whitelist, as in FilterMenu.
     */
    private Component getModeLabel() {
        boolean isWhitelist = Minecraft.getInstance().player.getMainHandItem()
                .getOrDefault(ModDataComponentTypes.FILTER_IS_WHITELIST.get(), true);
        return Component.translatable(isWhitelist ?
                "container.mattsmodulararmory.filter.whitelist" :
                "container.mattsmodulararmory.filter.blacklist");
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        pGuiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight);
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The label is refreshed every frame, so it follows the mode once the server has flipped it.
        this.modeButton.setMessage(getModeLabel());
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }
}
