/*
 * Handles the vote command and its subcommands: help, add, for, del, list and deletevote. Each
 * call builds a VotesUtils, which reads and writes candidate counts and voter flags in the plugin
 * config held by VotesMain.instance, so that instance must be set before any command runs. The
 * list subcommand copies counts from the config into a static map, sorts it by count and prints
 * the top ten. The del and deletevote subcommands also drop entries from that map so that later
 * lists do not show removed candidates. Unknown subcommands, and for without a name, end with a
 * false return.
 */
package ru.norvinex.bl.votes;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class VotesDelete implements CommandExecutor {
	
	
	
	/**
	 * Shared by all senders. "list" fills it with name-to-count pairs, "del" drops the sender's pair
	 * and "deletevote" empties it.
	 */
	private static HashMap<String, Integer> votes = new HashMap<String, Integer>();
	
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("vote")) {
			
			VotesUtils util = new VotesUtils();
			
			if (args.length == 0) {
				
				util.sendHelp(sender);
				return true;
				
			}
			
			// Lowercasing the first argument in place makes subcommand matching case-insensitive,
			// e.g. ADD matches add.
			args[0] = args[0].toLowerCase();
			
			switch (args[0]) {
			
				case "help": {
					util.sendHelp(sender);
					return true;
				}
				case "add": {
					
					if (util.hasVote(sender.getName())) {
					
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cВы уже выставили свою кандидатуру"));
						return true;
						
					}
					
					util.addVote(sender.getName());
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', VotesMain.instance.getConfig().getString("messages.add")));
					return true;
				}
				case "for": {
					
					// Each sender gets one vote in total, not one per candidate: the flag set by
					// forVote is checked before the target name is even read.
					if (util.hasGiveVote(sender.getName())) {
					
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cВы уже голосовали за кандидата"));
						return true;
						
					}
				
					if (args.length > 1 && args[1] != null) {
						
						// The typed name goes through the offline-player lookup, and the returned
						// name is used as the config key for both the candidacy check and the
						// count.
						String name = Bukkit.getOfflinePlayer(args[1]).getName();
						
						if (!util.hasVote(name)) { 
							
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cДанный игрок не подавал свою кандидатуру!"));
							return true;
							
						}
						
						util.forVote(name, sender.getName());
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', VotesMain.instance.getConfig().getString("messages.for").replace("%player", name)));
						return true;
						
					}
					
					// Reached only when no target name was given; breaking out leads to the false
					// return, which Bukkit answers with the command's usage text.
					break;
				}
				
				case "del": {
				
					if (!util.hasVote(sender.getName())) {
					
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cУ Вас нет кандидатуры!"));
						return true;
						
					}
					
					util.deleteVote(sender.getName());
					// The list cache only ever gains or overwrites entries, so without this
					// removal the withdrawn candidate would keep appearing in later lists.
					votes.remove(sender.getName());
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aВы успешно удалили свою кандидатуру!"));
					return true;
				}
				case "list": {
					
					int count = 1;
					
					// Russian plural form of "vote" matching the count
					String sklon = "";
					
					// Only players the server knows as offline players are scanned, so a config
					// entry for any other name is not added to the cache here.
					for (OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers()) {
						
						if (util.hasVote(offlinePlayer.getName())) {
							
							if (util.getVotes(offlinePlayer.getName()) >= 0) {
								
								votes.put(offlinePlayer.getName(), util.getVotes(offlinePlayer.getName()));
								
							}
							
						}
						
					}
					
					Object[] voteBuff = votes.entrySet().toArray();
					
					// Sorts entries by count, highest first: counts 3, 0 and 5 come out as 5, 3,
					// 0.
					Arrays.sort(voteBuff, new Comparator() {
					
						public int compare(Object o1, Object o2) {
							return ((Map.Entry<String, Integer>)o2).getValue().compareTo(((Map.Entry<String, Integer>)o1).getValue());
							
						}
					});
				
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aСписок избираемых: "));
					
					for (Object entry: voteBuff) {
						
						// Only the first ten sorted entries are printed; count still rises for the
						// rest, but nothing else uses it.
						if (count <= 10) {
						
							String player = Bukkit.getOfflinePlayer(((Map.Entry<String, Integer>)entry).getKey()).getName();
							
							// A candidate with no votes is printed without a number or word, e.g.
							// 2. Name.
							if (((Map.Entry<String, Integer>)entry).getValue() == 0) {
							
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + count + ". " + player));
								
							} else {
							
								// Picks the word form by count: 1 gives the first form, 2 to 4 the
								// second, and 5 or more the third, e.g. a count of 3 prints 3
								// голоса.
								if (((Map.Entry<String, Integer>)entry).getValue() == 1) {
									
									sklon = "голос";
									
								} else {
									
									if (((Map.Entry<String, Integer>)entry).getValue() == 2) {
									
										sklon = "голоса";
										
									} else {
									
										if (((Map.Entry<String, Integer>)entry).getValue() == 3) {
										
											sklon = "голоса";
											
										} else {
										
											if (((Map.Entry<String, Integer>)entry).getValue() == 4) {
											
												sklon = "голоса";
												
											}
											
										}
										
									}
									
								}
								
								if (((Map.Entry<String, Integer>)entry).getValue() >= 5) {
											
									sklon = "голосов";
											
								}
								
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e" + count + ". " + player + " &f- &6" + ((Map.Entry<String, Integer>)entry).getValue()) + " " + sklon);
								

							}
							
						}
						
						count++;
					}
					
					return true;
					
				}
				case "deletevote": {
					
					// Only senders with the votes.delete permission may reset the election.
					if (!sender.hasPermission("votes.delete")) {
					
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cУ Вас нет прав на выполнение данной команды!"));
						return true;
						
					}
					
					// Clears both candidates and voter flags in the config, then the list cache,
					// so everyone can stand and vote again.
					util.deleteAll();
					votes.clear();
					
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', VotesMain.instance.getConfig().getString("messages.deletevote")));
					return true;
					
				}
				
			}
			
		}
		
		return false;
		
	}
	
}
