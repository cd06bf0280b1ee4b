// Stand-in for the host's GameRenderer: there are no shaders, so the shader getter gives null.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static Object getPositionTexShader() {
        return null;
    }
}
