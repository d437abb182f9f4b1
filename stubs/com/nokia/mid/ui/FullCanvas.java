// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves: only what MobileYoga2 calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * A Canvas that paints the whole screen. Full-screen mode is on from the constructor, so a
 * subclass constructor already reads the full width and height.
 */
public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
