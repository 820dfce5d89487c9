/*
 * Plugin entry point: on enable it publishes itself as the shared instance, writes the default
 * config if none exists, and routes the vote command to VotesDelete.
 */
package ru.norvinex.bl.votes;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class VotesMain extends JavaPlugin {

	public static VotesMain instance;
	
	
	
	File config = new File(getDataFolder() + File.separator + "config.yml");
	
	
	
	public void onEnable() {
		
		instance = this;
		
		if (!config.exists()) {
		
			saveDefaultConfig();
			
			getConfig().options().copyDefaults(true);
			
		}
		
		getCommand("vote").setExecutor(new VotesDelete());
		
	}
	
}
