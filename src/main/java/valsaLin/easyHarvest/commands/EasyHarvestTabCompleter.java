/*
 * Suggests completions for /easyharvest based on how many words have been typed. Each position
 * draws from a fixed word list, filtered by StringUtil.copyPartialMatches against the word being
 * typed. A new list is built on every call, and it stays empty when nothing matches or when more
 * than three words are present.
 */
package valsaLin.easyHarvest.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class EasyHarvestTabCompleter implements TabCompleter{
    
    private final String[] commands = new String[]{"help", "reload", "seedler"};
    private final String[] seedlerCommands = new String[]{"enable", "diameter"};
    private final String[] seedlerEnableCommands = new String[]{"true", "false"};
    private final String[] seedlerDiameterCommands = new String[]{"1", "3", "5"};
    
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> completion = new ArrayList<>();
        
        switch(args.length){
            case 1 -> {
                // Matching is by prefix, so "re" yields "reload" and an empty word yields all
                // three commands.
                StringUtil.copyPartialMatches(args[0], List.of(commands), completion);
            }
            case 2 -> {
                if(args[0].equals("seedler")){
                    StringUtil.copyPartialMatches(args[1], List.of(seedlerCommands), completion);
                }else if(args[0].equals("enable")){
                    StringUtil.copyPartialMatches(args[1], List.of(seedlerEnableCommands), completion);
                }
            }
            // The third word's suggestions depend on the second: numbers for diameter, true or
            // false for enable.
            case 3 -> {
                switch(args[0]){
                    case "seedler" -> {
                        if(args[1].equals("diameter")){
                            StringUtil.copyPartialMatches(args[2], List.of(seedlerDiameterCommands), completion);
                        }else if(args[1].equals("enable")){
                             StringUtil.copyPartialMatches(args[2], List.of(seedlerEnableCommands), completion);
                        }
                    }
                }
            }
        }
        
        // An empty list means the client is offered no suggestions.
        return completion; 
    } 
}
