/* Stand-in for the client: an overlay drawn as one panel, whose lines are built anew each frame. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Setter;

import net.runelite.client.ui.overlay.components.PanelComponent;

@Setter
public abstract class OverlayPanel {
	protected final PanelComponent panelComponent = new PanelComponent();
	/**
	 * Set but never read here; the client places overlays by them.
	 */
	private OverlayPosition position;
	private OverlayLayer layer;
	private OverlayPriority priority;

	public Dimension render(Graphics2D graphics) {
		Dimension dimension = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return dimension;
	}
}
