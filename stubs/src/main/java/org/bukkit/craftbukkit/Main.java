// Stand-in for CraftBukkit's Main: the console. Loads each plug-in jar named on the command line, plays the
// host's part for each line read on standard input (README lists them), and at the end disables the plug-ins.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import net.minecraft.server.v1_8_R3.Chunk;
import net.minecraft.server.v1_8_R3.Entity;
import net.selvalor.crankedcore.utils.ExpBottleAPI;
import net.selvalor.crankedcore.utils.MoneyNotesAPI;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.cratekeys.items.CrateKeyItem;
import net.selvalor.loottable.LootTableAPI;
import net.selvalor.loottable.struct.LootTableType;
import net.selvalor.slotbot.SlotBotAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Main {

    /**
     * Unlike CraftBukkit's Main, which parses server options and runs the Minecraft server, this
     * loads each jar argument as a plug-in through its own class loader. It then runs standard
     * input one script line at a time, skipping blank and # lines and echoing each line with "> ".
     * A RuntimeException is printed as "! " so the script carries on, and the plug-ins are
     * disabled only once input ends.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        for (String jar : args) {
            URLClassLoader loader = new URLClassLoader(new URL[]{new File(jar).toURI().toURL()}, Main.class.getClassLoader());
            server.getPluginManager().loadPlugin(loader, new File("plugins"));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(server, line.trim().split(" +"));
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
        }
        server.getPluginManager().disablePlugins();
    }

    /**
     * The first word is tried as a world word (chest, claim, loot, explode, look, tick). Any other
     * first word names a player, whose second word is either a /command dispatched as that player
     * or one of the player actions below.
     */
    private static void run(CraftServer server, String[] w) {
        CraftWorld world = server.getWorld("world");
        switch (w[0]) {
            case "chest":
                block(world, w, 1).setType(Material.CHEST);
                return;
            case "claim":
                FactionUtils.claim(world.getBlockAt(Integer.parseInt(w[1]), 0, Integer.parseInt(w[2])).getLocation());
                return;
            case "loot":
                int amount = Integer.parseInt(w[3]);
                ItemStack loot = w[2].equals("note") ? MoneyNotesAPI.getMoneyNote(amount)
                        : w[2].equals("xp") ? ExpBottleAPI.getXpBottle(amount) : new ItemStack(Material.valueOf(w[2]), amount);
                LootTableAPI.addLootItem(LootTableType.valueOf(w[1]), loot);
                return;
            case "explode":
                world.explode(block(world, w, 1));
                return;
            case "look":
                look(world, block(world, w, 1));
                return;
            case "tick":
                for (int i = Integer.parseInt(w[1]); i > 0; i--) server.getScheduler().tick();
                return;
            default:
        }
        CraftPlayer player = server.getPlayer(w[0]);
        if (w[1].startsWith("/")) {
            String command = String.join(" ", w).substring(w[0].length() + 2);
            if (!server.dispatchCommand(player, command)) System.out.println("Unknown command.");
            return;
        }
        switch (w[1]) {
            case "op":
                player.setOp(true);
                return;
            case "money":
                EconomyUtils.depositBalance(player, Double.parseDouble(w[2]));
                return;
            case "key":
                give(player, CrateKeyItem.getItem(CrateKeyType.valueOf(w[2])), Integer.parseInt(w[3]));
                return;
            case "ticket":
                give(player, SlotBotAPI.getTicket(), Integer.parseInt(w[2]));
                return;
            case "place":
                player.place(block(world, w, 2));
                return;
            case "break":
                player.breakBlock(block(world, w, 2));
                return;
            case "use":
                player.rightClick(block(world, w, 2));
                return;
            case "click":
                player.click(Integer.parseInt(w[2]));
                return;
            case "show":
                System.out.println("  balance " + NumberUtils.formatMoney(EconomyUtils.getBalance(player)) + ", experience " + player.getTotalExperience());
                print("  inventory", player.getInventory());
                if (player.getOpenInventory() != null) print("  menu", player.getOpenInventory().getTopInventory());
                return;
            default:
                System.out.println("Unknown line.");
        }
    }

    private static Block block(CraftWorld world, String[] w, int from) {
        return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static void give(CraftPlayer player, ItemStack item, int amount) {
        item.setAmount(amount);
        player.getInventory().addItem(item);
    }

    private static void look(CraftWorld world, Block block) {
        System.out.println("  block " + block.getType());
        if (block.getState() instanceof Chest) print("  chest", ((Chest) block.getState()).getInventory());
        Chunk chunk = world.getHandle().getChunkIfLoaded(block.getLocation().getBlockX() >> 4, block.getLocation().getBlockZ() >> 4);
        for (java.util.List<Entity> slice : chunk.entitySlices) {
            for (Entity entity : slice) {
                CraftItem item = (CraftItem) entity.getBukkitEntity();
                if (item.getLocation().getBlock() == block) System.out.println("  lying there: " + text(item.getItemStack()));
            }
        }
    }

    private static void print(String title, Inventory inventory) {
        System.out.println(title + " \"" + ChatColor.stripColor(inventory.getTitle()) + "\":");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) System.out.println("    " + slot + ": " + text(item));
        }
    }

    private static String text(ItemStack item) {
        java.util.List<String> lore = item.getItemMeta().getLore();
        return ChatColor.stripColor(item + (lore == null || lore.isEmpty() ? "" : " " + lore));
    }
}
