// Stand-in for CraftBukkit's CraftServer: the worlds world, world_nether and world_the_end, the players who
// joined by name, plug-ins, events, tasks and commands.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.SimplePluginManager;

public final class CraftServer implements Server {

    private final Map<String, CraftWorld> worlds = new HashMap<>();
    private final Map<String, CraftPlayer> players = new HashMap<>();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();

    public CraftServer() {
        for (String name : new String[]{"world", "world_nether", "world_the_end"}) worlds.put(name, new CraftWorld(name));
        Bukkit.setServer(this);
    }

    @Override
    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public CraftWorld getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(owner, size, title, InventoryType.CHEST);
    }

    /**
     * The player of that name, who joins world "world" the first time.
     */
    public CraftPlayer getPlayer(String name) {
        // Unlike Bukkit, which gives null when no online player's name matches or starts with it,
        // an unknown name here makes a new player at 0, 64, 0.
        World world = getWorld("world");
        return players.computeIfAbsent(name, n -> new CraftPlayer(n, new Location(world, 0, 64, 0)));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }
}
