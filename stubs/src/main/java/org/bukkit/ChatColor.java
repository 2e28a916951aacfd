// Stand-in for org.bukkit.ChatColor: chat colour codes.
package org.bukkit;

public enum ChatColor {

	DARK_RED('4'), GRAY('7');

	private final char code;

	private ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Unlike Bukkit, which also lowercases the code letter, this stub keeps its case.
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}

}
