// Stand-in for item-nbt-api's NBTCompound: a view of an NMS compound; nested compounds are live.
package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

public class NBTCompound {

    protected final NBTTagCompound compound;

    NBTCompound(NBTTagCompound compound) {
        this.compound = compound;
    }

    public Boolean hasKey(String key) {
        return compound.hasKey(key);
    }

    public String getString(String key) {
        return compound.getString(key);
    }

    public void setString(String key, String value) {
        compound.setString(key, value);
    }

    public Integer getInteger(String key) {
        return compound.getInt(key);
    }

    public void setInteger(String key, Integer value) {
        compound.setInt(key, value);
    }

    public NBTCompound getOrCreateCompound(String name) {
        if (!compound.hasKey(name)) compound.set(name, new NBTTagCompound());
        return new NBTCompound(compound.getCompound(name));
    }
}
