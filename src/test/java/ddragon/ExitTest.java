/*
 * Checks that choosing Exit from the menu makes MicroEmulator drop the MIDlet's context.
 */
package ddragon;

import static ddragon.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitDestroysTheMidlet() {
		start();
		choose("Exit");
		await(() -> MIDletBridge.getMIDletContext(midlet) == null);
	}
}
