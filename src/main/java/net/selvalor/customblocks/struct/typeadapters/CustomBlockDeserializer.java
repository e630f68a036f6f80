/*
 * Deserializer that reads the JSON's type field to choose the concrete CustomBlock subclass. It
 * then hands the same element back to the context to build that class.
 */
package net.selvalor.customblocks.struct.typeadapters;

import java.lang.reflect.Type;

import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.CustomBlockType;
import net.selvalor.storageutils.gson.JsonDeserializationContext;
import net.selvalor.storageutils.gson.JsonDeserializer;
import net.selvalor.storageutils.gson.JsonElement;
import net.selvalor.storageutils.gson.JsonObject;
import net.selvalor.storageutils.gson.JsonParseException;

public class CustomBlockDeserializer implements JsonDeserializer<CustomBlock> {


    @Override
    public CustomBlock deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // The type field must hold the exact name of a CustomBlockType constant; any other string
        // makes valueOf throw IllegalArgumentException.
        CustomBlockType cType = CustomBlockType.valueOf(jsonObject.get("type").getAsString());

        // Deserializes the whole element again, type field included, as the class that the enum
        // constant names.
        return context.deserialize(jsonElement, cType.getCustomBlockClass());
    }
}
