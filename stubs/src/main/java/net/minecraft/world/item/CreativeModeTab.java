// Stand-in for the host's CreativeModeTab: a tab whose generator lists its items in order.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(DisplayItemsGenerator displayItemsGenerator) {
        this.displayItemsGenerator = displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Stacks are added with no duplicate or stack-size check, where the game throws on either.
     */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        displayItemsGenerator.accept(parameters, displayItems::add);
    }

    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) {
            accept(new ItemStack(item));
        }

        default void accept(Supplier<? extends ItemLike> item) {
            accept(item.get());
        }
    }

    public static class Builder {
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

        /**
         * title and icon drop their arguments, unlike the game's builder, which keeps them.
         */
        public Builder title(Component displayName) {
            return this;
        }

        public Builder icon(Supplier<ItemStack> iconGenerator) {
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(displayItemsGenerator);
        }
    }
}
