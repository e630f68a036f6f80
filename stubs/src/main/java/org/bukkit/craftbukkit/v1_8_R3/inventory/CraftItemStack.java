// Stand-in for CraftBukkit's CraftItemStack: copies between Bukkit and NMS items, tags included.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        CraftMetaItem meta = (CraftMetaItem) original.getItemMeta();
        // Air gives a stack here, not null as in CraftBukkit.
        return new net.minecraft.server.v1_8_R3.ItemStack(original.clone(), meta.tag.isEmpty() ? null : meta.tag);
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack original) {
        ItemStack copy = original.item.clone();
        CraftMetaItem meta = (CraftMetaItem) copy.getItemMeta();
        meta.tag = original.hasTag() ? original.getTag().clone() : new net.minecraft.server.v1_8_R3.NBTTagCompound();
        copy.setItemMeta(meta);
        return copy;
    }
}
