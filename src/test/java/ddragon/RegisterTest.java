/*
 * Covers the register form and the record store behind the serial. The form test enters a wrong
 * code and then an empty one and checks that both are refused. It then reopens the form and checks
 * that the serial is kept. The store tests write through MT's helpers and read back, and check
 * that an empty store is seeded on its first read.
 */
package ddragon;

import static ddragon.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RegisterTest {
	@Test
	public void theFormShowsTheKeptSerialAndRefusesAWrongCodeAndAnEmptyOne() {
		start();
		choose("Register");
		Form form = await(Form.class);
		String serial = ((StringItem) form.get(0)).getText();
		// The first item of the form shows a label followed by the serial that MT reads from the
		// store.
		assertEquals("序列号:" + new MT().regcode, serial);
		TF register = (TF) get(midlet, "tf");
		TextField code = (TextField) get(register, "tf");
		// Both the wrong code and the empty one must clear the field, change its label to the
		// error text and leave the form on screen.
		for (String wrong : new String[] {"1", ""}) {
			code.setString(wrong);
			register.itemStateChanged(code);
			assertEquals("注册码与序列号不符，请重新输入", code.getLabel());
			assertEquals("", code.getString());
			assertSame(form, current());
		}
		back(register);
		await(MenuCanvas.class);
		choose("Register");
		// Reopening Register builds a new Form, but it must show the same serial as before.
		await(() -> current() instanceof Form && current() != form);
		assertEquals(serial, ((StringItem) ((Form) current()).get(0)).getText());
		back(get(midlet, "tf"));
		await(MenuCanvas.class);
	}

	@Test
	public void aValueReadBackKeepsItsSignAndBytes() {
		start();
		MT mt = new MT();
		RecordStore store = mt.openRSAnyway("signs");
		// This value has its top bit set, so it is negative, and it holds a 0xFF byte, so a read
		// that loses the sign or a byte fails the test.
		mt.writeInt2RS(store, 0x80FF0102);
		assertEquals(0x80FF0102, mt.readInt4RS(store, 1));
	}

	@Test
	public void anEmptyStoreIsSeededWithAValueThatTheNextReadReturns() {
		start();
		MT mt = new MT();
		RecordStore store = mt.openRSAnyway("seeded");
		int seed = mt.readInt4RS(store, 1);
		// The seed must lie between 0 and 32768, and the second read must return the same value,
		// which shows the seed was stored.
		assertTrue(seed + "", seed >= 0 && seed <= 32768);
		assertEquals(seed, mt.readInt4RS(store, 1));
	}
}
