/*
 * Keeps one parsed YAML configuration for each ConfigFile entry, copying the jar default on first
 * run and re-reading from disk on demand. setupFiles must run before getConfig, which gives null
 * for a file that has never been loaded. reloadFiles swaps in new objects, so code still holding
 * an older FileConfiguration keeps reading the stale values.
 */
package net.selvalor.customblocks.utils.config;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.selvalor.customblocks.CustomBlocks;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private final CustomBlocks plugin;
    private final Map<ConfigFile, FileConfiguration> configs = new EnumMap<>(ConfigFile.class);

    public ConfigManager(CustomBlocks plugin) {
        this.plugin = plugin;
    }

    /**
     * Writes each file's default from the jar when the data folder lacks it, then loads them all.
     */
    public void setupFiles() {
        for (ConfigFile file : ConfigFile.values()) {
            if (!new File(plugin.getDataFolder(), file.getFileName()).exists()) {
                plugin.saveResource(file.getFileName(), false);
            }
        }
        reloadFiles();
    }

    public void reloadFiles() {
        for (ConfigFile file : ConfigFile.values()) {
            // Bukkit's loadConfiguration logs a missing or malformed file and returns an empty
            // configuration rather than throwing, so a broken file leaves every key unset.
            configs.put(file, YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), file.getFileName())));
        }
    }

    public FileConfiguration getConfig(ConfigFile file) {
        return configs.get(file);
    }

    @Getter
    @RequiredArgsConstructor
    public enum ConfigFile {
        /**
         * The same name serves as the resource path inside the jar and as the path under the data
         * folder, so both must match.
         */
        SETTINGS("settings.yml");

        private final String fileName;
    }
}
