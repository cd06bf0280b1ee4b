// Stand-in for the host's Button: draws nothing of its own; onPress() runs its action.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
    }

    public static final CreateNarration DEFAULT_NARRATION = new CreateNarration() {
    };

    private final int x;
    private final int y;
    private Component message;
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        this.x = x;
        this.y = y;
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void setTooltip(Tooltip tooltip) {
    }

    public boolean isFocused() {
        return false;
    }

    /**
     * This always returns false, while the real button presses itself on Enter or Space when it is
     * active.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Button build() {
            // The width and height given to bounds are dropped and passed as zero, while the real
            // builder keeps them.
            return new Button(x, y, 0, 0, message, onPress, DEFAULT_NARRATION);
        }
    }
}
