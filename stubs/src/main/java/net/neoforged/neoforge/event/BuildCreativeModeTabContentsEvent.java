// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: posted once per creative tab.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
}
