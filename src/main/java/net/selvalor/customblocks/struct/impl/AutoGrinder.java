/*
 * Custom block that, while activated within the last hour, adds experience and may store one crate
 * key on each onTick call, with the chances and the experience gain scaled by its level. activate
 * stamps lastActivated, isActive compares that stamp to the clock, and onTick does nothing outside
 * that window. Key counts live in a per-type map: addKey raises a count, removeKey lowers it, and
 * onTick caps each type at getMaxKeys(level). Clicking the block opens a new AutoGrinderGui bound
 * to it.
 */
package net.selvalor.customblocks.struct.impl;

import java.util.HashMap;
import java.util.Map;

import net.selvalor.cratekeys.enums.CrateKeyType;
import net.selvalor.customblocks.CustomBlocks;
import net.selvalor.customblocks.guis.AutoGrinderGui;
import net.selvalor.customblocks.struct.CustomBlock;
import net.selvalor.customblocks.struct.CustomBlockType;
import net.selvalor.customblocks.struct.abilities.ActivateAble;
import net.selvalor.customblocks.struct.abilities.LevelAble;
import net.selvalor.customblocks.struct.abilities.TickAble;
import net.selvalor.customblocks.utils.config.ConfigManager;

import org.bukkit.entity.Player;

public class AutoGrinder extends CustomBlock implements LevelAble, TickAble, ActivateAble {
    /**
     * Experience collected so far; onTick adds to it on each call while the block is active.
     */
    private Integer exp;
    private Map<CrateKeyType, Integer> keys;
    /**
     * Starts at 0, where every chance and the experience gain in onTick multiply out to zero, so
     * the block earns nothing until a level is set.
     */
    private Integer level=0;
    /**
     * Epoch milliseconds of the last activation; 0 puts the one-hour window far in the past, so a
     * new block starts inactive.
     */
    private Long lastActivated;

    public AutoGrinder() {
        super(CustomBlockType.AUTO_GRINDER);
        this.exp=0;
        this.keys=new HashMap<>();
        this.lastActivated=0L;
    }

    @Override
    public void onClick(Player clicker) {
        // A new GUI is built on every click, bound to this block and the clicking player.
        AutoGrinderGui autoGrinderGui = new AutoGrinderGui(clicker, this);
        autoGrinderGui.getGui().open(clicker);
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void onTick() {
        if (!isActive()) return;
        // Each config chance is read as a percentage and scaled by level: a commonKeyChance of 2
        // at level 3 gives 2 × 0.01 × 3 = 0.06, a 6% roll.
        double commonKeyChance = CustomBlocks.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.SETTINGS).getDouble("commonKeyChance") * 0.01 * level;
        double rareKeyChance = CustomBlocks.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.SETTINGS).getDouble("rareKeyChance") * 0.01 * level;
        double mythicKeyChance = CustomBlocks.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.SETTINGS).getDouble("mythicKeyChance") * 0.01 * level;
        int expPer = CustomBlocks.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.SETTINGS).getInt("expPer") * level;
        // Experience is granted before the key rolls, so it is kept even when a key cap ends the
        // call early.
        exp+=expPer;
        // Every branch draws a fresh random number, so at most one key is added per call, and a
        // lower tier is rolled only after the higher tier's roll fails.
        if (Math.random() < mythicKeyChance) {
            // A full mythic count returns at once, so a successful roll here never falls through
            // to the rare or common tiers.
            if (keys.getOrDefault(CrateKeyType.MYTHIC_KEY, 0) >= getMaxKeys(level)) return;
            addKey(CrateKeyType.MYTHIC_KEY);
        } else if (Math.random() < rareKeyChance) {
            if (keys.getOrDefault(CrateKeyType.ABYSS_KEY, 0) >= getMaxKeys(level)) return;
            addKey(CrateKeyType.ABYSS_KEY);
        } else if (Math.random() < commonKeyChance) {
            if (keys.getOrDefault(CrateKeyType.SEASON_KEY, 0) >= getMaxKeys(level)) return;
            addKey(CrateKeyType.SEASON_KEY);
        }
    }

    @Override
    public boolean isActive(){
        // 3,600,000 ms is one hour, so the block stays active for an hour after lastActivated.
        return System.currentTimeMillis()<(lastActivated+3600000);
    }

    @Override
    public void activate(Player player){
        lastActivated=System.currentTimeMillis();
    }

    @Override
    public double getActivationPrice() {
        // The setting is read as an int and widened to double.
        return CustomBlocks.getInstance().getConfigManager().getConfig(ConfigManager.ConfigFile.SETTINGS).getInt("autoGrinderActivationPrice");
    }

    @Override
    public void setLastActivated(long lastActivated) {
        this.lastActivated=lastActivated;
    }

    /**
     * Raises the count for a type by one, or adds the type at 1 if it is absent. There is no cap
     * check here; onTick checks the cap before calling.
     */
    public void addKey(CrateKeyType type){
        if (!keys.containsKey(type)){
            keys.put(type, 1);
        } else {
            int current = keys.get(type);
            keys.put(type, current+1);
        }
    }

    public void removeKey(CrateKeyType type){
        // Expects the type to be present already, since an absent key gives null and unboxing it
        // throws.
        keys.put(type, keys.get(type)-1);
    }

    /**
     * Maps the current level to a price. Any value outside 1 to 5, including the starting level 0,
     * falls to the default of 5,000,000.
     */
    public double getUpgradePrice(int currentLevel) {
        switch (currentLevel) {
            case 1:
                return 50000000;
            case 2:
                return 100000000;
            case 3:
                return 250000000;
            case 4:
                return 500000000;
            case 5:
                return 1000000000;
            default:
                return 5000000;
        }
    }

    /**
     * Per-type key cap for a level; the default gives level 0 the same cap of 512 as level 1.
     */
    public int getMaxKeys(int level) {
        switch (level) {
            case 1:
                return 512;
            case 2:
                return 1024;
            case 3:
                return 2048;
            case 4:
                return 3456;
            case 5:
                return 5504;
            default:
                return 512;
        }
    }

    public Integer getExp() {
        return exp;
    }

    /**
     * Returns the live map, so changes made by callers alter the block's stored keys.
     */
    public Map<CrateKeyType, Integer> getKeys() {
        return keys;
    }

    public Long getLastActivated(){
        return lastActivated;
    }

    public void setExp(Integer exp) {
        this.exp = exp;
    }

    public void setKeys(Map<CrateKeyType, Integer> keys) {
        this.keys = keys;
    }

}
