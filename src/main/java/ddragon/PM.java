/*
 * Player character. After the shared movement, it continues a jump-kick (frames 6 and 7) through
 * flyattack. When GameCanvas.control is set, movehk keeps the player on screen by scrolling the
 * map. The knockdown arc also runs movehk, so knockbacks scroll the map too.
 */
package ddragon;

public class PM extends P {
	private MyMap map;
	private GameCanvas GameC;

	// 设置玩家
	PM(int type, GameCanvas GameC, MyMap map) {
		super(3, type);
		this.GameC = GameC;
		this.map = map;
		life = 30;
		setPosition(25, 70, 0);
	}

	public void move(boolean up, boolean down, boolean left, boolean right) {
		super.move(up, down, left, right);
		if (CurrentImage > moveInum) {
			if (CurrentImage == 6 || CurrentImage == 7)
				flyattack(true);
			return;
		}
		if (!up && !down && !left && !right)
			return;
		// 移动地图
		if (GameC.control) {
			movehk();
		}
	}

	private void movehk() {
		// Near either edge (screen x below 20, or within 30 of the right side), the map scrolls by
		// -xspeed. If the map is already at its limit, the step is undone and the player stays
		// put. y is then clamped to the bottom 30 pixels.
		if ((mapx + map.ctmapx < 20 || mapx + map.ctmapx + 30 > GameC
				.getWidth())
				&& !map.move(-xspeed, GameC.ctchkpoint))
			mapx -= xspeed;
		if (mapy > GameC.getHeight()) {
			mapy = GameC.getHeight();
		}
		if (mapy < GameC.getHeight() - 30) {
			mapy = GameC.getHeight() - 30;
		}
	}

	public void hitdown() {
		if (faceright)
			this.xspeed = -(this.SPEED);
		else
			this.xspeed = this.SPEED;
		if (zspeed == 0)
			zspeed = GRAVITY * 2 + 4;
		mapz -= zspeed;
		mapx += xspeed;
		movehk();
		if (mapz >= 0) {
			mapz = 0;
			zspeed = 0;
			xspeed = 0;

			this.downtoup();
			return;
		}
		zspeed -= GRAVITY;
	}

	public void flyattack(boolean move) {
		// A jump-kick can start from any walk frame 0–3 or continue from frames 6 and 7; other
		// action frames block it.
		if (CurrentImage != 6 && CurrentImage != 7 && CurrentImage > 3)
			return;
		if (move) {
			if (faceright)
				this.xspeed = (this.SPEED);
			else
				this.xspeed = -this.SPEED;
		}
		if (zspeed == 0)
			zspeed = GRAVITY * 2 + 4;
		yspeed = 0;
		// zspeed is read before it is subtracted. Values 16, 10, 4 and -2 show frame 6, and -8
		// shows frame 7.
		if(zspeed >= -5)
			CurrentImage = 6;
		else
			CurrentImage = 7;
		mapz -= zspeed;
		mapx += xspeed;
		movehk();
		if (mapz >= 0) {
			mapz = 0;
			zspeed = 0;
			xspeed = 0;
			CurrentImage = 0;
			return;
		}
		zspeed -= GRAVITY;
	}
}
