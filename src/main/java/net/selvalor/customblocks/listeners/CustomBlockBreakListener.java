/*
 * Handles a tracked custom block leaving the world, either broken by a player, who pays the type's
 * mine price, or caught in an explosion, which charges nothing. Both paths look up the block's
 * data by location through CustomBlocksAPI, set the block to air, and drop an item rebuilt from
 * the type and level. They then remove the data from the manager's cache so that location is no
 * longer tracked.
 */
package net.selvalor.customblocks.listeners;

import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.customblocks.CustomBlocks;
import net.selvalor.customblocks.CustomBlocksAPI;
import net.selvalor.customblocks.data.CustomBlockManager;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.CustomBlockType;
import net.selvalor.customblocks.struct.abilities.LevelAble;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class CustomBlockBreakListener implements Listener {

	private CustomBlockManager customBlockManager;
	private CustomBlocks customBlocks;
	
	public CustomBlockBreakListener(CustomBlocks plugin) {
		this.customBlocks = plugin;
		this.customBlockManager = plugin.getCustomBlockManager();
	}
	
	/**
	 * Runs at HIGH priority and returns early on an already-cancelled event, so protected blocks
	 * are neither charged nor dropped.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBreak(BlockBreakEvent event) {
		if(event.isCancelled()) return;

		if(CustomBlocksAPI.isCustomBlock(event.getBlock().getLocation())) {
			CustomBlock customBlockData = CustomBlocksAPI.getCustomBlockData(event.getBlock().getLocation());
			CustomBlockType type = customBlockData.getType();

			// The balance check comes before any change, so a player who cannot pay leaves the
			// block and the cache untouched.
			if(!EconomyUtils.hasBalance(event.getPlayer(), type.getMinePrice())) {
				event.getPlayer().sendMessage(CC.translate("&c&l(!)&c You do not have enough money to mine the " + type.getDisplayName() + " Custom Block!"));
				event.setCancelled(true);
				return;
			}
			// Level stays 0 for data that is not LevelAble, and build(0) then gives an item with
			// no level suffix or level tag.
			int level = 0;
			if(customBlockData instanceof LevelAble) {
				level = ((LevelAble) customBlockData).getLevel();
			}

			// Cancelling stops vanilla from breaking the block itself. The block is then cleared
			// by hand and only the item built from the type is dropped, which keeps the level in
			// the item's tags.
			event.setCancelled(true);
			event.getBlock().setType(Material.AIR);
			event.getBlock().getLocation().getWorld().dropItemNaturally(event.getBlock().getLocation(), customBlockData.getType().build(level));
			EconomyUtils.withdrawBalance(event.getPlayer(), type.getMinePrice());
			event.getPlayer().sendMessage(CC.translate("&c&l- $" + NumberUtils.formatMoney(type.getMinePrice())));
			customBlockManager.removeFromCache(customBlockData);
		}
	}


	@EventHandler
	public void onExplode(EntityExplodeEvent event) {
		if(event.isCancelled()) return;

		List<Block> blockList = event.blockList();
		for(Block block : blockList) {
			// Explosions charge no mine price. Only skulls (what a custom block item places) at a
			// cached location are handled; every other block in the list keeps vanilla explosion
			// behaviour.
			if(block.getType() == Material.SKULL && CustomBlocksAPI.isCustomBlock(block.getLocation())) {
				block.getDrops().clear();
				CustomBlock customBlockData = CustomBlocksAPI.getCustomBlockData(block.getLocation());
				block.setType(Material.AIR);
				int level = 0;
				if(customBlockData instanceof LevelAble) {
					level = ((LevelAble) customBlockData).getLevel();
				}
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), customBlockData.getType().build(level));
				customBlockManager.removeFromCache(customBlockData);
			}
		}
	}
}
