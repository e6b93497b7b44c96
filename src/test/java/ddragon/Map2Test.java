/*
 * Puts the game at map 1's last checkpoint with no enemies left and lets the game loop move on to
 * map 2. With an unregistered serial in the store, map 2 shows the notice, pass becomes false and
 * play stays stopped.
 */
package ddragon;

import static ddragon.Phone.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import org.junit.Test;

public class Map2Test {
	@Test
	public void clearingMapOneLoadsMapTwoWhichStopsAnUnregisteredGame() {
		start();
		// A serial of 0 means the store is registered; the test is then skipped, not failed.
		assumeTrue("the store holds an unregistered serial", new MT().regcode != 0);
		GameCanvas game = play();
		await(() -> game.control);
		// At map 1's last checkpoint with no enemy left; the game's own loop does the rest.
		set(game, "chkcode", 3);
		game.ctchkpoint = game.chkpoint[1][3];
		set(game, "enemynum0", new short[4][5]);
		set(game, "enemynum1", new short[4][5]);
		set(game, "enemies", new PE[2]);
		set(game, "ctenemynum", 0);
		await(() -> !game.control);
		await(() -> ((MyMap) get(game, "map")).ctmap == 2);
		// pass turns false only after map 2 is loaded, which is when the unregistered notice
		// appears.
		await(() -> get(game, "pass").equals(false));
		assertTrue(drawn().contains("本软件未注册"));
		assertFalse("play stops", game.control);
	}
}
