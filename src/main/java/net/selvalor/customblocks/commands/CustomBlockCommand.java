/*
 * Handles the customblocks command and its aliases cblocks and customblock through the command
 * framework. With no subcommand it opens the custom blocks menu. give hands the sender a block
 * item of a named type and level, and reload rereads the config files; both subcommands need
 * cranked.admin.
 */
package net.selvalor.customblocks.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.customblocks.CustomBlocks;
import net.selvalor.customblocks.guis.CustomBlocksGui;
import net.selvalor.customblocks.struct.CustomBlockType;

import org.bukkit.entity.Player;

@Command("customblocks")
@Alias({"cblocks", "customblock"})
public class CustomBlockCommand extends CommandBase {

    @Default
    public void onDefault(Player player) {
        player.sendMessage(CC.translate("&e&l(!)&e Opening the Custom Blocks Menu..."));

        CustomBlocksGui customBlocksGui = null;
        try {
            customBlocksGui = new CustomBlocksGui(player);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }

        customBlocksGui.getGui().open(player);
    }

    @SubCommand("give")
    @Permission("cranked.admin")
    public void onGive(Player player, String type, Integer level) {
        // The framework hands in a level that is not a number as null; it answers with its own message.
        if (level == null) {
            sendMessage("cmd.wrong.usage", player);
            return;
        }
        // valueOf matches the constant name exactly, case included, and throws for an unknown
        // type; the built item goes into the sender's own inventory.
        player.getInventory().addItem(CustomBlockType.valueOf(type).build(level));
        player.sendMessage(CC.Green + "Received Custom Block!");
    }

    @SubCommand("reload")
    @Permission("cranked.admin")
    public void onReload(Player player) {
        // Only the config files are reloaded; block data already loaded in the manager is left
        // untouched.
        CustomBlocks.getInstance().getConfigManager().reloadFiles();
        player.sendMessage(CC.Green + "Reloaded Custom Blocks");
    }

}
