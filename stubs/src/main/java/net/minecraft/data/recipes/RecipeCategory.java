// Stand-in for Minecraft's RecipeCategory (datagen recipe group), for the newwind mod.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building"), DECORATIONS("misc"), COMBAT("equipment"), MISC("misc");

    final String bookCategory;

    RecipeCategory(String bookCategory) { this.bookCategory = bookCategory; }
}
