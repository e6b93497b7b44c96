/*
 * Checks that the menu cycles through its five entries with LEFT and RIGHT and wraps at both ends.
 * It also checks that Help and About open the same text screen in different modes, and that FIRE
 * returns to the menu from each.
 */
package ddragon;

import static ddragon.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {
	@Test
	public void startShowsTheMenuAndLeftRightCycleTheEntriesWrappingAtBothEnds() {
		start();
		await(MenuCanvas.class);
		assertTrue(drawn().contains("< Start >"));
		// LEFT from the first entry wraps to the last, Exit.
		press(Canvas.LEFT);
		await(() -> drawn().contains("< Exit >"));
		press(Canvas.RIGHT);
		await(() -> drawn().contains("< Start >"));
		// Five presses of RIGHT visit every entry and come back to Start, which shows the wrap at
		// the right end.
		for (String entry : new String[] {"Register", "Help", "About", "Exit", "Start"}) {
			press(Canvas.RIGHT);
			await(() -> drawn().contains("< " + entry + " >"));
		}
	}

	@Test
	public void helpAndAboutShowTheirTextsAndFireGoesBackToTheMenu() {
		start();
		choose("Help");
		AboutCanvas about = await(AboutCanvas.class);
		assertEquals(2, get(about, "mode"));
		assertTrue(drawn().contains("按键功能"));
		press(Canvas.FIRE);
		await(MenuCanvas.class);
		choose("About");
		// About reuses the same AboutCanvas that Help showed, now switched to mode 1.
		await(() -> current() == about && get(about, "mode").equals(1));
		assertTrue(drawn().contains("阿明作品 双截龙"));
		press(Canvas.FIRE);
		await(MenuCanvas.class);
	}
}
