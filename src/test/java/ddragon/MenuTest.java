package ddragon;

import static ddragon.Phone.*;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {
	@Test
	public void startShowsTheMenuAndRightSelectsTheNextEntry() {
		start();
		await(MenuCanvas.class);
		assertTrue(drawn().contains("< Start >"));
		press(Canvas.RIGHT);
		await(() -> drawn().contains("< Register >"));
	}
}
