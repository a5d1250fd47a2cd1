// Stand-in for the Bukkit API, written from what the Economy plug-in calls; not part of the plug-in jar.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    // Hands the event to each registered handler that takes its type.
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                // Handler exceptions propagate; Bukkit logs them and continues.
                method.invoke(handler[0], event);
            }
        }
    }
}
