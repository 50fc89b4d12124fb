/*
 * Lets the child draw roads, one per touch, and keeps at most the four newest. A touch start is
 * refused when it falls within 500 ms of the last accepted start or lands on a car. Otherwise it
 * makes a new Road, adds it, and forwards the event. Moves and ends go only to the newest road,
 * using the interval and isTouchedCar values set at touch start. Ending a road with too few points
 * drops it, and older roads beyond four are torn down.
 */
package com.ralbetec.babybus.paintingII.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.MediaManager;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.R;
import com.ralbetec.babybus.paintingII.business.RoadLayerBo;
import com.ralbetec.babybus.paintingII.sprite.Car;
import com.ralbetec.babybus.paintingII.sprite.Road;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class RoadLayer extends SYLayer implements PaintingIIConst {

	public RoadLayerBo roadBo = new RoadLayerBo(this);
	public List<Road> roadList = new ArrayList<Road>();
	/**
	 * Time in milliseconds of the last accepted touch start.
	 */
	public double currentTime;
	public double interval = 0;
	public boolean isTouchedCar = false; // 是否点了车子动画，若点了，线就不能画

	public RoadLayer() {

		roadBo.addBackground(Textures.roadBg, this);
		roadBo.addHomeBtn4Road(this);

		setTouchEnabled(true);

		AudioManager.playBackgroundMusic(R.raw.bg2);

		currentTime = System.currentTimeMillis();
		// 600 is above the 500 ms gate, but wyTouchesBegan recomputes interval before testing it.
		interval = 600;
	}

	/**
	 * 停止车子动画声音
	 */
	public void stopCarRunningMedia() {
		// Roads with a car have their looping sound stopped and released. Roads still being drawn
		// have their line-adding schedule cancelled instead.
		if (roadList != null && roadList.size() > 0) {
			for(int i=0;i<roadList.size();i++) {
				if (roadList.get(i).car != null) {
					Car car = roadList.get(i).car;
					if (car.carRunningMedia != null) {
						car.carRunningMedia.stop();
						car.carRunningMedia.release();
						car.carRunningMedia = null;
					}
				}
				else {
					roadList.get(i).unschedule(roadList.get(i).addLineSelector); // 还没有车子的路停止画线调度
				}
			}
			
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {

		WYPoint location = Director.getInstance().convertToGL(event.getX(),
				event.getY());

		// Example: last accepted start at t=1000, touch at t=1400 gives 400 and is refused.
		// currentTime is left unchanged, so a touch at t=1600 gives 600 and is accepted.
		interval = (System.currentTimeMillis() - currentTime);

		isTouchedCar = isTouchedCar(location.x, location.y);

		// 小于0.5秒不叫画
		if (interval <= 500 || isTouchedCar) {
			return false;
		}

		// The clock resets only on an accepted touch, so refused taps do not push the gate
		// forward.
		currentTime = System.currentTimeMillis();

		Road road = new Road(this);
		addChild(road);
		roadList.add(road);

		road.wyTouchesBegan(event);

		return false;
	}
	
	public boolean isTouchedCar(float x, float y) {
		if (roadList != null && roadList.size() > 0) {
			for(int i=0;i<roadList.size();i++) {
				if (roadList.get(i).car != null && roadList.get(i).car.hitTest(x, y)) {
					return true;
				}
			}
		}
		
		return false;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		
		// 小于0.5秒不叫画
		if (!(interval <= 500) && !isTouchedCar) {
			if (roadList != null && roadList.size() > 0) {
				if (roadList.get(roadList.size() - 1) != null
						&& !roadList.get(roadList.size() - 1).isEnd) {
					if (roadList.get(roadList.size() - 1).drawPointList != null
							&& roadList.get(roadList.size() - 1).drawPointList
									.size() > 0) {
						// Events go only to the newest road, and only while it is unfinished and
						// already holds a start point.
						roadList.get(roadList.size() - 1).wyTouchesMoved(event);
					}
				}
			}
		}
		
		return false;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {

		// 小于0.5秒不叫画
		if (!(interval <= 500) && !isTouchedCar) {
			handleTouchEnd(event);
		}

		return false;
	}
	
	public void handleTouchEnd(MotionEvent event) {
		if (roadList != null && roadList.size() > 0) {
			if (!roadList.get(roadList.size() - 1).isEnd)
			{
				if (roadList.get(roadList.size() - 1) != null) {
					if (roadList.get(roadList.size() - 1).drawPointList != null
							&& roadList.get(roadList.size() - 1).drawPointList
									.size() > 2) {

						// A stroke with more than two points is completed by the road itself.
						// Shorter strokes are discarded, along with their draw sound.
						roadList.get(roadList.size() - 1).wyTouchesEnded(event);
					} else {
						MediaManager
								.stopMedia(roadList.get(roadList.size() - 1).paintingMedia);
						removeChild(roadList.get(roadList.size() - 1), true);
						roadList.remove(roadList.size() - 1);
					}
				}

			}
		}

		// 删除前面的，只保留后四条
		if (roadList != null && roadList.size() > 4) {
			// Example: with 6 roads, i runs from 1 down to 0, removing two and leaving 4. Going
			// from high to low index keeps the lower indices valid while removing. Each car's
			// sound and run schedule are stopped before its road is removed.
			for (int i = roadList.size() - 5; i >= 0; i--) {

				if (roadList.get(i).car != null) {
					roadList.get(i).car.stopCarRunningMedia();
					roadList.get(i).car
							.unschedule(roadList.get(i).car.carRunSelector);
				}

				removeChild(roadList.get(i), true);
				roadList.remove(i);
			}
		}
		
		// Clears the car-tap flag so the next touch start is judged fresh.
		isTouchedCar = false;
	}
	
	@Override
	public boolean wyTouchesPointerBegan(MotionEvent event) {
		
		// 小于0.5秒不叫画
		if (!(interval <= 500) && !isTouchedCar) {
			// A second finger touching down ends the current stroke just as a lift would.
			handleTouchEnd(event);
		}
		
		return true;
	}
}
