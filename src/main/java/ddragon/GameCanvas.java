/*
 * Runs the scrolling fight game. The loop thread started by the constructor advances either the
 * scripted demo or live play each frame, spawns enemies from per-map, per-checkpoint counts, and
 * then repaints. Paint draws the map, the health bar, the fighters and the demo overlays. The
 * control flag moves play between the two modes: demo steps hand control to the player, and
 * resetmission takes it back when a map's last checkpoint is cleared, so the next demo step can
 * walk on and load the next map. Key handlers only set direction flags or trigger attacks on the
 * player, which run() applies each frame.
 */
package ddragon;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen. A background thread runs one frame about every 180 ms; while control is false the
 * frame plays the scripted demo, otherwise it handles input and enemy spawning.
 */
public class GameCanvas
    extends Canvas implements CommandListener, Runnable {
	/**
	 * Loop flag for run(). The Back command clears it, so the thread ends after its current frame.
	 */
	private boolean runcan=true;
	private Ddragon MIDletDd;
	private Command backCommand;
	/**
	 * False while the scripted demo runs and keys are ignored; true during live play.
	 */
	public boolean control=false;
	private MT mt;
	/**
	 * Cleared when the stored code read at the start of map 2 is nonzero. Paint then shows only
	 * the notice text.
	 */
	private boolean pass =true;
	private boolean upkey, downkey, leftkey, rightkey;//上下左右四个按键
	private MyMap map;
	private PM meP;
	private PE[] enemies;
	public Image[] meImage;
	public Image[][] enImage;
	/**
	 * When set, paint covers the map with black. The code check and the map 3 ending set it.
	 */
	private boolean setblack=false;
	/**
	 * Position of the ending sprite on map 3. Paint moves it on every repaint by HxSPEED and
	 * HySPEED.
	 */
	private int hx,hy;
	private int HxSPEED=1;
	private int HySPEED=2;
    private short autoplaystep=0;//演示步骤
    /**
     * Indexed as [map][checkpoint], with row and column 0 unused. The constructor fills maps 1 to
     * 3.
     */
    public int[][] chkpoint;//检查点横坐标
    public int ctchkpoint;//当前检查点
    private int mapcode=1;//当前地图
    private int chkcode=1;//当前检查点的级别
    /**
     * Starts at 1 because enemies[0], the demo enemy, is already on the stage. The count drops
     * when a defeated enemy is removed.
     */
    private int ctenemynum=1;//当前敌人数目
    /**
	 * <p>Description:第一个参数表示地图，第二个表示检查点 </p>
	 */
    private short[][] enemynum0;//左面敌人
    /**
     * Same [map][checkpoint] indexing as enemynum0.
     */
    private short[][] enemynum1;//右面敌人 
	Thread t;
	boolean drawme = false;
	/**
	 * Builds the player and the demo enemy and fills the checkpoint positions and per-side enemy
	 * counts. The thread is started last, so run() only ever sees these arrays filled.
	 */
	public GameCanvas(Ddragon MIDletDd) {
		this.MIDletDd=MIDletDd;
		backCommand = new Command("Back", Command.SCREEN, 1);
		this.setCommandListener(this);
		addCommand(backCommand);
		rightkey=false;
		leftkey=false;
		downkey=false;
		upkey=false;
		map = new MyMap(this);
		this.loadImage();           
		enemies = new PE[2];//分配内存给敌人舞台        
		meP = new PM(-1, this, map);
		enemies[0] = new PE(1, meP, this.meImage, enImage[1]);//测试设置
		enemies[0].setPosition(100, 80, 0);        
		this.chkpoint=new int [4][5];
		enemynum0=new short[4][5];//检查点内敌人数目
		enemynum1=new short[4][5];//检查点内敌人数目
		//以下是SET chkpoint 
		chkpoint[1][1]=128;
		chkpoint[1][2]=200;
		chkpoint[1][3]=312;
		chkpoint[2][1]=128;
		chkpoint[2][2]=180;
		chkpoint[2][3]=240;
		chkpoint[2][4]=312;
		chkpoint[3][1]=266;
		// Play starts on map 1 at checkpoint x 128, so spawning begins once the player's map x
		// passes 78.
		this.ctchkpoint=chkpoint[1][1];
		enemynum0[1][1]=0;
		enemynum0[1][2]=0;
		enemynum0[1][3]=1;
		enemynum0[2][1]=0;
		enemynum0[2][2]=1;
		enemynum0[2][3]=1;
		enemynum0[2][4]=2;
		enemynum0[3][1]=4;
		enemynum1[1][1]=2;
		enemynum1[1][2]=4;
		enemynum1[1][3]=3;
		enemynum1[2][1]=4;
		enemynum1[2][2]=3;
		enemynum1[2][3]=2;
		enemynum1[2][4]=0;
		enemynum1[3][1]=2;
		//结束
		t=new Thread(this);
		t.start();
	}
	public void run() {
		// Each pass is one frame of about 180 ms: work, repaint, then sleep for the remainder. A
		// frame that takes 200 ms skips the sleep, and the next frame starts at once.
		int timeStep=180;
		while(runcan){
			long start=System.currentTimeMillis();
		//处理人物
       if(control){
		// Spawns at most one left-side enemy per frame, into the first empty slot of the two. It
		// is placed at map x -ctmapx, which paint shows at the screen's left edge. While both
		// slots are full, the count stays and the spawn waits. On map 3, spawning ignores the
		// player's position.
		if(enemynum0[mapcode][chkcode]>0&&(meP.mapx >ctchkpoint-50||mapcode==3)){       
       for (int i = 0; i < 2; i++) {
	      		if (enemies[i] == null) {
	      			enemies[i] = new PE(0, meP, this.meImage, enImage[0]);//测试设置
	      			enemies[i].setPosition(-map.ctmapx, 80, 0);
	      			enemynum0[mapcode][chkcode]--;
	      			ctenemynum++;
	      			break;
	      		}
	      	} 
       }
       if(enemynum1[mapcode][chkcode]>0&&(meP.mapx >ctchkpoint-50||mapcode==3)){       
      for (int i = 0; i < 2; i++) {
        	 		if (enemies[i] == null) {
        	 			enemies[i] = new PE(1, meP, this.meImage, enImage[1]);//测试设置
        	 			// Right-side spawns are placed at the screen's right edge in map
        	 			// coordinates, by the same rules.
        	 			enemies[i].setPosition(this.getWidth()-map.ctmapx, 80, 0);
        	 			enemynum1[mapcode][chkcode]--;
        	 			ctenemynum++;
		      			break;
		      		}
        	 	} 
      }
		   // No live and no pending enemies means the checkpoint is cleared. Because this is
		   // checked every frame, a following checkpoint with no enemies on either side is passed
		   // on the next frame.
		   if(ctenemynum+enemynum0[mapcode][chkcode]+enemynum1[mapcode][chkcode]==0){
			   //恭喜过关！重置状态
               this.resetmission();		   
		   }  
        if (meP != null) {
		   meP.move(upkey, downkey, leftkey, rightkey);
	   } 
        
      for (int i = 0; i < 2; i++) {
   		if (enemies[i] != null) {
   			// A defeated enemy is removed only when its life is spent, its image is 10 and Atime
   			// is 2 or less. Until then, auto() keeps running it and the slot stays taken.
   			if(enemies[i].life<=0&&enemies[i].CurrentImage==10&&enemies[i].Atime<=2){
                   ctenemynum--;
                   enemies[i]=null;
   			}else{
   				enemies[i].auto();
   			}
   			
   		}
   	}
       }else{
    	   autoplay(); 
       }
		repaint();
		long end=System.currentTimeMillis();
		int passtime=(int) (end-start);
		if(passtime < timeStep){
	        try {
	            Thread.sleep(timeStep - passtime);
	        } catch (InterruptedException except) {
	        }
	    }
		}
	}

	public void commandAction(Command c, Displayable displayable) {
		if(c==backCommand){
			runcan=false;
			// The loop is stopped before leaving, so the discarded canvas's thread ends instead of
			// running on.
			MIDletDd.MenuCanvasShow();
			}
	}

	protected void paint(Graphics g) {
		int MCw = this.getWidth();
		int MCh = this.getHeight();
		Font myf = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				   Font.SIZE_SMALL);
        g.setFont(myf);
		Image mapImage = this.map.image;
		if (mapImage != null) {
			// Drawn bottom-left at x ctmapx, so a map point at x appears at screen x plus ctmapx.
			// Every sprite draw adds the same offset.
			g.drawImage(mapImage, this.map.ctmapx, MCh,Graphics.LEFT|Graphics.BOTTOM);
		}
		if(setblack){//黑屏
			g.setColor(000, 000, 000);
			g.fillRect(0, 0, MCw, MCh);
		}
    // While pass is false this text replaces the game, and control is cleared on every repaint, so
    // keys stay ignored and run() stays in the demo branch.
    if(pass==false){//如果没有加密通过
    	g.setColor(246,233,97);
    	g.drawString("本软件未注册", MCw / 2, 0,
			     Graphics.HCENTER | Graphics.TOP);
    	g.drawString("请在<Register>中注册", MCw / 2, myf.getHeight()*2,
			     Graphics.HCENTER | Graphics.TOP);
    	g.drawString("注册后将开启全部功能", MCw / 2, myf.getHeight()*3,
			     Graphics.HCENTER | Graphics.TOP);
    	g.drawString("可以自由地使用本软件", MCw / 2, myf.getHeight()*4,
			     Graphics.HCENTER | Graphics.TOP);
    	this.control=false;
      return;
      }
    g.setColor(000,000,000);
    g.fillRect(5,5,50,4);
    g.setColor(27,48,250);
    if(meP.life>=0){
    // The bar is 50 pixels wide and fills in 10-pixel steps, one step per 6 life. Life 30 gives
    // (35/6)*10 = 50, life 24 gives 40 and life 0 gives 0.
    g.fillRect(5,5,(meP.life+5)/6*10,4);
    }
    drawMe(g); 
	for (int i = 0; i < 2; i++) {
		PE pe = enemies[i];
		if (pe != null) {
			this.drawPE(g, pe);
		}
	}
    // Demo overlays. Some branches also change state here, so their speed follows the repaint rate
    // rather than the loop.
    if(control==false){
    	switch(this.mapcode){
    	case 1:			
			if(this.autoplaystep==0){
				g.drawImage(this.meImage[13],45,80,Graphics.HCENTER|Graphics.BOTTOM);
			}			
			if(this.autoplaystep==1){
				g.drawImage(this.meImage[14],enemies[0].mapx-2,72,Graphics.HCENTER|Graphics.BOTTOM);
			}
		 
    		break;
    	case 2:

    		break;
    	case 3:
    		// Map 3 ending: step 1 draws image 13 at the bottom and parks the floating sprite 50
    		// pixels above the player. Step 2 moves it up 2 pixels per repaint while it sways up
    		// to 30 pixels either side of centre. When it reaches the top, it restarts from below
    		// and its sway direction flips.
    		if(this.autoplaystep==1){
    			g.drawImage(this.meImage[13],this.getWidth()/2-15,this.getHeight(),Graphics.HCENTER|Graphics.BOTTOM);
    			this.hx=this.getWidth()/2;
    			this.hy=meP.mapy-50;
    		}	
    		if(this.autoplaystep==2){
    			g.drawImage(this.meImage[16],hx,hy,Graphics.HCENTER|Graphics.BOTTOM);
    			hx+=HxSPEED;
    			hy-=HySPEED;
    			if(hx>=this.getWidth()/2+30){
       				this.HxSPEED=-1;
       			}
    			if(hx<=this.getWidth()/2-30){
       				this.HxSPEED=1;
       			}
    			if(hy<=0){
    				hx=this.getWidth()/2;
        			hy=meP.mapy-50;
        			HxSPEED=-HxSPEED;
    			}
    			g.setColor(246,233,97);
    	        g.drawString("恭喜你，成功地救回MM", MCw / 2, myf.getHeight(),
    				     Graphics.HCENTER | Graphics.TOP);
    	        g.drawString("你的勇敢打动了她的芳心...", MCw / 2, myf.getHeight()*2,
       				     Graphics.HCENTER | Graphics.TOP);
    	        g.drawString("THE END", MCw / 2, myf.getHeight() * 3,
					     Graphics.HCENTER | Graphics.TOP);
    		}
    		
    		break;

    	}	
    }
    }
	protected void keyPressed(int keyCode) {//按键
if(this.control==false) return;//演示中不做按键处理
int dk = this.getGameAction(keyCode);
switch (dk) {
case Canvas.UP:
 upkey = true;
 break;
case Canvas.DOWN:
 downkey = true;
 break;
case Canvas.LEFT:
 leftkey = true;
 break;
case Canvas.RIGHT:
 rightkey = true;
 break;
case Canvas.FIRE:
	// Attacks start only while the player's image is 0 to 3. From any higher image, the press is
	// dropped.
	if (meP.CurrentImage > 3)return;
	meP.flyattack(true);
	break; 
case Canvas.GAME_D:
	if (meP.CurrentImage > 3)return;
	meP.attack();
	break; 
}
	}

	protected void keyReleased(int keyCode) {//松键
		// Unlike keyPressed, releases are handled even during the demo. Each release clears its
		// flag and stops the player's motion on that axis.
		int dk = this.getGameAction(keyCode);
		switch (dk) {
		case Canvas.UP:
			upkey = false;
			meP.stopYmove();
			break;
		case Canvas.DOWN:
			downkey = false;
			meP.stopYmove();
			break;
		case Canvas.LEFT:
			leftkey = false;
			meP.stopXmove();
			break;
		case Canvas.RIGHT:
			rightkey = false;
			meP.stopXmove();
			break;
		}
	}

	/**
	 * Loads 17 player images. For each of the two enemy types, only images 0, 1, 4, 5 and 8 to 11
	 * are loaded, and the other slots stay null, so an enemy's CurrentImage must be one of the
	 * loaded indices when drawPE reads its width. Any load failure stops the remaining loads and
	 * only prints a message.
	 */
	public void loadImage() {//加载图片
		this.meImage = new Image[17];
		this.enImage = new Image[2][12];
		try {
			for (int i = 0; i < meImage.length; i++) {
				meImage[i] = Image.createImage("/res/me/" + i + ".png");
			}
			for (int i = 0; i < 2; i++) {
				for (int k = 0; k <= 1; k++) {
					enImage[i][k] = Image.createImage("/res/m" + i + "/" + k +
							".png");
				}
			}
			for (int i = 0; i < 2; i++) {
				for (int k = 4; k <= 5; k++) {
					enImage[i][k] = Image.createImage("/res/m" + i + "/" + k +
							".png");
				}
			}
			for (int i = 0; i < 2; i++) {
				for (int k = 8; k <= 11; k++) {
					enImage[i][k] = Image.createImage("/res/m" + i + "/" +
							k + ".png");
				}
			}

		} catch (Exception ex) {
			System.out.println("load data error");
		}
	}
	/**
	 * Facing right, the sprite is centred at its map x plus the scroll offset, with its bottom at
	 * mapy + mapz. Facing left, it is mirrored column by column: screen column L+i is clipped
	 * while the image is right-anchored at L+2i, which puts image column W-i there. For a 20-pixel
	 * image, screen column L+5 shows image column 15. After each column, the clip is reset to the
	 * full screen.
	 */
	private void drawMe(Graphics gm) {//画人物
		if (meP.faceright == false) {

			for (int i = 0; i <= meImage[meP.CurrentImage].getWidth(); i++) {
				gm.setClip(meP.mapx + map.ctmapx -
						   meImage[meP.CurrentImage].getWidth() / 2 + i,
						   meP.mapy + meP.mapz -
						   meImage[meP.CurrentImage].getHeight(), 1,
						   meImage[meP.CurrentImage].getHeight());
				gm.drawImage(meImage[meP.CurrentImage],
							 meP.mapx + map.ctmapx -
							 meImage[meP.CurrentImage].getWidth() / 2 +
							 2 * i, meP.mapy + meP.mapz,
							 Graphics.BOTTOM | Graphics.RIGHT);
				gm.setClip(0, 0, this.getWidth(), this.getHeight());

			}
			return;
		}
		gm.drawImage(meImage[meP.CurrentImage], meP.mapx + map.ctmapx,
					 meP.mapy + meP.mapz,
					 Graphics.BOTTOM | Graphics.HCENTER);
	}
	/**
	 * Uses the same mirroring as drawMe, chosen when the enemy stands to the right of the player.
	 * The images come from the row for the enemy's type.
	 */
	private void drawPE(Graphics gm, PE pe) {//画敌人
		if (meP.mapx < pe.mapx) {

			for (int i = 0; i <= enImage[pe.type][pe.CurrentImage].getWidth(); i++) {
				gm.setClip(pe.mapx + map.ctmapx -
						   enImage[pe.type][pe.CurrentImage].getWidth() / 2 +
						   i,
						   pe.mapy + pe.mapz -
						   enImage[pe.type][pe.CurrentImage].getHeight(), 1,
						   enImage[pe.type][pe.CurrentImage].getHeight());
				gm.drawImage(enImage[pe.type][pe.CurrentImage],
							 pe.mapx + map.ctmapx -
							 enImage[pe.type][pe.CurrentImage].getWidth() /
							 2 + 2 * i, pe.mapy + pe.mapz,
							 Graphics.BOTTOM | Graphics.RIGHT);
				gm.setClip(0, 0, this.getWidth(), this.getHeight());

			}
			return;
		}
		gm.drawImage(enImage[pe.type][pe.CurrentImage], pe.mapx + map.ctmapx,
					 pe.mapy + pe.mapz,
					 Graphics.BOTTOM | Graphics.HCENTER);
	}
	/**
	 * Advances the demo for the current map by one frame. Each step waits until a move call
	 * returns true before autoplaystep advances.
	 */
	private void autoplay(){//自动演示
		switch(this.mapcode){
    	case 1:			
			switch(this.autoplaystep){
			case 0:
				// Keeps the player off-screen at x -30 while the demo enemy walks to x 65 and
				// attacks.
				meP.setPosition(-30, 60, 0);
				if(this.enemies[0].move(65 , enemies[0].mapy)){
					enemies[0].attack();
					this.autoplaystep++;
				}
				break;
			case 1:
				// Holds the player at x 150 while the enemy walks to 128, then places the player
				// at x -10, y 80 to walk in.
				meP.setPosition(150, 60, 0);
				if(this.enemies[0].move(128 , enemies[0].mapy)){
				meP.setPosition(-10, 80, 0);
					this.autoplaystep++;
				}
				break;
			case 2:
				// Hands control to the player at x 50. Step 3 runs only after resetmission clears
				// control at the map's last checkpoint; it then walks on to x 320 and loads map 2.
				if(meP.move(50 , meP.mapy)){
					this.control=true;
				this.autoplaystep++;
				}
				break;
			case 3:
				if(meP.move(320 , meP.mapy)){
					this.updateMap();
					// The new map starts unscrolled, with the player just left of the screen.
					map.ctmapx=0; 
					meP.setPosition(-10, meP.mapy, 0);
					this.autoplaystep=0;
				}
				break;
			}
    		break;
    	case 2:
    		switch(this.autoplaystep){
    		case 0:
    			if(meP.move(50 , meP.mapy)){
    				// Reads the stored code here. A nonzero code blanks the screen and clears
    				// pass; control is set true afterwards, but paint clears it again while pass is
    				// false.
    				mt = new MT();
    		         if (mt.regcode != 0) {
    		        	 this.setblack=true;
    		        	 pass=false;
    		        	 this.control = false;
    		         }
    		       mt = null;
    				this.autoplaystep++;
    				this.control=true;
    			}
    			break;
    		case 1:
    			// Steps 1 and 2 run only after control is cleared at the end of map 2. The player
    			// walks to x 280, then to y 50, and map 3 is loaded with the view at offset -69
    			// and the player at x 128.
    			if(meP.move(280 , meP.mapy)){
    			this.autoplaystep++;
    			}
    			break;
    		case 2:
				if(meP.move(meP.mapx , 50)){
					this.updateMap();
					map.ctmapx=-69; 
					meP.setPosition(128, meP.mapy, 0);
					this.autoplaystep=0;
				}
				break;
			}
    		break;

    	case 3:
    		switch(this.autoplaystep){
    		case 0:
    			// Live play on map 3 begins once the player reaches x 128, y 80.
    			if(meP.move(128 , 80)){
    					this.autoplaystep++;
    					this.control=true;
				}
    			break;
    		case 1:
    			// After map 3 is cleared, the screen goes black and the player walks to the screen
    			// centre (in map coordinates, found by subtracting the offset) and to the bottom
    			// edge. The pose is then fixed to image 15 facing right. Step 2 has no case here,
    			// so only paint's ending animation continues.
    			this.setblack=true;
    			if(meP.move(this.getWidth()/2-map.ctmapx , this.getHeight())){
    				meP.faceright=true;
    				meP.CurrentImage = 15;
    					this.autoplaystep++;
				}
    			
    			break;

    		}

    		break;
    	}
    	//下面是敌人
		if(enemies[0]!=null){
		  // On every demo frame, the demo enemy gets a move call with no direction flags set.
		  enemies[0].move(false,false,false,false);
		}
	}
	/**
	 * If the current checkpoint x equals the map image width, the map is finished and control
	 * returns to the demo. Otherwise, the next checkpoint of the same map becomes current. In both
	 * cases ctchkpoint is re-read, so at the map's end it stays the same.
	 */
	private void resetmission() {
		if(this.ctchkpoint==map.image.getWidth()){
			control=false;
		}else{
			this.chkcode++;
		}
		this.ctchkpoint=this.chkpoint[this.mapcode][chkcode];
	}
	/**
	 * Refills life to 30, releases the old image before loading the next one, and restarts at
	 * checkpoint 1. It is called only from the demo steps of maps 1 and 2, so mapcode stays within
	 * 1 to 3, the range the size-4 arrays cover.
	 */
	private void updateMap() {
		meP.life=30;
		map.image = null;
		map.loadImage(++mapcode);
		chkcode=1;
		this.ctchkpoint=this.chkpoint[this.mapcode][chkcode];
	}

}
