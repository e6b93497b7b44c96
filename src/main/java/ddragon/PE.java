/*
 * Enemy driven by auto, once per tick. While idle or walking (frames 0–1), it first checks whether
 * the player's punch (frame 5) or kick (frame 6) lands, then walks to the player's row and to
 * touching distance, then attacks. During its own punch frame 5 it trades hits with the player; on
 * other action frames it lets the inherited move advance the state. Collisions use half sprite
 * widths from the shared image arrays, indexed by frame number.
 */
package ddragon;

import javax.microedition.lcdui.Image;

public class PE extends P {
	private Image[] meImage = new Image[17];     //存储玩家的图像
	private Image[] enImage = new Image[17];     //存储敌人的图像
	private PM meP;      //玩家
	
	// 设置敌人
	PE(int type, PM meP,Image [] meI,Image [] enI) {
		super(1, type);
		this.meP = meP;
		if (type == 0) {
			life = 8;
		} 
		else{
			life = 3;
		}
		meImage = meI;
		enImage = enI;
	}

	public void auto() {
		if (CurrentImage <= 1) {
			if (this.PMhitme() == 1) {
				this.behit();
				return;
			}
			// Two behit calls skip the stagger and go straight into the knockdown. life++ undoes
			// the second decrement, so a kick still costs one life.
			if (this.PMhitme() == 2) {
				this.behit();
				this.behit();
				life++;
				return;
			}
			if (meP.CurrentImage == 9 || meP.CurrentImage == 10
					|| meP.CurrentImage == 11){
				return;
			}
			// The enemy matches the row first (within SPEED), then closes the horizontal gap
			// measured from the sprite edges. It attacks only when the sprites overlap and the
			// player is not on frames 9–12.
			if (mapy < meP.mapy - SPEED) {
				this.move(false, true, false, false);
			} else if (mapy > meP.mapy + SPEED) {
				this.move(true, false, false, false);
			} else if (mapx + enImage[5].getWidth()/2 < meP.mapx
					- meImage[meP.CurrentImage].getWidth()/2) {
				this.move(false, false, false, true);
			} else if (mapx - enImage[5].getWidth()/2 > meP.mapx
					+ meImage[meP.CurrentImage].getWidth()/2) {
				this.move(false, false, true, false);
			} else if (meP.CurrentImage != 9 && meP.CurrentImage != 10
					&& meP.CurrentImage != 11&& meP.CurrentImage != 12) {
				this.attack();
			}
		} else {
			switch (CurrentImage) {
			case 5:
				if (this.PMhitme() == 1&&this.mehitPM()) {
					this.behit();
					meP.behit();
				}
				else if (this.PMhitme() == 2&&this.mehitPM()) {
					this.behit();
					this.behit();
					life++;
					meP.behit();
				}
				else {
					if (this.mehitPM()){
						meP.behit();
					}
				}
				break;
			case 8:
				if (this.PMhitme() > 0){
					this.behit();
				}
				break;
			}
			// A move with no input still advances the action frames through P.move; for example,
			// an attack goes from frame 4 to 5 to 0.
			this.move(false, false, false, false);
		}
	}

	/**
	 * Returns 1 for a punch, 2 for a kick and 0 otherwise. The enemy must be in the player's row
	 * within SPEED, on the side the player faces, and close enough that the half widths meet.
	 * Knocked-down enemies (frames 9–11) cannot be hit.
	 */
	private int PMhitme() {
		if (CurrentImage == 9 || CurrentImage == 10
				|| CurrentImage == 11) {
			return 0;
		}
		
		if (meP.faceright) {
			if (mapy >= meP.mapy - SPEED && mapy <= meP.mapy + SPEED) {
				if (mapx >= meP.mapx
						&& mapx - enImage[CurrentImage].getWidth()/2 <= meP.mapx
								+ meImage[meP.CurrentImage].getWidth()/2){
					if (meP.CurrentImage == 5) {
						return 1;
					} else if (meP.CurrentImage == 6) {
						return 2;
					}
				}
			}
		} else {
			if (mapy >= meP.mapy - SPEED && mapy <= meP.mapy + SPEED) {
				if (mapx <= meP.mapx
						&& mapx + enImage[CurrentImage].getWidth()/2 >= meP.mapx
								- meImage[meP.CurrentImage].getWidth()/2){
					if (meP.CurrentImage == 5) {
						return 1;
					} else if (meP.CurrentImage == 6) {
						return 2;
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Ignores facing, uses the enemy's frame 5 width, and returns false while the player is down
	 * on frames 9–11.
	 */
	private boolean mehitPM() {
		if (meP.CurrentImage == 9 || meP.CurrentImage == 10
				|| meP.CurrentImage == 11) {
			return false;
		}
		
		if (mapy >= meP.mapy - SPEED && mapy <= meP.mapy + SPEED 
				&& mapx + enImage[5].getWidth()/2>= meP.mapx - meImage[meP.CurrentImage].getWidth()/2
						&& mapx - enImage[5].getWidth()/2<= meP.mapx
								+ meImage[meP.CurrentImage].getWidth()/2){
			return true;
		} else
			return false;
	}
}
