// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves: only what MobileYoga2 calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectUtils {

	/**
	 * Returns a DirectGraphics that draws through graphics and leaves its colour as it was.
	 */
	public static DirectGraphics getDirectGraphics(final Graphics graphics) {
		return new DirectGraphics() {

			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				if (manipulation != 0) {
					throw new IllegalArgumentException("manipulation " + manipulation + " is not supported");
				}
				graphics.drawImage(img, x, y, anchor);
			}

			public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
				int color = graphics.getColor();
				// The alpha is dropped here, whereas Nokia's API blends it.
				graphics.setColor(argbColor & 0xFFFFFF);
				graphics.fillTriangle(x1, y1, x2, y2, x3, y3);
				graphics.setColor(color);
			}
		};
	}
}
