/*
 * Car sprite that steps along its Road's carPosList. Each carRun call moves it to the next point,
 * wrapping to the first after the last, and turns it to face that step. Its type picks one sound,
 * used both as a looping running track through MediaManager and as a one-shot effect on touch. A
 * touch turns off further touches, unschedules carRunSelector and plays a half-second jump in
 * place, with CarEaseOutCallback attached to the jump.
 */
package com.ralbetec.babybus.paintingII.sprite;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.callback.CarEaseOutCallback;
import com.ralbetec.babybus.paintingII.MediaManager;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.R;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 路上跑的车：沿着road.carPosList一个点一个点地走，走完后从头再来；点一下会响、跳一下
 */
public class Car extends SYSprite implements PaintingIIConst {

	public Road road;
	public int carType;
	public int posIndex = 0;
	public MediaPlayer carRunningMedia;
	/**
	 * unschedule removes carRun by this instance, so whatever schedules carRun must use this same
	 * selector for a touch to stop it.
	 */
	public TargetSelector carRunSelector = new TargetSelector(this, "carRun(float)", new Float[]{0f});

	public Car(Texture2D texture, float x, float y, Road road, int carType) {
		super(texture, x, y);
		this.road = road;
		this.carType = carType;
		setTouchEnabled(true);
	}

	// 走到下一个点，车头朝向前进方向
	public void carRun(float dt) {
		WYPoint from = road.carPosList.get(posIndex);
		// The modulo wraps the index, so with 4 points index 3 goes to 0.
		posIndex = (posIndex + 1) % road.carPosList.size();
		WYPoint to = road.carPosList.get(posIndex);
		setPosition(to.x, to.y);
		// On the wrap to index 0 the car moves from the last point back to the first, so that
		// step's rotation is skipped and the previous heading kept.
		if (posIndex > 0) {
			// atan2 measures the angle counter-clockwise from +x, and it is negated because the
			// sprite's rotation turns the other way; a step from (0,0) to (0,10) gives atan2 90°
			// and rotation -90.
			setRotation((float) -Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x)));
		}
	}

	// 车的声音
	public int getSoundId() {
		// Both truck types share one sound, and any type not listed here gets R.raw.car.
		if (carType == TRUCK1 || carType == TRUCK2) {
			return R.raw.truck;
		} else if (carType == BUS) {
			return R.raw.bus;
		} else if (carType == AMBULANCE) {
			return R.raw.ambulance;
		} else if (carType == POLICE_CAR) {
			return R.raw.police_car;
		} else if (carType == FIRE_TRUCK) {
			return R.raw.fire_truck;
		}
		return R.raw.car;
	}

	public void playCarRunningMedia() {
		// The field is replaced without stopping any earlier player, so stopCarRunningMedia should
		// run first if one is playing.
		carRunningMedia = MediaManager.getLoopingMediaById(getSoundId());
		MediaManager.playMedia(carRunningMedia);
	}

	public void stopCarRunningMedia() {
		if (carRunningMedia != null) {
			// The player is stopped, released and nulled, so a second call does nothing.
			carRunningMedia.stop();
			carRunningMedia.release();
			carRunningMedia = null;
		}
	}

	// 点一下：响一声，停下来原地跳一下，CarEaseOutCallback让它继续跑
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(getSoundId());
		// Touch stays off during the jump, so repeated taps cannot stack jumps.
		setTouchEnabled(false);
		unschedule(carRunSelector);
		// Jumps from the current point back to itself: 0.5 s long, 30 high, one jump.
		JumpTo jump = (JumpTo) JumpTo.make(0.5f, getPositionX(), getPositionY(), getPositionX(), getPositionY(), 30, 1).autoRelease();
		runAction(jump);
		jump.setCallback(new CarEaseOutCallback(this));
		return true;
	}
}
