/*
 * Drives MobileYoga2 through MicroEmulator's headless launcher and checks the MIDlet's fields
 * after key presses: the splash, the prompt, the wrapping menu, the pose viewer with its info
 * pages and rising panel, the end screen and exit. Each test starts in start, reaches the menu
 * through toMenu and usually opens a viewer through openAsana. Some changes land on the MIDlet's
 * timer rather than inside the key call, so the tests poll for them with await.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

/**
 * Runs MobileYoga2 in MicroEmulator with no window, with its own timer and paint calls, and
 * presses keys on its canvases.
 */
public class MobileYoga2Test {

	/**
	 * Passed as a raw key code rather than through key; the viewer and the end screen both return
	 * to the menu on it.
	 */
	private static final int SOFT_KEY = -6;
	/**
	 * These are the first pose indices of menu entries 1 to 5. An asana runs up to the next
	 * entry's first pose, so entry 5 holds poses 23 to 26.
	 */
	private static final int[] FIRST_POSES = {0, 5, 12, 17, 23};

	/**
	 * The tests read the running MIDlet's fields and sometimes set them directly, such as pose and
	 * hit.
	 */
	private MobileYoga2 m;

	@Before
	public void start() {
		Headless.main(new String[] {"--usesystemclassloader", "MobileYoga2"});
		// The cast needs MobileYoga2 to be the current MIDlet by the time main returns.
		m = (MobileYoga2) MIDletBridge.getCurrentMIDlet();
	}

