// Stand-in for the Bukkit API's SimpleCommandMap: commands by lower-case label and alias.
package org.bukkit.command;

import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {

    protected final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * Registers the command under its label and each of its aliases, where those are still free.
     */
    @Override
    public boolean register(String label, String fallbackPrefix, Command command) {
        // The fallbackPrefix is ignored; Bukkit also registers the command under prefix:label, so
        // a taken label stays reachable that way.
        for (String alias : command.getAliases()) knownCommands.putIfAbsent(alias.toLowerCase(), command);
        return knownCommands.putIfAbsent(label.toLowerCase(), command) == null;
    }

    @Override
    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = getCommand(words[0]);
        if (command == null) return false;
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        return command.execute(sender, words[0], args);
    }
}
