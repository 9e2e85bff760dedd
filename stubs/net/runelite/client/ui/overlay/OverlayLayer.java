/* Stand-in for the client: the overlay layer that the plugin uses. */
package net.runelite.client.ui.overlay;

public enum OverlayLayer {
	ALWAYS_ON_TOP
}
