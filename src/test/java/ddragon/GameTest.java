/*
 * Drives a whole game through the menu and keys. It checks the loading screen, the demo on map 1
 * and the handover of control to the player. It then tests walking, jumping and kicking, scrolling
 * that stops at the checkpoint, and Back ending the game thread. Every test that opens a game
 * calls back at the end, so the next test starts from the menu again.
 */
package ddragon;

import static ddragon.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameTest {
	@Test
	public void startShowsTheLoadingTextAndTheDemoThenHandsControlToThePlayer() {
		start();
		choose("Start");
		AboutCanvas loading = await(AboutCanvas.class);
		// Mode 3 is the loading text that Start shows before the game.
		assertEquals(3, get(loading, "mode"));
		assertTrue(drawn().contains("Loading..."));
		press(Canvas.FIRE);
		GameCanvas game = await(GameCanvas.class);
		assertEquals(1, ((MyMap) get(game, "map")).ctmap);
		assertFalse(game.control);
		// RIGHT is held down during the demo, so the assertion below shows that the press was not
		// recorded as the rightkey flag.
		key(Canvas.RIGHT, true);
		await(() -> game.control);
		assertEquals("keys are ignored during the demo", false, get(game, "rightkey"));
		key(Canvas.RIGHT, false);
		back(game);
	}

	@Test
	public void withControlRightMovesFireFliesAndKeyNineKicks() {
		start();
		GameCanvas game = play();
		await(() -> game.control);
		PM me = (PM) get(game, "meP");
		set(game, "enemynum1", new short[4][5]); // no enemy comes in to hit the player meanwhile
		set(game, "enemies", new PE[2]);
		int x = me.mapx;
		key(Canvas.RIGHT, true);
		await(() -> me.mapx > x);
		key(Canvas.RIGHT, false);
		press(Canvas.FIRE);
		// FIRE starts a jump: frame 6 with a negative z while in the air, then frame 0 and z 0
		// after landing.
		await(() -> me.CurrentImage == 6 && me.mapz < 0);
		await(() -> me.CurrentImage == 0 && me.mapz == 0);
		// KEY_NUM9 is sent as a raw key code, not looked up from a game action.
		display().keyPressed(Canvas.KEY_NUM9);
		await(() -> me.CurrentImage == 4);
		back(game);
	}

	@Test
	public void theMapScrollsNoFurtherThanTheCheckpoint() {
		start();
		GameCanvas game = play();
		MyMap map = new MyMap(game);
		// ctmapx starts at 0, and -40 stays within the limit of 128 - 200 = -72.
		assertTrue(map.move(-40, 200));
		assertEquals(-40, map.ctmapx);
		// -40 - 40 = -80 passes -72, so the offset is clamped and move returns false.
		assertFalse("past checkpoint 200 on a 128 screen", map.move(-40, 200));
		assertEquals(128 - 200, map.ctmapx);
		// -72 + 100 = 28 passes the left edge 0, so the offset is clamped to 0.
		assertFalse("past the map's left edge", map.move(100, 200));
		assertEquals(0, map.ctmapx);
		back(game);
	}

	@Test
	public void backStopsTheGameThreadAndShowsTheMenu() {
		start();
		GameCanvas game = play();
		back(game);
		await(MenuCanvas.class);
		await(() -> !game.t.isAlive());
	}
}
