/* Stand-in for the client: the place of an overlay that the plugin uses. */
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
	ABOVE_CHATBOX_RIGHT
}
