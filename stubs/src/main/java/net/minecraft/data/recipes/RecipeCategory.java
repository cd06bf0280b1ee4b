// Stand-in for the host's RecipeCategory: the recipe book tab, written as the crafting "category".
package net.minecraft.data.recipes;

public enum RecipeCategory {
    TOOLS("equipment"),
    MISC("misc");

    final String craftingCategory;

    RecipeCategory(String craftingCategory) {
        this.craftingCategory = craftingCategory;
    }
}
