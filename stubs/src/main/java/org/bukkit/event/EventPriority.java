// Stand-in for org.bukkit.event.EventPriority.
package org.bukkit.event;

public enum EventPriority {

	NORMAL, MONITOR;

}
