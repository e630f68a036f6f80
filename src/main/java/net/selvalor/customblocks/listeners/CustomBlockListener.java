/*
 * Routes right-clicks on a tracked custom block to that block's onClick, after looking up its data
 * in the manager's cache by the clicked location.
 */
package net.selvalor.customblocks.listeners;

import net.selvalor.customblocks.CustomBlocks;
import net.selvalor.customblocks.data.CustomBlockManager;
import net.selvalor.customblocks.struct.CustomBlock;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class CustomBlockListener implements Listener {

	private CustomBlockManager customBlockManager;
	private CustomBlocks customBlocks;
	public CustomBlockListener(CustomBlocks plugin) {
		this.customBlocks = plugin;
		this.customBlockManager = plugin.getCustomBlockManager();
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onInteract(PlayerInteractEvent event) {
		// Only RIGHT_CLICK_BLOCK gets past here, so the clicked block used below is present. Left
		// clicks and clicks on air fall through.
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(event.isCancelled()) return;

		if(customBlockManager.getCustomBlockData(event.getClickedBlock().getLocation()) != null) {

			// Cancelled before onClick runs so that the vanilla interaction with the block does
			// not also happen.
			event.setCancelled(true);
			CustomBlock customBlock = customBlockManager.getCustomBlockData(event.getClickedBlock().getLocation());
			customBlock.onClick(event.getPlayer());

		}
	}
}
