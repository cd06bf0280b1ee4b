/*
 * Client-side screen for the modular builder menu: it draws the background texture, an energy bar
 * that fills from the bottom using the menu's energy values, and two small icon buttons that
 * toggle the block entity's redstone mode and range-display flag. A button click first changes the
 * value on the local block entity, then sends a payload with the block position and new value to
 * the server, then swaps its own tooltip. The button icons are read from the block entity on every
 * frame, not cached. The `render` method draws the base screen and then `renderTooltip`, which
 * adds hover text for the energy bar and for the empty range slots.
 */
package net.dortezo.modular_armory.screen.custom;

import com.mojang.blaze3d.systems.RenderSystem;

import java.text.DecimalFormat;

import net.dortezo.modular_armory.block.entity.custom.ModularBuilderBlockEntity;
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

public class ModularBuilderScreen extends AbstractContainerScreen<ModularBuilderMenu> {
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/modular_builder/modular_builder_gui.png");

    private static final ResourceLocation ENERGY_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("mattsmodulararmory", "textures/gui/energy_progress.png");

    public ModularBuilderScreen(ModularBuilderMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The label offset is derived from the height, so it has to be set after the height: 179 -
        // 94 puts the inventory label at y 85.
        this.imageHeight = 179;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();

        // Centres the GUI with integer division, and any odd leftover pixel is dropped; `renderBg`
        // and `renderTooltip` repeat the same sum, so their origins line up with these buttons.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // Redstone mode button
        var redstoneModeButton = this.addRenderableWidget(new RedstoneControlButton(x + 11, y + 71, 10, 10, button -> {
            // Cycles 0 → 1 → 2 → 0; any stored value other than 1 or 2 is drawn and described as
            // the default (HIGH) mode.
            int newMode = (menu.blockEntity.getRedstoneMode() + 1) % 3;
            // Setting the value locally before sending means the icon, which is re-read from the
            // block entity each frame, changes at once rather than after a server round trip.
            menu.blockEntity.setRedstoneMode(newMode);
            PacketDistributor.sendToServer(new RedstoneModePayload(menu.blockEntity.getBlockPos(), newMode));
            // Tooltips are fixed objects, so without this the hover text would keep showing the
            // old mode after a click.
            updateRedstoneModeButtonTooltip(button, newMode);
        }));

        // Range display button
        var rangeDisplayButton = this.addRenderableWidget(new RangeDisplayButton(x + 155, y + 71, 10, 10, button -> {
            // Same pattern as the redstone button: flip the flag locally, tell the server, then
            // refresh the tooltip.
            boolean newState = !menu.blockEntity.getRangeDisplayState();
            menu.blockEntity.setRangeDisplayState(newState);
            PacketDistributor.sendToServer(new RangeDisplayStatePayload(menu.blockEntity.getBlockPos(), newState));
            updateRangeDisplayButtonTooltip(button, newState);
        }));

        // The press handlers only update tooltips after a click, so both buttons need their
        // starting tooltip set here from the current block entity state.
        rangeDisplayButton.setTooltip(getRangeDisplayTooltip(menu.blockEntity.getRangeDisplayState()));
        redstoneModeButton.setTooltip(getRedstoneModeTooltip(menu.blockEntity.getRedstoneMode()));
    }

    /**
     * A 10x10 button with no text that draws an 8x8 mode icon inset by 1 px; by never reporting
     * focus and rejecting key presses, it can only be worked with the mouse.
     */
    private class RedstoneControlButton extends Button {
        public RedstoneControlButton(int x, int y, int width, int height, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, Button.DEFAULT_NARRATION);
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

            int mode = menu.blockEntity.getRedstoneMode();
            // Picks the icon column in the GUI texture from the current mode; all three icons sit
            // on row v = 1.
            int xCord = switch (mode) {
                case 1 -> 188; // LOW
                case 2 -> 198; // IGNORED
                default -> 178; // HIGH
            };
            int yCord = 1;

