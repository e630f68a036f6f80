// Stand-in for the maker's storage library: a cache by key, stored as one JSON file per value under the
// plug-in's data folder.
package net.selvalor.storageutils.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class SaveLoadManager<T extends KeyToSave> {

    private final Map<String, T> cache = new HashMap<>();
    private final Gson gson;
    private final File folder;
    private final Class<T> type;

    public SaveLoadManager(JavaPlugin plugin, Gson gson, String folder, Class<T> type) {
        this.gson = gson;
        this.folder = new File(plugin.getDataFolder(), folder);
        this.type = type;
    }

    public void addToCache(T value) {
        cache.put(value.getKey(), value);
    }

    public void removeFromCache(T value) {
        cache.remove(value.getKey());
        file(value.getKey()).delete();
    }

    public T getFromCache(String key) {
        return cache.get(key);
    }

    public boolean containsKey(String key) {
        return cache.containsKey(key);
    }

    public Set<String> getCacheKeys() {
        return cache.keySet();
    }

    public Collection<T> getCacheValues() {
        return cache.values();
    }

    public void saveAll() {
        folder.mkdirs();
        try {
            for (T value : cache.values()) {
                Files.write(file(value.getKey()).toPath(), gson.toJson(value).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void loadAll() {
        File[] files = folder.listFiles();
        if (files == null) return;
        try {
            for (File file : files) {
                addToCache(gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File file(String key) {
        return new File(folder, key + ".json");
    }
}
