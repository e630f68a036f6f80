/*
 * Base data for a placed custom block: its fixed type and its location. getKey and setKey
 * serialise the location so it serves as the storage key.
 */
package net.selvalor.customblocks.struct;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import net.selvalor.storageutils.utils.KeyToSave;
import net.selvalor.storageutils.utils.LocationDeserializer;
import net.selvalor.storageutils.utils.LocationSerializer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

@Getter
@Setter
@RequiredArgsConstructor
public abstract class CustomBlock implements KeyToSave {

	private Location location;
	private final CustomBlockType type;

	@Override
	public String getKey() {
		return LocationSerializer.serialize(location);
	}

	@Override
	public void setKey(String key) {
		location = LocationDeserializer.deserialize(key);
	}

	/**
	 * Does nothing unless a subclass overrides it. The interact listener calls it on right-click.
	 */
	public void onClick(Player clicker) {
		// No action by default
	}
}
