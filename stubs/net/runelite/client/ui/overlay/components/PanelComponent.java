/* Stand-in for the client: draws its children one under the other inside its border. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
public class PanelComponent {
	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	/**
	 * Draws no background, unlike the client's panel.
	 */
	public Dimension render(Graphics2D graphics) {
		int width = preferredSize.width - border.x - border.width;
		int y = border.y;
		for (LayoutableRenderableEntity child : children) {
			graphics.translate(border.x, y);
			int height = child.render(graphics, width).height;
			graphics.translate(-border.x, -y);
			y += height;
		}
		return new Dimension(preferredSize.width, y + border.height);
	}
}
