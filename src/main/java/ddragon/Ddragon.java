/*
 * Switches the display between the menu, the about pages, the game and a TF screen. It keeps one
 * about canvas for its whole life, creates the menu lazily and reuses it, and builds a new game
 * canvas, with its own loop thread, on each start.
 */
package ddragon;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Ddragon extends MIDlet {
	private MenuCanvas DdMc;
	private AboutCanvas DdAc=new AboutCanvas(this);
	private GameCanvas DdGc;
	private TF tf;
	public Display Dd = Display.getDisplay(this);
	public int regcode;
	public Ddragon() {
       
	}
	public void startApp() {
		this.MenuCanvasShow();
	}

	public void MenuCanvasShow() {
		this.tf=null;
		this.DdGc=null;
		if(DdMc==null){
			DdMc = new MenuCanvas(this);
		}
		Dd.setCurrent(DdMc);
	}
	public void GameCanvasShow() {
        // The menu reference is dropped here, so returning from the game builds a new menu.
        this.DdMc=null;
        DdGc=new GameCanvas(this);
        Dd.setCurrent(DdGc);
	}
   public void AboutCanvasShow(int i){
	   DdAc.setmode(i);
	   Dd.setCurrent(DdAc);
   }
   public void TfShow(){
	   if(tf!=null){
		   tf=null;
	   }
	   tf=new TF(this);
   }
	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		this.notifyDestroyed();
	}

	public static void quitApp() {
		
	}

}
