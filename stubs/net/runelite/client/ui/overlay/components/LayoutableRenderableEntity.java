/* Stand-in for the client: one line of a panel, drawn at the top of the given width; returns its size. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
	Dimension render(Graphics2D graphics, int width);
}
