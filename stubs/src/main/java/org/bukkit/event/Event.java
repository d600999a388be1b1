// Part of the stand-in for the game server's API: something that happens, and its handlers.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
