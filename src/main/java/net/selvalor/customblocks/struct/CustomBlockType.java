/*
 * Defines each kind of custom block with its display name, colour, prices, lore, implementing
 * class and skull skin, and builds the item a player places. build makes a skull item named and
 * lored from these fields. It then tags the item with a cosmicType marker and a customBlockData
 * compound holding the type name and, when it is non-zero, the level.
 */
package net.selvalor.customblocks.struct;

import de.tr7zw.nbtapi.NBTCompound;
import de.tr7zw.nbtapi.NBTItem;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.crankedutils.utils.items.SkullUtils;
import net.selvalor.customblocks.struct.impl.AutoGrinder;
import net.selvalor.customblocks.struct.impl.KeyOpener;
import net.selvalor.customblocks.struct.impl.SlotOpener;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

/**
 * Lombok's required-args constructor takes the fields in declaration order. Each constant's
 * arguments must therefore stay in the order displayName, color, minePrice, placePrice, lore,
 * customBlockClass, skin.
 */
@Getter
@RequiredArgsConstructor
public enum CustomBlockType {

	// BLOCK_TYPE DISPLAYNAME COLOR MINE_PRICE PLACE_PRICE LORE CLASS SKIN
	SLOTBOT_OPENER ("Roll Tickets Opener", ChatColor.GOLD, 250000, 250000, Arrays.asList(
			CC.translate("&7Roll all your tickets"),
			CC.translate("&7at once using the roll bot opener."),
			"",
			CC.translate("&7Place chests around the block"),
			CC.translate("&7to collect all the loot from the bot.")
	), SlotOpener.class, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUxYzJhNWM0ZDRjMzVmYzM3NTQyOTVmMzljMzMzZWY2NzhiZDJlZGFkOWM4OGYyZDE2ODBmMTQ5NjgyIn19fQ=="),
	KEY_OPENER ("Key Opener", ChatColor.AQUA, 250000, 250000, Arrays.asList(
			CC.translate("&7Open all your cratekeys"),
			CC.translate("&7at once using the key opener."),
			"",
			CC.translate("&7Place chests around the block"),
			CC.translate("&7to collect all the loot from the keys.")
	), KeyOpener.class, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjk4YmM2M2YwNWY2Mzc4YmYyOWVmMTBlM2Q4MmFjYjNjZWI3M2E3MjBiZjgwZjMwYmM1NzZkMGFkOGM0MGNmYiJ9fX0="),
	AUTO_GRINDER ("Key Grinder", ChatColor.YELLOW, 250000, 250000, Arrays.asList(
			CC.translate("&7Automatically grinds crate keys"),
			CC.translate("&7while being placed and activated."),
			"",
			CC.translate("&7Dug up from the deep depths of"),
			CC.translate("&7the gold mines, this custom block is"),
			CC.translate("&7essential for grinding Keys.")
	), AutoGrinder.class, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjIwNjU3ZTI0YjU2ZTFiMmY4ZmMyMTlkYTFkZTc4OGMwYzI0ZjM2Mzg4YjFhNDA5ZDBjZDJkOGRiYTQ0YWEzYiJ9fX0=");


	private final String displayName;
	private final ChatColor color;
	/**
	 * Both prices go to the economy utilities and are shown through NumberUtils.formatMoney. Each
	 * constant uses 250000 for both.
	 */
	private final double minePrice, placePrice;
	private final List<String> lore;
	/**
	 * The place listener instantiates this class reflectively, so each class given here needs a
	 * no-argument constructor.
	 */
	private final Class<? extends CustomBlock> customBlockClass;
	private final String skin;

	/**
	 * A level of 0 means no level, so the title gets no suffix and no level tag is written. For
	 * example, build(3) on KEY_OPENER gives a bold aqua Key Opener title followed by a grey (LVL
	 * 3).
	 */
	public ItemStack build(int level){
		String title;
		if(level != 0) {
			title = getColor() + "&l" + getDisplayName() + " &7(&fLVL " + level + "&7)";
		} else  {
			title = getColor() + "&l" + getDisplayName();
		}

		ItemStack block = new ItemBuilder(SkullUtils.getSkull(getSkin()))
				.setName(title)
				.addLoreLine(getColor() + "Price to Place: &f$" + NumberUtils.formatMoney(getPlacePrice()))
				.addLoreLine(getColor() + "Price to Mine: &f$" + NumberUtils.formatMoney(getMinePrice()))
				.addLoreLine("")
				.addLore(getLore())
				.addLoreLine("")
				.addLoreLine("&7Place custom block to use!")
				.colorize()
				.build();

		NBTItem nbtItem = new NBTItem(block);
		// Both compounds are created if missing. The level and type go in the nested
		// customBlockData compound, while cosmicType is set on the item's root tag.
		NBTCompound cosmicData = nbtItem.getOrCreateCompound("cosmicData");
		NBTCompound customBlockData = cosmicData.getOrCreateCompound("customBlockData");
		nbtItem.setString("cosmicType", "custom_block");
		if(level != 0) {
			customBlockData.setInteger("level", level);
		}
		// The type is stored by constant name, so renaming a constant changes what newly built
		// items carry.
		customBlockData.setString("type", name());

		return nbtItem.getItem();
	}
}
