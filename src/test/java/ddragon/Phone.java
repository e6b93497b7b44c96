package ddragon;

import static org.junit.Assert.fail;

import java.awt.Graphics2D;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/** Test helper: starts the MIDlet once per test JVM in MicroEmulator's headless mode and plays it by keys. */
final class Phone {
	static Ddragon midlet;

	static synchronized Ddragon start() {
		if (midlet == null) {
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
					"--device", "ddragon/device.xml", "ddragon.Ddragon"});
			midlet = (Ddragon) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(start()).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/** Waits, within a bound, until the current screen is of the given class, and returns it. */
	static <T> T await(Class<T> screen) {
		await(() -> screen.isInstance(current()));
		return screen.cast(current());
	}

	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting; screen is " + current());
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Presses and releases the key that gives the game action on the current screen. */
	static void press(int gameAction) {
		int key = ((Canvas) current()).getKeyCode(gameAction);
		display().keyPressed(key);
		display().keyReleased(key); // the press may have shown a screen that is no Canvas
	}

	static void key(int gameAction, boolean down) {
		int key = ((Canvas) current()).getKeyCode(gameAction);
		if (down) display().keyPressed(key);
		else display().keyReleased(key);
	}

	/** From the menu, moves RIGHT to the entry and opens it with FIRE. */
	static void choose(String entry) {
		await(MenuCanvas.class);
		List<String> shown = drawn();
		for (int i = 0; i < 5 && !shown.contains("< " + entry + " >"); i++) {
			List<String> before = shown;
			press(Canvas.RIGHT);
			await(() -> !drawn().equals(before));
			shown = drawn();
		}
		press(Canvas.FIRE);
	}

	/** Starts a game from the menu: Start, then FIRE on the loading text. */
	static GameCanvas play() {
		choose("Start");
		await(AboutCanvas.class);
		press(Canvas.FIRE);
		return await(GameCanvas.class);
	}

	/** Chooses the screen's private Back command, as the soft key does. */
	static void back(Object screen) {
		display().commandAction((Command) get(screen, "backCommand"), current());
	}

	/** The strings that the current screen draws in one paint. */
	static List<String> drawn() {
		List<String> strings = new ArrayList<String>();
		J2SEMutableImage screen = new J2SEMutableImage(128, 128);
		Graphics2D awt = (Graphics2D) screen.getImage().getGraphics();
		awt.setClip(0, 0, 128, 128);
		display().paint(new J2SEDisplayGraphics(awt, screen) {
			public void drawString(String s, int x, int y, int anchor) {
				strings.add(s);
				super.drawString(s, x, y, anchor);
			}
		});
		return strings;
	}

	static Object get(Object owner, String name) {
		try {
			return field(owner, name).get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			field(owner, name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}
}
