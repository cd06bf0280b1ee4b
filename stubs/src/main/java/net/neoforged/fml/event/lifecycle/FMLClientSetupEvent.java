// Stand-in for FML's FMLClientSetupEvent: posted once on the mod bus during loading.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
