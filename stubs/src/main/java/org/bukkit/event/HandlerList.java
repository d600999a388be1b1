// Part of the stand-in for the game server's API: the handlers of one kind of event.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class HandlerList {
    private static final List<HandlerList> allLists = new ArrayList<>();

    private final List<Handler> handlers = new ArrayList<>();

    public HandlerList() {
        allLists.add(this);
    }

    /**
     * Adds a handler, also one that is there already, after those of the same priority.
     */
    public void register(JavaPlugin plugin, Listener listener, Method method, EventPriority priority) {
        handlers.add(new Handler(plugin, listener, method, priority));
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public void unregister(JavaPlugin plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    public static void unregisterAll(JavaPlugin plugin) {
        allLists.forEach(list -> list.unregister(plugin));
    }

    /**
     * Runs the handlers that were registered when the event was fired, in priority order.
     */
    public void call(Event event) {
        for (Handler handler : List.copyOf(handlers)) {
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("A handler failed on " + event.getClass().getSimpleName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private record Handler(JavaPlugin plugin, Listener listener, Method method, EventPriority priority) {}
}
