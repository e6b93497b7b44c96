/*
 * Holds the current background image and its horizontal scroll offset ctmapx. move adds x unless
 * that would push the offset above 0 (for x > 0), or leave less than the screen width before
 * chkpoint (for x < 0); in those cases it pins ctmapx at the limit and returns false, so the
 * caller can move the player instead.
 */
package ddragon;

import javax.microedition.lcdui.Image;

public class MyMap {
	public int ctmapx = 0;
	public Image image;
	public int ctmap;
	private GameCanvas GameC;
	public MyMap(GameCanvas GameC){
		this.GameC = GameC;
		ctmap = 1;
		loadImage(ctmap);
	}
	public boolean move(int x,int chkpoint){
		if (ctmapx + x > 0 && x > 0) {
			ctmapx = 0;
			return false;
		}
		if(ctmapx + x + chkpoint < GameC.getWidth() && x < 0){
			ctmapx = GameC.getWidth()-chkpoint;
			return false;
		}
		ctmapx += x;
		return true;
	}
	public void loadImage(int mapCode) {
		ctmap=mapCode ;
		try {
			image = Image.createImage("/res/map/"+mapCode+".png");
		} catch (Exception e) {
			System.out.println("load data error");
		}
	}
}
