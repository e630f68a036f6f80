/*
 * Shared harness that starts a server, enables the plug-in from a temporary plugins folder and
 * offers helpers for players, ticks, blocks, placement and dropped items. All fields are static
 * and set once per class, so balances, claims and cached blocks carry over between the test
 * methods of a class. That is why the tests pick distinct player names and coordinates.
 */
package net.selvalor.customblocks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.CustomBlockType;
import net.selvalor.customblocks.utils.ChunkUtil;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in on the stand-in server, as the server does, once per test class (each class runs in a JVM
 * of its own).
 */
abstract class PluginTest {

    /**
     * JUnit creates one temporary folder per class and deletes it afterwards. The plug-in's data
     * folder is CustomBlocks under it.
     */
    @TempDir
    static File pluginsFolder;
    static CraftServer server;
    static CraftWorld world;

    @BeforeAll
    static void enable() throws Exception {
        server = new CraftServer();
        world = server.getWorld("world");
        server.getPluginManager().loadPlugin(PluginTest.class.getClassLoader(), pluginsFolder);
    }

    /**
     * The deposit adds to whatever balance that player already holds.
     */
    static CraftPlayer player(String name, double money) {
        CraftPlayer player = server.getPlayer(name);
        EconomyUtils.depositBalance(player, money);
        return player;
    }

    /**
     * Gives the newest message with colours stripped, or "" when none was sent, so a missing
     * message fails an assertion instead of throwing.
     */
    static String lastMessage(CraftPlayer player) {
        List<String> messages = player.getMessages();
        return messages.isEmpty() ? "" : ChatColor.stripColor(messages.get(messages.size() - 1));
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.getScheduler().tick();
    }

    /**
     * Every test block is at y 64 in the overworld, and its chunk is (x >> 4, z >> 4).
     */
    static Block block(int x, int z) {
        return world.getBlockAt(x, 64, z);
    }

    /**
     * The player places an item of that type and level at the block, in a claimed chunk; gives the block cached
     * there.
     */
    static CustomBlock place(CraftPlayer player, CustomBlockType type, int level, Block block) {
        // Claiming first gets past the wilderness refusal, and the item goes into slot 0 to be
        // placed. When placement is refused, nothing is cached and null comes back.
        FactionUtils.claim(block.getLocation());
        player.getInventory().setItem(0, type.build(level));
        player.place(block);
        return CustomBlocks.getInstance().getCustomBlockManager().getCustomBlockData(block.getLocation());
    }

    /**
     * The items lying in the world at that location, as ChunkUtil finds them.
     */
    static List<ItemStack> dropsAt(Location location) {
        List<ItemStack> drops = new ArrayList<>();
        // Shifting by 4 floors negative coordinates, so x -1 maps to chunk -1.
        Chunk chunk = ChunkUtil.getIfLoaded(location.getBlockX() >> 4, location.getBlockZ() >> 4, location.getWorld());
        for (CraftEntity entity : ChunkUtil.getEntities(chunk)) {
            // Location.equals compares the world, the coordinates, yaw and pitch exactly. Any
            // matching entity is cast to Item, so another kind of entity at that spot would throw.
            if (entity.getLocation().equals(location)) drops.add(((Item) entity).getItemStack());
        }
        return drops;
    }
}
