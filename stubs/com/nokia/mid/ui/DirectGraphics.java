// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves: only what MobileYoga2 calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Extra drawing on a Graphics, obtained from DirectUtils.getDirectGraphics.
 */
public interface DirectGraphics {

	/**
	 * Draws img at x, y with the Graphics anchor. Only manipulation 0, the image as it is, is
	 * supported; any other is refused with an IllegalArgumentException.
	 */
	void drawImage(Image img, int x, int y, int anchor, int manipulation);

	/**
	 * Fills the triangle in argbColor, 0xAARRGGBB. The alpha byte is not applied.
	 */
	void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
