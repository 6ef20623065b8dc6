// Stand-in for Bukkit's PluginManager: plug-ins, their enabling, and listeners' @EventHandlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public JavaPlugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins)
            if (plugin.getDescription().getName().equals(name))
                return plugin;
        return null;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.add(plugin);
        plugin.setEnabled(true);
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (plugin.isEnabled()) {
            plugin.setEnabled(false);
            plugin.onDisable();
        }
    }

    public void disablePlugins() {
        plugins.forEach(this::disablePlugin);
    }

    /**
     * The plugin is ignored; unlike Bukkit, disabling it leaves its listeners registered.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Unlike Bukkit, no priorities apply and handler exceptions propagate wrapped, not logged.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }
}