	private void await(String what, BooleanSupplier condition) {
		// Polls for at most 5 seconds. The condition is tested before the deadline, so one that is
		// already true returns at once, and a timeout fails the test with the given description.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.yield();
		}
	}

	private int key(int gameAction) {
		// Key codes are mapped through the intro canvas only but are also sent to gameCanvas and
		// gameover, so the three are taken to share one mapping.
		return m.intro.getKeyCode(gameAction);
	}

	private void toMenu() {
		await("the blinking prompt", () -> m.state == 1 && m.phase == 5);
		m.intro.keyPressed(key(Canvas.FIRE));
		await("the menu", () -> m.state == 2);
	}

	/** Opens menu entry 1 to 5 from the menu, with no on entry 1. */
	private void openAsana(int entry) {
		// Presses DOWN entry - 1 times. openAsana(1) presses none and so opens whichever entry is
		// already selected, which the menu test's loop relies on.
		for (int i = 1; i < entry; i++) {
			m.intro.keyPressed(key(Canvas.DOWN));
		}
		m.intro.keyPressed(key(Canvas.FIRE));
		// Also waits for gameCanvas to be shown, not just for state 10.
		await("the pose viewer", () -> m.state == 10 && m.display.getCurrent() == m.gameCanvas);
	}

	@Test
	public void startShowsSplashThenPromptThenMenuOnFire() {
		await("the splash", () -> m.display.getCurrent() == m.intro);
		toMenu();
		assertEquals(1, m.no);
	}

	@Test
	public void menuMovesAndWrapsAndOpensEachAsanaAtItsFirstPose() {
		toMenu();
		// UP from entry 1 wraps to entry 6, which exitEndsTheMidlet shows to be the exit entry.
		m.intro.keyPressed(key(Canvas.UP));
		assertEquals(6, m.no);
		m.intro.keyPressed(key(Canvas.DOWN));
		assertEquals(1, m.no);
		m.intro.keyPressed(key(Canvas.DOWN));
		assertEquals(2, m.no);
		m.intro.keyPressed(key(Canvas.UP));
		assertEquals(1, m.no);
		for (int entry = 1; entry <= 5; entry++) {
			assertEquals(entry, m.no);
			openAsana(1);
			assertEquals(FIRST_POSES[entry - 1], m.pose);
			assertEquals(1, m.hit);
			// The menu comes back on the same entry, so the DOWN below selects the next one.
			m.gameCanvas.keyPressed(SOFT_KEY);
			await("the menu", () -> m.state == 2);
			m.intro.keyPressed(key(Canvas.DOWN));
		}
	}

	@Test
	public void rightAndLeftStepThroughPosesAndInfoPages() {
		toMenu();
		openAsana(1);
		// Entry 1 opens at pose 0 with its info page up (hit 1), and the first RIGHT only closes
		// that page.
		m.gameCanvas.keyPressed(key(Canvas.RIGHT));
		assertEquals(0, m.hit);
		for (int pose = 1; pose <= 26; pose++) {
			m.gameCanvas.keyPressed(key(Canvas.RIGHT));
			assertEquals(pose, m.pose);
			// Reaching 5, 12, 17 or 23 shows that asana's info page, and a second RIGHT closes it
			// without moving the pose.
			boolean first = pose == 5 || pose == 12 || pose == 17 || pose == 23;
			assertEquals("info page at pose " + pose, first ? 1 : 0, m.hit);
			if (first) {
				m.gameCanvas.keyPressed(key(Canvas.RIGHT));
				assertEquals(pose, m.pose);
			}
		}
		m.gameCanvas.keyPressed(key(Canvas.LEFT));
		assertEquals(25, m.pose);
		// From 25, one RIGHT reaches 26 and the next goes past the last pose, back to the menu.
		m.gameCanvas.keyPressed(key(Canvas.RIGHT));
		m.gameCanvas.keyPressed(key(Canvas.RIGHT));
		await("the menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);
	}

	@Test
	public void leftPastAnAsanasFirstPoseOrFromItsInfoPageGoesToThePreviousAsana() {
		toMenu();
		openAsana(5);
		for (int i = 4; i > 0; i--) {
			assertEquals(FIRST_POSES[i], m.pose);
			m.gameCanvas.keyPressed(key(Canvas.RIGHT));
			m.gameCanvas.keyPressed(key(Canvas.LEFT));
			assertEquals("back past pose " + FIRST_POSES[i], FIRST_POSES[i - 1], m.pose);
			assertEquals(1, m.hit);
			// hit is still 1 here, so this puts the viewer on the info page of FIRST_POSES[i]; for
			// i = 4 that is 23, and LEFT must then land on 17.
			m.pose = FIRST_POSES[i];
			m.gameCanvas.keyPressed(key(Canvas.LEFT));
			assertEquals("back from the info page at " + FIRST_POSES[i], FIRST_POSES[i - 1], m.pose);
			assertEquals(1, m.hit);
		}
		// Pose 0 has no previous asana, so LEFT leaves both the pose and the info page as they
		// are.
		m.gameCanvas.keyPressed(key(Canvas.LEFT));
		assertEquals(0, m.pose);
		assertEquals(1, m.hit);
	}

	@Test
	public void fireRaisesThePanelToItsStopAndFireThereLowersIt() {
		toMenu();
		openAsana(1);
		m.gameCanvas.keyPressed(key(Canvas.RIGHT));
		m.gameCanvas.keyPressed(key(Canvas.FIRE));
		assertEquals(1, m.hit1);
		// Pose 0's stop is 130, matching the table in the per-pose test.
		await("the panel at its stop", () -> m.popup == 130);
		m.gameCanvas.keyPressed(key(Canvas.FIRE));
		assertEquals(2, m.pop);
		// pop and hit1 both return to 0 once popup is back at h + 5.
		await("the panel at rest", () -> m.popup == m.h + 5 && m.pop == 0 && m.hit1 == 0);
		m.gameCanvas.keyPressed(key(Canvas.RIGHT));
		assertEquals(1, m.pose);
	}

	@Test
	public void leftAndRightAreLockedWhileThePanelIsUpAndFireWhileTheInfoPageIsUp() {
		toMenu();
		openAsana(2);
		// Pose 5 opens with its info page up, so this FIRE must start no panel.
		m.gameCanvas.keyPressed(key(Canvas.FIRE));
		assertEquals(0, m.pop);
		assertEquals(0, m.hit1);
		m.gameCanvas.keyPressed(key(Canvas.RIGHT));
		m.gameCanvas.keyPressed(key(Canvas.FIRE));
		// With the panel up, these presses must neither move off pose 5 nor open an info page.
		m.gameCanvas.keyPressed(key(Canvas.RIGHT));
		m.gameCanvas.keyPressed(key(Canvas.LEFT));
		assertEquals(5, m.pose);
		assertEquals(0, m.hit);
	}

	@Test
	public void everyPoseRisesToExactlyOneStopAndFallsBackFromIt() {
		toMenu();
		openAsana(1);
		m.gameCanvas.keyPressed(SOFT_KEY);
		await("the menu", () -> m.state == 2);
		// The timer no longer paints the viewer, so paint is driven here, one frame a call.
		Graphics g = Image.createImage(m.w, m.h).getGraphics();
		for (int pose = 0; pose <= 26; pose++) {
			m.pose = pose;
			// hit is cleared by hand because FIRE does nothing while an info page is up.
			m.hit = 0;
			m.gameCanvas.keyPressed(key(Canvas.FIRE));
			for (int frame = 0; frame < 40; frame++) {
				m.gameCanvas.paint(g);
			}
			// For example, pose 4 stops at 65, pose 24 at 95 and pose 0 at 130. The 40 frames must
			// be enough to reach each stop exactly.
			int stop = (pose == 3 || pose == 4 || pose == 10 || pose == 11 || pose == 15 || pose == 21) ? 65
					: (pose == 1 || pose == 13 || pose == 14 || pose == 16 || pose == 18 || pose == 19
							|| pose >= 24) ? 95 : 130;
			assertEquals("stop of pose " + pose, stop, m.popup);
			m.gameCanvas.keyPressed(key(Canvas.FIRE));
			for (int frame = 0; frame < 40; frame++) {
				m.gameCanvas.paint(g);
			}
			assertEquals("pose " + pose + " back at rest", m.h + 5, m.popup);
			assertEquals(0, m.hit1);
		}
	}

	@Test
	public void softKeyInTheViewerReturnsToTheMenu() {
		toMenu();
		openAsana(3);
		m.gameCanvas.keyPressed(SOFT_KEY);
		await("the menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);
	}

	@Test
	public void exitEndsTheMidlet() {
		toMenu();
		m.intro.keyPressed(key(Canvas.UP));
		m.intro.keyPressed(key(Canvas.FIRE));
		// Exit hands control back to MicroEmulator's launcher MIDlet.
		await("the launcher", () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}

	@Test
	public void endScreenReturnsToTheMenuOnFireOrSoftKey() {
		toMenu();
		openAsana(1);
		// End is called directly rather than reached by stepping through the poses.
		m.End();
		await("the end screen", () -> m.display.getCurrent() == m.gameover);
		m.gameover.keyPressed(key(Canvas.FIRE));
		await("the menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);
		openAsana(1);
		m.End();
		await("the end screen", () -> m.display.getCurrent() == m.gameover);
		m.gameover.keyPressed(SOFT_KEY);
		await("the menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);
	}
}
