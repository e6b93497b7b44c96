/*
 * Base state shared by the player and the enemies: a map position with x, y and a height z that is
 * negative while airborne, plus speeds, facing, life and a sprite frame number that also acts as
 * the action state. move advances the walk frames, or, when the frame is above the walking range,
 * continues an attack, hit, knockdown or get-up sequence. Atime counts ticks during which move
 * does nothing. behit, hitdown and downtoup chain frames 8, 9, 10 and 11, and, for a type -1
 * character with no life left, frame 12.
 */
package ddragon;

public class P {
	public int CurrentImage;
	protected int Atime = 0;
	protected int type;
	protected int life;
	protected int SPEED;
	protected int moveInum;
	protected int mapx;
	protected int mapy;
	protected int mapz;
	protected int xspeed;
	protected int yspeed;
	protected int zspeed;
	protected boolean faceright = true;
	protected int GRAVITY = 6;
	// 设置人物
	P(int moveInum, int type) {
		this.type = type;
		this.moveInum = moveInum;
		this.SPEED = 3;
		if (type == -1)
			this.SPEED = 4;
	}
	public void setPosition(int x,int y,int z){
		mapx = x;
		mapy = y;
		mapz = z;
	}
	public void stopXmove() {
		xspeed = 0;
	}

	public void stopYmove() {
		yspeed = 0;
	}

	public void move(boolean up, boolean down, boolean left, boolean right) {
		// This is a post-decrement: with Atime 10, the next ten calls return early, and Atime ends
		// at 0 after being clamped up from -1.
		if (Atime-- > 0)
			return;
		if (Atime < 0)
			Atime = 0;
		// Frames above moveInum are action states; they are advanced here instead of walking, and
		// direction input is ignored.
		if (CurrentImage > moveInum) {          //表示当前图像序号大于移动图像总数
			switch (CurrentImage) {
			case 4:
			case 5:
				attack();
				return;
			case 8:
				CurrentImage = 0;
				return;
			case 9:
				hitdown();
				return;
			case 10:
			case 11:
				downtoup();
				return;
			default:
				return;
			}
		}
		if (!up && !down && !left && !right)
			return;
		
		if (right)
			faceright = true;
		if (left)
			faceright = false;
		// 移动图片
		if (++CurrentImage > moveInum) {
			CurrentImage = 0;
		}
		if (up)
			this.yspeed = -(this.SPEED);
		if (down)
			this.yspeed = this.SPEED;
		if (left)
			this.xspeed = -(this.SPEED);
		if (right)
			this.xspeed = this.SPEED;
		this.mapx += this.xspeed;
		this.mapy += this.yspeed;
	}

	public void attack() {
		if (CurrentImage > 5)
			return;
		if (CurrentImage != 4 && CurrentImage != 5) {
			CurrentImage = 4;
			return;
		}
		if (CurrentImage == 4) {
			CurrentImage = 5;
			return;
		}
		if (CurrentImage == 5) {
			CurrentImage = 0;
			return;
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
		if (mapz >= 0) {
			mapz = 0;
			zspeed = 0;
			xspeed = 0;
			this.downtoup();
			return;
		}
		zspeed -= GRAVITY;
	}

	public void downtoup() {
		if (CurrentImage != 10 && CurrentImage != 11) {
			CurrentImage = 10;
			// 加点暂停时间
			 Atime = 10;
			return;
		}
		if (CurrentImage == 10) {
			CurrentImage = 11;
			return;
		}
		if (CurrentImage == 11) {
			// A defeated character keeps returning to frame 11 here unless its type is -1, which
			// moves it on to frame 12.
			if (life <= 0){
				if(type== -1)
					CurrentImage = 12;
				return;
			}
			CurrentImage = 0;
			return;
		}

	}
	public void behit(){
		life--;
		if(mapz < 0){
			CurrentImage = 9;
			Atime = 0;
			hitdown();
			return;
		}
		// The first hit on the ground only staggers (frame 8, paused for 4 ticks). A second hit
		// while still on frame 8, or any hit in the air, starts the knockdown.
		if (CurrentImage != 8) {
			CurrentImage = 8;
			Atime = 4;
			return;
		}
		if (CurrentImage == 8) {
			CurrentImage = 9;
		}
		Atime = 0;
		hitdown();
	}

	public boolean move(int x, int y) {
		// Takes one step toward (x, y), correcting y before x, and returns true once both are
		// within SPEED.
		if(mapx < x-SPEED || mapx > x+SPEED || mapy < y-SPEED || mapy > y+SPEED){
			if(mapy < y-SPEED){
				this.move(false, true, false, false);
				return false;
			}
			if(mapy > y+SPEED){
				this.move(true, false, false, false);
				return false;
			}
			if(mapx<x){
				this.move(false, false, false, true);
				return false;
			}
			if(mapx>x){
				this.move(false, false, true, false);
				return false;
			}
			
		}
		return true;
	}
}
