/*
 * Client screen for the modular miner's container. It draws the background, an energy bar that
 * fills from the bottom, and two small icon buttons: one cycles the block entity's redstone mode
 * through three values and one toggles its range display. A click changes the client-side block
 * entity first, then sends a payload with the block position and new value to the server, then
 * refreshes that button's tooltip. Button icons are picked from fixed regions of the GUI texture
 * by the current state on every frame. Tooltips stack: vanilla item tooltips come first, then an
 * energy readout over the bar, else a hint for empty miner slots.
 */
package net.dortezo.modular_armory.screen.custom;

import com.mojang.blaze3d.systems.RenderSystem;

import java.text.DecimalFormat;

import net.dortezo.modular_armory.block.entity.custom.ModularMinerBlockEntity;
import net.dortezo.modular_armory.network.RangeDisplayStatePayload;
import net.dortezo.modular_armory.network.RedstoneModePayload;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class ModularMinerScreen extends AbstractContainerScreen<ModularMinerMenu> {
    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/modular_miner/modular_miner_gui.png");
    private static final ResourceLocation ENERGY_TEXTURE = ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/energy_progress.png");

    public ModularMinerScreen(ModularMinerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // The GUI is 179 pixels tall, so the player inventory label sits 94 pixels above the
        // bottom edge, at y = 85.
        this.imageHeight = 179;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();
        // This centring formula is repeated in renderBg and renderTooltip, so the drawn texture,
        // the buttons and the hover areas all share the same origin.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // Redstone mode button
        this.addRenderableWidget(new RedstoneControlButton(
                x + 11, y + 71, 10, 10,
                (button) -> {
                    // The mode wraps through 0, 1, 2. For example, mode 2 gives (2 + 1) % 3 = 0.
                    int nextMode = (this.menu.blockEntity.getRedstoneMode() + 1) % 3;
                    this.menu.blockEntity.setRedstoneMode(nextMode);
                    // The local block entity is updated before the packet goes out, so the icon
                    // drawn in renderWidget changes at once without waiting for the server.
                    PacketDistributor.sendToServer(new RedstoneModePayload(this.menu.blockEntity.getBlockPos(), nextMode));
                    updateRedstoneModeButtonTooltip(button, nextMode);
                }
        )).setTooltip(getRedstoneModeTooltip(this.menu.blockEntity.getRedstoneMode()));

        // Add toggle button for Range Display Mode with image-based state
        this.addRenderableWidget(new RangeDisplayButton(
                x + 155, y + 71, 10, 10,
                (button) -> {
                    boolean nextState = !this.menu.blockEntity.getRangeDisplayState();
                    this.menu.blockEntity.setRangeDisplayState(nextState);
                    PacketDistributor.sendToServer(new RangeDisplayStatePayload(this.menu.blockEntity.getBlockPos(), nextState));
                    updateRangeDisplayButtonTooltip(button, nextState);
                }
        )).setTooltip(getRangeDisplayTooltip(this.menu.blockEntity.getRangeDisplayState()));
    }

    /**
     * An 8x8 icon is drawn inset by one pixel inside the 10x10 button, over the default button
     * background drawn by super.renderWidget.
     */
    private class RedstoneControlButton extends Button {
        public RedstoneControlButton(int x, int y, int width, int height, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        }

        @Override
        public boolean isFocused() {
            // The button never reports focus and keyPressed returns false, so keys are not handled
            // here and only mouse clicks press it.
            return false;
        }

        @Override
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            return false;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
            int mode = menu.blockEntity.getRedstoneMode();
            // Mode 1 uses source x = 188, mode 2 uses 198, and any other value, including 0, uses
            // 178. All three sit on texture row y = 1.
            int xCord = switch(mode) {
                case 1 -> 188;
                case 2 -> 198;
                default -> 178;
            };

            int yCord = 1;
            guiGraphics.blit(GUI_TEXTURE, this.getX() + 1, this.getY() + 1, xCord, yCord, 8, 8);
        }
    }

    private class RangeDisplayButton extends Button {
        public RangeDisplayButton(int x, int y, int width, int height, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        }

        @Override
        public boolean isFocused() {
            return false;
        }

        @Override
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            return false;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
            boolean state = menu.blockEntity.getRangeDisplayState();
            // true reads the icon at x = 188 and false at x = 178, both on texture row y = 11,
            // below the redstone icons.
            int xCord = state ? 188 : 178;
            int yCord = 11;
            guiGraphics.blit(GUI_TEXTURE, this.getX() + 1, this.getY() + 1, xCord, yCord, 8, 8);
        }
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // The shader and texture are set up before blitting, with the colour reset to opaque white
        // so no earlier tint carries over.
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, GUI_TEXTURE);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        pGuiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight);

        renderEnergyDisplay(pGuiGraphics, x, y);
    }

    private void renderEnergyDisplay(GuiGraphics guiGraphics, int x, int y) {
        // Nothing is drawn when the menu reports no power or a progress of 0, which leaves the
        // empty bar from the background texture showing.
        if (this.menu.hasPower()) {
            int energyProgress = this.menu.getEnergyDisplayProgress();
            if (energyProgress > 0) {
                // energyProgress is the filled height in pixels out of 54. With progress 20,
                // y_offset is 34, so rows 34–53 of the 14x54 texture are drawn starting at y + 50,
                // and the fill stays anchored at the bar's bottom, y + 70.
                int y_offset = 54 - energyProgress;
                guiGraphics.blit(ENERGY_TEXTURE, x + 9, y + 16 + y_offset, 0, y_offset, 14, energyProgress, 14, 54);
            }
        }
    }

    private void updateRedstoneModeButtonTooltip(Button button, int mode) {
        button.setTooltip(getRedstoneModeTooltip(mode));
    }

    private void updateRangeDisplayButtonTooltip(Button button, boolean state) {
        button.setTooltip(getRangeDisplayTooltip(state));
    }

    private Tooltip getRedstoneModeTooltip(int mode) {
        String translationKey = switch (mode) {
            case 1 -> "tooltip.mattsmodulararmory.redstone.low";
            case 2 -> "tooltip.mattsmodulararmory.redstone.ignore";
            default -> "tooltip.mattsmodulararmory.redstone.high";
        };
        return Tooltip.create(Component.translatable(translationKey));
    }

    private Tooltip getRangeDisplayTooltip(boolean state) {
        String translationKey = state ?
                "tooltip.mattsmodulararmory.range_display.true" :
                "tooltip.mattsmodulararmory.range_display.false";
        return Tooltip.create(Component.translatable(translationKey));
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The call to renderTooltip after super.render is what draws the overridden energy and
        // slot hints on top of the screen.
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.renderTooltip(pGuiGraphics, pMouseX, pMouseY);
    }

    private Component getEnergyTooltipComponent() {
        int energyStored = this.menu.getEnergyStored();
        int maxEnergy = this.menu.getMaxEnergyStored();

        String formattedStored = formatEnergy(energyStored);
        String formattedMax = formatEnergy(maxEnergy);

        return Component.translatable("tooltip.mattsmodulararmory.energy", formattedStored, formattedMax);
    }

    private static final DecimalFormat COMPACT_FORMAT = new DecimalFormat("#.#");

    /**
     * The value is divided into thousands, millions or billions and printed with at most one
     * decimal, dropping a trailing zero. So 999 gives "999", 1500 gives "1.5k", 2000 gives "2k"
     * and 2500000 gives "2.5M". Negative values fall into the first branch and print unchanged.
     */
    private String formatEnergy(int energy) {
        if (energy < 1000) {
            return String.valueOf(energy);
        } else if (energy < 1000000) {
            return COMPACT_FORMAT.format(energy / 1000.0f) + "k";
        } else if (energy < 1000000000) {
            return COMPACT_FORMAT.format(energy / 1000000.0f) + "M";
        } else {
            return COMPACT_FORMAT.format(energy / 1000000000.0f) + "G";
        }
    }

    @Override
    protected void renderTooltip(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        super.renderTooltip(pGuiGraphics, pMouseX, pMouseY);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // The hover box covers x + 9 to x + 22 and y + 16 to y + 69, which matches the 14x54
        // energy bar drawn in renderEnergyDisplay.
        if (pMouseX >= x + 9 && pMouseX < x + 23 && pMouseY >= y + 16 && pMouseY < y + 70) {
            pGuiGraphics.renderTooltip(this.font, getEnergyTooltipComponent(), pMouseX, pMouseY);
        } else if (this.hoveredSlot != null && !this.hoveredSlot.hasItem()) {
            int slotIndex = this.hoveredSlot.getContainerSlot();
            if (!(this.hoveredSlot.container instanceof Inventory)) {
                String translationKey = switch (slotIndex) {
                    case ModularMinerBlockEntity.FILTER_SLOT -> "tooltip.mattsmodulararmory.filter_slot";
                    case ModularMinerBlockEntity.AUGMENT_SLOT -> "tooltip.mattsmodulararmory.augment_addon_slot";
                    case ModularMinerBlockEntity.RANGE_LENGTH_SLOT -> "tooltip.mattsmodulararmory.range_slot.length";
                    case ModularMinerBlockEntity.RANGE_WIDTH_SLOT -> "tooltip.mattsmodulararmory.range_slot.width";
                    case ModularMinerBlockEntity.RANGE_HEIGHT_SLOT -> "tooltip.mattsmodulararmory.range_slot.height";
                    // Any other miner slot index has no hint, so no tooltip is drawn for it.
                    default -> null;
                };
                if (translationKey != null) {
                    pGuiGraphics.renderTooltip(this.font, Component.translatable(translationKey), pMouseX, pMouseY);
                }
            }
        }
    }
}
