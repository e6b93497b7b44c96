/*
 * Draws one of three full-screen text pages on black, chosen by the mode that the host sets
 * through setmode before showing the canvas. The fire action returns control to the host: modes
 * below 3 go back to the menu, and mode 3 starts the game.
 */
package ddragon;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class AboutCanvas extends Canvas {
	private Ddragon MIDletDd;
	 /**
	  * Page selector: 1 draws the credits and contact lines, 2 the key help and 3 the loading
	  * page. Any other value, including the initial 0, draws only the OK label.
	  */
	 private int mode;
	public AboutCanvas(Ddragon dd) {
		MIDletDd=dd;
	}
	public void setmode(int mode){
		this.mode=mode;
	}

	/**
	 * Rows are spaced by the small font's height, so row n starts at n times that height. With a
	 * 12-pixel font, the fifth row starts at y 60.
	 */
	protected void paint(Graphics g) {
		Font myf = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
							   Font.SIZE_SMALL);
	    g.setFont(myf);
		int MCw = this.getWidth();
		int MCh = this.getHeight();
		g.setColor(000, 000, 000);
		g.fillRect(0, 0, MCw, MCh);
		g.setColor(246,233,97);
	    switch(mode){
	    	case 1:
	    		g.drawString("阿明作品 双截龙", MCw / 2, 0,
						     Graphics.HCENTER | Graphics.TOP);
	    		g.drawString("作者:王阿明 保留版权", MCw / 2, myf.getHeight(),
					     Graphics.HCENTER | Graphics.TOP);
	    		g.drawString("软件注册及技术支持:", 0, myf.getHeight()*3, Graphics.LEFT |
							 Graphics.TOP);
	    		g.drawString("QQ:12345678", 0, myf.getHeight()*4, Graphics.LEFT |
					     Graphics.TOP);
	    		g.drawString("手机:13800000000", 0, myf.getHeight()*5, Graphics.LEFT |
					     Graphics.TOP);
	    		break;
	    	case 2:
	    		g.drawString("按键功能", MCw / 2, 0,
						     Graphics.HCENTER | Graphics.TOP);
	    		g.drawString("移动:", 0,myf.getHeight(), Graphics.LEFT |
					     Graphics.TOP);
	    		g.drawString("上下左右或2846", 0, myf.getHeight() * 2, Graphics.LEFT |
					     Graphics.TOP);
	    		g.drawString("攻击:", 0, myf.getHeight() * 3, Graphics.LEFT |
					     Graphics.TOP);
	    		g.drawString("5飞腿,9踢腿,#背摔", 0, myf.getHeight() * 4, Graphics.LEFT |
					     Graphics.TOP);
	    		break;
	    	case 3:
	    		g.drawString("快去救心爱的MM吧", MCw / 2, myf.getHeight()*2,
					     Graphics.HCENTER | Graphics.TOP);
	    		g.drawString("Loading...", MCw / 2, myf.getHeight()*4,
						     Graphics.HCENTER | Graphics.TOP);
	    		break;
	    }
	    Font myfont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
	    		   Font.SIZE_SMALL);
	    g.setFont(myfont);
		// Anchored by its bottom edge at the canvas height, so the label stays on the last line on
		// any screen size.
		g.drawString("< OK >", MCw / 2, MCh,
				   Graphics.BOTTOM | Graphics.HCENTER);
           
		
	}

	protected void keyPressed(int keyCode) {
		int dk = this.getGameAction(keyCode);
		 if(dk==Canvas.FIRE){
			 // Only mode 3 leads into the game. The credits and key-help pages both lead back to
			 // the menu.
			 if(mode<3){
			 MIDletDd.MenuCanvasShow();
			 }else{
				 MIDletDd.GameCanvasShow();
			 }
		 }
	    
	}

}
