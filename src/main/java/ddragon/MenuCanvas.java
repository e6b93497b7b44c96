/*
 * Shows the title screen: a centered image with the selected menu entry drawn as "< name >" at the
 * bottom, cycled with left and right game keys and activated with fire. A helper thread started in
 * the constructor repaints eight times at 100 ms intervals. paint uses a count of its own calls to
 * alternate black and yellow backgrounds for the first six frames, then settles on black with
 * yellow text. Fire hands control to the Ddragon MIDlet, which switches screens.
 */
package ddragon;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas implements Runnable {
	private Ddragon MIDletDd;
	private int SelectMenu = 0;
	private Image Mimage;
	/**
	 * Counts paint calls; paint switches on it and then increments it, so calls 0–5 flash and
	 * every later call takes the default branch.
	 */
	public int calltimes = 0;
	public Thread t1;
	private String[] MENU_Case;
	private String MenuString = "";

	public MenuCanvas(Ddragon dd) {
		t1 = new Thread(this);
		MIDletDd = dd;
		MENU_Case  = new String[5];
		MENU_Case[0] = "Start";
		MenuString = "Start";
		MENU_Case[1] = "Register";
		MENU_Case[2] = "Help";
		MENU_Case[3] = "About";
		MENU_Case[4] = "Exit";
		try {
			Mimage = Image.createImage("/res/map/0.png");
		} catch (Exception e) {
			System.out.println("load data error");
		}
		t1.start();
	}

	/**
	 * Eight repaints, one per 100 ms, drive the flashing intro; after that the thread ends and
	 * repaints come only from key presses.
	 */
	public void run() {
		for (int i = 0; i < 8; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				System.out.println("wxh thread error!");
			}
			repaint();
		}
	}

	protected void paint(Graphics g) {
		int MCw = getWidth();
		int MCh = getHeight();
		Font myfont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		g.setFont(myfont);
		// 前几次绘制时背景黑黄交替闪烁
		switch (calltimes++) {
		case 0:            //如果calltimes等于0,2,4
		case 2:
		case 4:
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, MCw, MCh);
			break;
		case 1:   //如果calltimes等于1,3,5
		case 3:
		case 5:
			g.setColor(254, 225, 120);
			g.fillRect(0, 0, MCw, MCh);
			break;
		default:
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, MCw, MCh);
			g.setColor(246, 233, 97);
			break;
		}

			g.drawImage(Mimage, MCw / 2, MCh / 2,
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawString("< " + MenuString + " >", MCw / 2, MCh,
					Graphics.BOTTOM | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode) {
		int dk = this.getGameAction(keyCode);
		switch (dk) {
		case LEFT:
			// Selection wraps around: LEFT from 0 selects index 4 (Exit), and RIGHT from 4 returns
			// to 0.
			if (--SelectMenu < 0)
				SelectMenu = MENU_Case.length - 1;
			break;
		case RIGHT:
			if (++SelectMenu > MENU_Case.length - 1)
				SelectMenu = 0;
			break;
		case FIRE:
			switch (SelectMenu) {
			case 0:
				this.repaint();
				MIDletDd.AboutCanvasShow(3);
				break;
			case 1:
				MIDletDd.TfShow();
				break;
			case 2:
				MIDletDd.AboutCanvasShow(2);
				break;
			case 3:
				MIDletDd.AboutCanvasShow(1);
				break;
			case 4:
				MIDletDd.destroyApp(true);
				break;

			}
			break;
		}
		// Runs for every key, including non-direction keys, so the label always matches
		// SelectMenu.
		MenuString = MENU_Case[SelectMenu];
		this.repaint();
	}
}
