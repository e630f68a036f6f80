// Stand-in for the maker's storage library: its Gson, which stores a Location as its serialized string.
package net.selvalor.storageutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.selvalor.storageutils.utils.LocationDeserializer;
import net.selvalor.storageutils.utils.LocationSerializer;

import org.bukkit.Location;

public class StorageUtils {

    private static final StorageUtils INSTANCE = new StorageUtils();

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Location.class, new TypeAdapter<Location>() {
        @Override
        public void write(JsonWriter out, Location location) throws IOException {
            out.value(LocationSerializer.serialize(location));
        }

        @Override
        public Location read(JsonReader in) throws IOException {
            return LocationDeserializer.deserialize(in.nextString());
        }
    }.nullSafe()).create();

    public static StorageUtils getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
