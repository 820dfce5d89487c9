/*
 * Reads and writes election data in the config of VotesMain.instance. Under votes, each
 * candidate's name maps to a vote count; under giveVotes, each voter's name maps to true once they
 * have voted. A candidate exists while its key is present, even at zero votes. Each method that
 * changes data saves the config before returning.
 */
package ru.norvinex.bl.votes;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class VotesUtils {
	
	
	
	public void sendHelp (CommandSender player) {
		
		List<String> help = VotesMain.instance.getConfig().getStringList("messages.help");
			
		for (String line : help) {
		
			line = ChatColor.translateAlternateColorCodes('&', line);
				
			player.sendMessage(line);
				
		}
	
	}
	
	
	
	public void addVote(String name) {
		
		VotesMain.instance.getConfig().set("votes." + name, 0);
		VotesMain.instance.saveConfig();
		
	}
	
	public boolean hasVote(String name) {
		
		if (VotesMain.instance.getConfig().get("votes." + name) != null) {
			
			return true;
			
		}
		
		return false;
		
	}
	
	public boolean hasGiveVote(String name) {
		
		if (VotesMain.instance.getConfig().getBoolean("giveVotes." + name)) {
			
			return true;
			
		}
		
		return false;
		
	}
	
	public void forVote(String name, String sender) {
		
		VotesMain.instance.getConfig().set("giveVotes." + sender, true);
		// getVotes returns 0 for a missing key, so a count of 2 becomes 3 here; the voter flag is
		// set first, and both are saved together below.
		VotesMain.instance.getConfig().set("votes." + name, getVotes(name) + 1);
		VotesMain.instance.saveConfig();
		
	}
	
	public void deleteVote(String name) {
		
		VotesMain.instance.getConfig().set("votes." + name, null);
		VotesMain.instance.saveConfig();
		
	}
	
	public int getVotes(String name) {
		
		return VotesMain.instance.getConfig().getInt("votes." + name);
		
	}
	
	public void deleteAll() {
	
		for (String key: VotesMain.instance.getConfig().getConfigurationSection("votes").getKeys(false)) {
			
			VotesMain.instance.getConfig().set("votes." + key, null);
			VotesMain.instance.saveConfig();
			
		}
		
		for (String key: VotesMain.instance.getConfig().getConfigurationSection("giveVotes").getKeys(false)) {
			
			VotesMain.instance.getConfig().set("giveVotes." + key, null);
			VotesMain.instance.saveConfig();
			
		}
		
		VotesMain.instance.saveConfig();
		
	}
	
}