            guiGraphics.blit(GUI_TEXTURE, this.getX() + 1, this.getY() + 1, xCord, yCord, 8, 8);
        }
    }

    private class RangeDisplayButton extends Button {
        public RangeDisplayButton(int x, int y, int width, int height, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, Button.DEFAULT_NARRATION);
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
            // Two icons on row v = 11 of the GUI texture: u 188 when the range display is on, u
            // 178 when it is off.
            int xCord = state ? 188 : 178;
            int yCord = 11;

            guiGraphics.blit(GUI_TEXTURE, this.getX() + 1, this.getY() + 1, xCord, yCord, 8, 8);
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Shader, white tint and texture are set before the blit so the background is drawn
        // unmodified.
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, GUI_TEXTURE);
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        guiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight);

        renderEnergyDisplay(guiGraphics, x, y);
    }

    private void renderEnergyDisplay(GuiGraphics guiGraphics, int x, int y) {
        // Nothing is drawn when no energy is stored, and a progress of 0 (for example a very small
        // charge rounded down) also skips the blit.
        if (menu.hasPower()) {
            int energyProgress = menu.getEnergyDisplayProgress();
            if (energyProgress > 0) {
                // The bar fills from the bottom, so skip the empty top part of the texture
                int yOffset = 54 - energyProgress;
                // Uses the 14x54 energy texture with a matching source offset, so the texture
                // stays aligned with the screen; for example, progress 27 gives yOffset 27, which
                // draws texture rows 27 to 53 at screen rows y+43 to y+69.
                guiGraphics.blit(ENERGY_TEXTURE, x + 9, y + 16 + yOffset, 0, yOffset, 14, energyProgress, 14, 54);
            }
        }
    }

    private void updateRedstoneModeButtonTooltip(Button button, int mode) {
        button.setTooltip(getRedstoneModeTooltip(mode));
    }

    private void updateRangeDisplayButtonTooltip(Button button, boolean state) {
        button.setTooltip(getRangeDisplayTooltip(state));
    }

    /**
     * Unknown modes fall back to the high key, which matches the default icon in
     * `RedstoneControlButton`.
     */
    private Tooltip getRedstoneModeTooltip(int mode) {
        String key = switch (mode) {
            case 1 -> "tooltip.mattsmodulararmory.redstone.low";
            case 2 -> "tooltip.mattsmodulararmory.redstone.ignore";
            default -> "tooltip.mattsmodulararmory.redstone.high";
        };
        return Tooltip.create(Component.translatable(key));
    }

    private Tooltip getRangeDisplayTooltip(boolean state) {
        String key = state ? "tooltip.mattsmodulararmory.range_display.true" : "tooltip.mattsmodulararmory.range_display.false";
        return Tooltip.create(Component.translatable(key));
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Called after `super.render`, so the tooltips are drawn over the slots and widgets.
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    private Component getEnergyTooltipComponent() {
        int energyStored = menu.getEnergyStored();
        int maxEnergy = menu.getMaxEnergyStored();
        String formattedStored = formatEnergy(energyStored);
        String formattedMax = formatEnergy(maxEnergy);
        return Component.translatable("tooltip.mattsmodulararmory.energy", formattedStored, formattedMax);
    }

    /**
     * At most one decimal digit and no trailing zero: 1500 becomes "1.5", 2000 becomes "2".
     */
    private static final DecimalFormat COMPACT_FORMAT = new DecimalFormat("#.#");
    /**
     * Scales by powers of 1000 with a unit suffix: 999 stays "999", 12_340 becomes "12.3k",
     * 5_000_000 becomes "5M". Values below 1000, negatives included, are printed as plain
     * integers.
     */
    private String formatEnergy(int energy) {
        if (energy < 1000) {
            return String.valueOf(energy);
        } else if (energy < 1_000_000) {
            return COMPACT_FORMAT.format(energy / 1000f) + "k";
        } else if (energy < 1_000_000_000) {
            return COMPACT_FORMAT.format(energy / 1_000_000f) + "M";
        } else {
            // Int energy tops out near 2.1 billion, so this branch shows at most about "2.1G".
            return COMPACT_FORMAT.format(energy / 1_000_000_000f) + "G";
        }
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // Check if mouse is hovering over the energy display area.
        if (mouseX >= x + 9 && mouseX < x + 23 && mouseY >= y + 16 && mouseY < y + 70) {
            guiGraphics.renderTooltip(this.font, getEnergyTooltipComponent(), mouseX, mouseY);
            return;
        }

        // Handle slot tooltips
        if (hoveredSlot != null && !hoveredSlot.hasItem()) {
            // This is the index inside the slot's own container, not the menu index, which is why
            // it is compared with the block entity's slot constants.
            int slotIndex = hoveredSlot.getContainerSlot();

            // Skip slots that belong to the player inventory
            if (!(hoveredSlot.container instanceof Inventory)) {
                String key = switch (slotIndex) {
                    case ModularBuilderBlockEntity.RANGE_LENGTH_SLOT -> "tooltip.mattsmodulararmory.range_slot.length";
                    case ModularBuilderBlockEntity.RANGE_WIDTH_SLOT -> "tooltip.mattsmodulararmory.range_slot.width";
                    case ModularBuilderBlockEntity.RANGE_HEIGHT_SLOT -> "tooltip.mattsmodulararmory.range_slot.height";
                    // Any other machine slot has no hint, and a null key skips drawing.
                    default -> null;
                };

                if (key != null) {
                    guiGraphics.renderTooltip(this.font, Component.translatable(key), mouseX, mouseY);
                }
            }
        }
    }
}
