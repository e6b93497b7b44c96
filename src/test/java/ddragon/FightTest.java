/*
 * Tests how fighters react to hits and how an enemy attacks. The first two tests call behit on a
 * bare fighter and step its frames with move, checking its life and image frame after each step.
 * The third test needs a running game. It puts a player and an enemy side by side and lets auto
 * drive the enemy's attack until the kick lands.
 */
package ddragon;

import static ddragon.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FightTest {
	/** Runs the fighter's frames until it stands again or lies at frame 12; returns the frames seen. */
	private static String frames(P fighter) {
		StringBuilder seen = new StringBuilder();
		// The limit of 100 steps stops a frame cycle that never reaches 0 or 12 from hanging the
		// test. The last frame is appended after the loop, so the result always ends with the
		// frame the fighter stopped on.
		for (int i = 0; i < 100 && fighter.CurrentImage != 0 && fighter.CurrentImage != 12; i++) {
			seen.append(fighter.CurrentImage).append(' ');
			fighter.move(false, false, false, false);
		}
		return seen.append(fighter.CurrentImage).toString();
	}

	@Test
	public void aHitStaggersASecondKnocksDownAndTheFighterGetsUpWithLessLife() {
		P enemy = new P(1, 1);
		enemy.life = 3;
		enemy.behit();
		assertEquals(8, enemy.CurrentImage);
		assertEquals(2, enemy.life);
		enemy.behit();
		assertEquals(9, enemy.CurrentImage);
		assertEquals(1, enemy.life);
		String seen = frames(enemy);
		// The pattern needs 9 first, then 10 and 11 in that order with any frames between, and
		// must end on the standing frame 0.
		assertTrue("falls, lies, gets up: " + seen, seen.matches("9 .*10 .*11 0"));
		assertEquals(0, enemy.mapz);
	}

	@Test
	public void thePlayerWhoseLifeIsGoneStaysDown() {
		P player = new P(3, -1);
		player.life = 1;
		player.behit();
		player.behit();
		String seen = frames(player);
		assertTrue(seen, seen.matches("9 .*10 .*11 12"));
		// A fighter lying at frame 12 keeps that frame even with the last input flag set.
		player.move(false, false, false, true);
		assertEquals(12, player.CurrentImage);
	}

	@Test
	public void anEnemyInReachAttacksThePlayerAndHitsHim() {
		start();
		GameCanvas game = play();
		PM me = new PM(-1, game, new MyMap(game));
		PE enemy = new PE(1, me, game.meImage, game.enImage[1]);
		// The enemy stands 10 to the right of the player at the same y, which is within reach, so
		// the first auto call starts attack frame 4.
		enemy.setPosition(me.mapx + 10, me.mapy, 0);
		enemy.auto();
		assertEquals("attacks", 4, enemy.CurrentImage);
		// Two more steps let the kick land, leaving the player at life 29 and in stagger frame 8.
		enemy.auto();
		enemy.auto();
		assertEquals("the kick lands", 29, me.life);
		assertEquals(8, me.CurrentImage);
		back(game);
	}
}
