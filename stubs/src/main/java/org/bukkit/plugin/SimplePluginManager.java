// Stand-in for the Bukkit API's SimplePluginManager: loads, enables and disables plug-ins, and calls the
// @EventHandler methods of registered listeners in priority order.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SimplePluginManager implements PluginManager {

    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    /**
     * Loads the plugin.yml that the class loader sees, creates its main class through that loader and enables
     * it with the data folder pluginsFolder/name.
     */
    public Plugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
        YamlConfiguration description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = YamlConfiguration.loadConfiguration(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader).newInstance();
        plugin.init(description.getString("name"), new File(pluginsFolder, description.getString("name")));
        plugins.add(plugin);
        // This stub enables the plug-in at load, while Bukkit's loadPlugin takes a jar and leaves
        // enabling to enablePlugin.
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        // This stub disables plug-ins in load order, while Bukkit disables them in reverse load
        // order.
        for (Plugin plugin : plugins) {
            plugin.onDisable();
            callEvent(new PluginDisableEvent(plugin));
        }
        plugins.clear();
        handlers.clear();
        Bukkit.getScheduler().cancelAllTasks();
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored, so handlers belong to no plug-in, while Bukkit drops a
        // plug-in's handlers when that plug-in is disabled.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null) handlers.add(new Handler(listener, method, annotation));
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (Exception e) {
                Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName(), e);
            }
        }
    }

    private static final class Handler {
        private final Listener listener;
        private final Method method;
        private final EventHandler annotation;

        private Handler(Listener listener, Method method, EventHandler annotation) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
