/* Stand-in for the client: the overlay priority that the plugin uses. */
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
	MED
}
