// Stand-in for the Bukkit server API: an RGB colour.
package org.bukkit;

public final class Color {

	public static final Color PURPLE = new Color(0x800080);

	public final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}
}
