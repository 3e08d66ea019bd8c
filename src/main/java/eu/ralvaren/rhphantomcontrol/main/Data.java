/*
 * Holds the shared chat prefix and no-permission message, read through static getters.
 */
package eu.ralvaren.RHPhantomControl.main;

public class Data {
	
	private static String prefix = "§8[§9§lRHPhantomControl§8] ";          //Setting your prefix
	/**
	 * Built from prefix at class load, so prefix must stay declared above it.
	 */
	private static String noPerm = prefix + "§7Dazu hast du §ckeinen §7Zugriff.";
	
	public static String getPrefix() {
		return prefix;
	}
	
	public static String getNoPerm() {
		return noPerm;
	}
	
}
