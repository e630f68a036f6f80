/*
 * Turns a placed custom block item into tracked block data. A placement is refused with a chat
 * message and a cancelled event when the location is wilderness, the player cannot afford the
 * place price, or the chunk already holds a block of that type. Otherwise the price is withdrawn
 * and a new instance of the type's class is placed at the block. If it is LevelAble it takes the
 * item's level, and it is then added to the manager's cache.
 */
package net.selvalor.customblocks.listeners;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.customblocks.CustomBlocks;
import net.selvalor.customblocks.CustomBlocksAPI;
import net.selvalor.customblocks.data.CustomBlockManager;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.CustomBlockType;
import net.selvalor.customblocks.struct.abilities.LevelAble;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class CustomBlockPlaceListener implements Listener {

	private CustomBlockManager customBlockManager;
	private CustomBlocks customBlocks;
	
	public CustomBlockPlaceListener(CustomBlocks plugin) {
		this.customBlocks = plugin;
		this.customBlockManager = plugin.getCustomBlockManager();
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlace(BlockPlaceEvent event) throws IllegalAccessException, InstantiationException {
		ItemStack item = event.getItemInHand();
		// Already-cancelled placements are ignored, so no check or charge runs for them.
		if(event.isCancelled()) return;
		if(CustomBlocksAPI.isCustomBlockItem(item)) {
			CustomBlockType type = CustomBlocksAPI.getTypeFromItem(item);
			if(FactionUtils.isWilderness(event.getBlock().getLocation())) {
				event.getPlayer().sendMessage(CC.translate("&c&l(!)&c You cannot place custom blocks in wilderness!"));
				event.setCancelled(true);
				return;
			}
			if(!EconomyUtils.hasBalance(event.getPlayer(), type.getPlacePrice())) {
				event.getPlayer().sendMessage(CC.translate("&c&l(!)&c You do not have enough money to place the " + type.getDisplayName() + " Custom Block!"));
				event.setCancelled(true);
				return;
			}
			if(CustomBlocksAPI.chunkContainsCustomBlock(event.getBlock().getLocation(), type)) {
				event.getPlayer().sendMessage(CC.translate("&c&l(!)&c This chunk already contains a " + type.getDisplayName() + " Custom Block!"));
				event.setCancelled(true);
				return;
			}
			// Charging happens only after all three checks pass, and the event stays uncancelled
			// so the skull is placed as normal.
			event.getPlayer().sendMessage(CC.translate("&c&l- $" + NumberUtils.formatMoney(type.getPlacePrice())));
			EconomyUtils.withdrawBalance(event.getPlayer(), type.getPlacePrice());
			// Class.newInstance needs an accessible no-argument constructor on the type's class.
			// Its checked exceptions are declared on the handler, not caught.
			CustomBlock customBlock = type.getCustomBlockClass().newInstance();

			customBlock.setLocation(event.getBlock().getLocation());
			if(customBlock instanceof LevelAble) {
				((LevelAble) customBlock).setLevel(CustomBlocksAPI.getLevelFromItem(item));
			}

			// Caching makes this location visible to lookups such as the interact listener's
			// getCustomBlockData.
			customBlockManager.addToCache(customBlock);
		}
	}
}
