// Stand-in host state: what the game keeps for the running world, shared by the host stand-in classes.
package stubs;

import net.minecraft.world.item.crafting.RecipeManager;

import java.util.HashMap;
import java.util.Map;

public final class Host {
    public static final RecipeManager RECIPES = new RecipeManager();
    public static final Map<String, String> LANG = new HashMap<>();
}
