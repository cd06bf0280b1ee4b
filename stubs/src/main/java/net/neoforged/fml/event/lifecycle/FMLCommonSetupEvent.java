// Stand-in for FML's FMLCommonSetupEvent: posted once on the mod bus during loading.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
