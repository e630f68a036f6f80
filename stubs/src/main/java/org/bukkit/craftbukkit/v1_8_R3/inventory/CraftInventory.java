// Stand-in for CraftBukkit's CraftInventory: a fixed number of slots, empty ones null.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] contents;
    private final String title;
    private final InventoryType type;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.holder = holder;
        this.contents = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    @Override
    public int getSize() {
        return contents.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    @Override
    public ItemStack getItem(int index) {
        return contents[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        // Stores the caller's stack itself, so later changes to it show in the slot; CraftBukkit
        // copies it into the slot.
        contents[index] = item;
    }

    /**
     * Tops up similar stacks to their maximum, then fills empty slots; returns what did not fit, by argument
     * index.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // A null argument fails with NullPointerException here, not Bukkit's
            // IllegalArgumentException.
            ItemStack item = items[i].clone();
            for (int slot = 0; slot < contents.length && item.getAmount() > 0; slot++) {
                ItemStack stack = contents[slot];
                if (stack == null) continue;
                if (!stack.isSimilar(item)) continue;
                int moved = Math.min(item.getAmount(), stack.getMaxStackSize() - stack.getAmount());
                if (moved <= 0) continue;
                stack.setAmount(stack.getAmount() + moved);
                item.setAmount(item.getAmount() - moved);
            }
            for (int slot = 0; slot < contents.length && item.getAmount() > 0; slot++) {
                if (contents[slot] != null) continue;
                ItemStack stack = item.clone();
                stack.setAmount(Math.min(item.getAmount(), item.getMaxStackSize()));
                contents[slot] = stack;
                item.setAmount(item.getAmount() - stack.getAmount());
            }
            if (item.getAmount() > 0) leftover.put(i, item);
        }
        return leftover;
    }

    @Override
    public void remove(ItemStack item) {
        for (int slot = 0; slot < contents.length; slot++) {
            if (item.equals(contents[slot])) contents[slot] = null;
        }
    }

    @Override
    public void clear() {
        Arrays.fill(contents, null);
    }

    @Override
    public int firstEmpty() {
        return Arrays.asList(contents).indexOf(null);
    }

    @Override
    public ItemStack[] getContents() {
        return contents.clone();
    }

    @Override
    public void setContents(ItemStack[] items) {
        Arrays.fill(contents, null);
        // Items beyond the size are dropped here; CraftBukkit rejects a longer array with
        // IllegalArgumentException.
        System.arraycopy(items, 0, contents, 0, Math.min(items.length, contents.length));
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(contents).iterator();
    }
}
