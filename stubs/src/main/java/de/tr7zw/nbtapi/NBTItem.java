// Stand-in for item-nbt-api's NBTItem: edits the tags of a copy of the item; getItem() gives that copy.
package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class NBTItem extends NBTCompound {

    private final net.minecraft.server.v1_8_R3.ItemStack handle;

    public NBTItem(ItemStack item) {
        this(CraftItemStack.asNMSCopy(item));
    }

    private NBTItem(net.minecraft.server.v1_8_R3.ItemStack handle) {
        super(handle.hasTag() ? handle.getTag() : new NBTTagCompound());
        this.handle = handle;
    }

    public ItemStack getItem() {
        handle.setTag(compound);
        return CraftItemStack.asBukkitCopy(handle);
    }
}
