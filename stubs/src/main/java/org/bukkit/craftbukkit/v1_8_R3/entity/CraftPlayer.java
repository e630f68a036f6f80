// Stand-in for CraftBukkit's CraftPlayer: a joined player (name, op flag, granted permissions, 36-slot
// inventory, experience, open menu, received messages) and the host's part for what that player does.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer extends CraftEntity implements Player {

    private final String name;
    private boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final Inventory inventory = new CraftInventory(this, 36, "container.inventory", InventoryType.PLAYER);
    private final List<String> messages = new ArrayList<>();
    private InventoryView openInventory;
    private int totalExperience;
    private float exp;
    private int level;

    public CraftPlayer(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ops pass every check here; in Bukkit an op is still denied a registered permission whose
        // default is false.
        return op || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    @Override
    public InventoryView openInventory(Inventory menu) {
        // Unlike CraftBukkit, no InventoryOpenEvent or InventoryCloseEvent is fired when menus
        // open or close.
        closeInventory();
        openInventory = new InventoryView(menu, this);
        menu.getViewers().add(this);
        return openInventory;
    }

    @Override
    public void closeInventory() {
        if (openInventory != null) openInventory.getTopInventory().getViewers().remove(this);
        openInventory = null;
    }

    /**
     * Empty here, so nothing is resent to a client.
     */
    @Override
    public void updateInventory() {
    }

    @Override
    public boolean isSleeping() {
        return false;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    @Override
    public void giveExp(int amount) {
        // Only the total grows here; Bukkit's giveExp also raises the level and the exp bar.
        totalExperience += amount;
    }

    @Override
    public int getTotalExperience() {
        return totalExperience;
    }

    @Override
    public void setTotalExperience(int exp) {
        totalExperience = exp;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Places the item of the first hotbar slot at the block: the block is set, a cancelled BlockPlaceEvent
     * undoes it, else one item is used up.
     */
    public void place(Block block) {
        ItemStack hand = inventory.getItem(0);
        if (hand == null) return;
        Material previous = block.getType();
        block.setType(hand.getType() == Material.SKULL_ITEM ? Material.SKULL : hand.getType());
        BlockPlaceEvent event = new BlockPlaceEvent(block, hand, this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            block.setType(previous);
        } else {
            hand.setAmount(hand.getAmount() - 1);
            inventory.setItem(0, hand.getAmount() == 0 ? null : hand);
        }
    }

    public void breakBlock(Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) block.setType(Material.AIR);
    }

    public void rightClick(Block block) {
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, block));
    }

    /**
     * Clicks a slot of the open menu.
     */
    public void click(int slot) {
        if (openInventory != null) Bukkit.getPluginManager().callEvent(new InventoryClickEvent(openInventory, slot));
    }
}
