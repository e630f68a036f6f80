/*
 * Entry point for the plugin. On enable it builds the shared Gson, registers the customblocks
 * command and loads the stored custom blocks. It then starts a periodic save, the event listeners
 * and a repeating block-tick task. The order matters: the static instance and the Gson must exist
 * before the block manager is built, because its constructor reads the Gson through getInstance().
 * Blocks are saved on a timer while the plugin is enabled, and once more on disable before the
 * static instance is cleared.
 */
package net.selvalor.customblocks;

import me.mattstudios.mf.base.CommandManager;

import net.selvalor.customblocks.commands.CustomBlockCommand;
import net.selvalor.customblocks.data.CustomBlockManager;
import net.selvalor.customblocks.listeners.CustomBlockBreakListener;
import net.selvalor.customblocks.listeners.CustomBlockListener;
import net.selvalor.customblocks.listeners.CustomBlockPlaceListener;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.typeadapters.CustomBlockDeserializer;
import net.selvalor.customblocks.tasks.TickAbleBlocksRunnable;
import net.selvalor.customblocks.utils.config.ConfigManager;
import net.selvalor.storageutils.StorageUtils;
import net.selvalor.storageutils.gson.Gson;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomBlocks extends JavaPlugin {

    public static CustomBlocks instance;

    private CustomBlockManager customBlockManager;
    private CommandManager commandManager;
    private ConfigManager configManager;
    private Gson gson;

    @Override
    public void onEnable() {

        instance = this;

        // Extends the storage library's Gson so CustomBlock values are read by
        // CustomBlockDeserializer; lenient mode lets the parser accept JSON that strict parsing
        // would reject.
        gson = StorageUtils.getInstance().getGson().newBuilder().registerTypeAdapter(CustomBlock.class, new CustomBlockDeserializer()).setLenient().create();
        commandManager = new CommandManager(this, true);
        commandManager.register(new CustomBlockCommand());

        customBlockManager = new CustomBlockManager(this);
        customBlockManager.loadAll();

        // Saves every stored block off the main thread, first after 40 ticks and then every 18000
        // ticks, which is 15 minutes at 20 ticks per second.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, () -> customBlockManager.saveAll(), 40, 18000);


        configManager = new ConfigManager(this);
        configManager.setupFiles();

        registerListeners();
        registerTasks();

    }

    @Override
    public void onDisable() {
        // Writes all blocks once more before the instance is cleared, so changes made since the
        // last timed save are written too.
        customBlockManager.saveAll();
        instance = null;
    }

    public void registerListeners() {
        getServer().getPluginManager().registerEvents(new CustomBlockListener(this), this);
        getServer().getPluginManager().registerEvents(new CustomBlockBreakListener(this), this);
        getServer().getPluginManager().registerEvents(new CustomBlockPlaceListener(this), this);
    }

    public void registerTasks() {
        // Ticks blocks off the main thread, after a 40-tick delay and then every 20 ticks, about
        // once a second.
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, new TickAbleBlocksRunnable(), 40, 20);
    }

    public CustomBlockManager getCustomBlockManager() {
        return customBlockManager;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public Gson getGson() {
        return gson;
    }

    public static CustomBlocks getInstance() {
        return instance;
    }
}
