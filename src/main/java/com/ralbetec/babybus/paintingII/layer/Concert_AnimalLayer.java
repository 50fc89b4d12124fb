/*
 * Turns a finished stroke into an animal that walks along it. The stroke's points are copied, an
 * Animal sprite is placed on the first point, and a MoveByPath through the later points runs it
 * along the line. Each segment's time goes into durationList, and the animal's music track is
 * turned up to full volume. curtailLine then chains resetLine calls, one per segment duration.
 * Each call rebuilds the painting layer's streaks from the remaining points minus the first, so
 * the drawn line shrinks behind the animal. Because getMoveAction (called from addAnimal) fills
 * durationList, addAnimal must run before curtailLine.
 */
package com.ralbetec.babybus.paintingII.layer;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.callback.AnimalWalkCallback;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.paintingII.MediaManager;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.sprite.Animal;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Concert_AnimalLayer extends ColorLayer implements PaintingIIConst{
	
	/**
	 * This holds the same WYPoint objects as the painting layer's pointList but in its own list,
	 * so the removals in resetLine leave pointList unchanged.
	 */
	public List<WYPoint> animalPointList = new ArrayList<WYPoint>();
	public List<Float> durationList = new ArrayList<Float>();
	
	public Concert_PaintingLayer concert_PaintingLayer;
	
	public List<MotionStreak> lightStreakList = new ArrayList<MotionStreak>();
	public List<MotionStreak> whiteStreakList = new ArrayList<MotionStreak>();
	
	public Animal animal;
	public String type;

	public Concert_AnimalLayer(Concert_PaintingLayer concert_PaintingLayer, String type) {
		// The alpha is 0, so this layer's background is fully transparent.
		super(WYColor4B.make(210, 251, 191, 0));
		this.type = type;
		this.concert_PaintingLayer = concert_PaintingLayer;
		
		initLinePointList();
		addAnimal();
		curtailLine();
	}

	//复制画笔的点作为小动物的路径
	public void initLinePointList() {
		List<WYPoint> pointList = concert_PaintingLayer.pointList;

		if (pointList != null && pointList.size() > 0) {
			for (int i = 0; i < pointList.size(); i++) {
				animalPointList.add(pointList.get(i));
			}
		}
	}

	//添加小动物
	public void addAnimal() {
		// This needs at least one stroke point. The painting layer records the touch-down point
		// before any stroke can end.
		animal = new Animal(getTexByType(), getRectByType(),
				animalPointList.get(0).x, animalPointList.get(0).y, type);
		addChild(animal, 11);

		//设置移动
		MoveByPath move = getMoveAction();
		animal.runAction(move);
		move.setCallback(new AnimalWalkCallback(concert_PaintingLayer));
		
		// 4.音乐
		MediaManager.medias[concert_PaintingLayer.concertLayer.concertBo.getIndexByAnimalType(type)].setVolume(1.0f, 1.0f);
	}

	//减短线
	public void curtailLine() {
		// Each call uses up one segment duration. For example, a path of 4 points has 3 durations,
		// so resetLine fires 3 times and the chain stops when the list is empty.
		if (durationList != null && durationList.size() > 0) {
			scheduleOnce(new TargetSelector(this, "resetLine(float)", new Float[]{0f}),
					durationList.get(0));
			durationList.remove(0);
		}		
	}
	
	/**
	 * The old streaks are reset, then initStreaks makes fresh ones. The first remaining point is
	 * dropped and the rest are replayed into the new streaks.
	 */
	public void resetLine(float dt) {		
		// 重置
		concert_PaintingLayer.lightStreak.reset();
		concert_PaintingLayer.whiteStreak.reset();

		concert_PaintingLayer.initStreaks();
		
		if (animalPointList != null && animalPointList.size() > 0) {
			animalPointList.remove(0);
			for (int i = 0; i < animalPointList.size(); i++) {
				concert_PaintingLayer.whiteStreak.addPoint(animalPointList.get(i).x,
						animalPointList.get(i).y);
				concert_PaintingLayer.lightStreak.addPoint(animalPointList.get(i).x,
						animalPointList.get(i).y);
			}
		}

		// Scheduling the next segment's timer from here keeps the line shrinking in step with the
		// walk.
		curtailLine();
	}

	//根据路径点生成移动动作
	public MoveByPath getMoveAction() {
		MoveByPath move = (MoveByPath) MoveByPath.make().autoRelease();
		for (int i = 0; i < animalPointList.size(); i++) {
			if (i > 0) {				
				// Each segment takes dis / 10 * 0.1 = dis / 100 seconds. A 30 px step takes 0.3 s
				// and a 50 px step takes 0.5 s, so the speed stays at 100 px per second.
				float dis = WYPoint.distance(animalPointList.get(i), animalPointList.get(i - 1));
				float time = dis / 10 * 0.1f;
				move.setPinPoint(animalPointList.get(i));
				move.setAutoRotate(true, -90f);
				move.addPoint(animalPointList.get(i).x, animalPointList.get(i).y,
						time);
				
				// These durations line up with the path segments in order, which lets curtailLine
				// trim one point as each segment finishes.
				durationList.add(time);
			}
		}

		return move;
	}

	//根据type取纹理
	public Texture2D getTexByType() {
		Texture2D result = null;
		// Bear, dog, duck and gorilla come from animalTex1, and every other type uses animalTex2.
		if (BEAR.equals(type) || DOG.equals(type) || DUCK.equals(type)
				|| GORILLA.equals(type)) {
			result = Textures.animalTex1;
		} else {
			result = Textures.animalTex2;
		}
		return result;
	}
	
	//根据type取矩形
	public WYRect getRectByType() {
		WYRect rect = null;
		if (BEAR.equals(type)) {
			rect = SYZwoptexManager.getFrameRect("concert/animaltex1.plist", "bear1.png");
		} else if (DOG.equals(type)) {
			rect = SYZwoptexManager.getFrameRect("concert/animaltex1.plist", "dog1.png");
		} else if (DUCK.equals(type)) {
			rect = SYZwoptexManager.getFrameRect("concert/animaltex1.plist", "duck1.png");
		} else if (GORILLA.equals(type)) {
			rect = SYZwoptexManager.getFrameRect("concert/animaltex1.plist", "gorilla1.png");
		} else if (KIKI.equals(type)) {
			rect = SYZwoptexManager.getFrameRect("concert/animaltex2.plist", "kiki1.png");
		} else if (LION.equals(type)) {
			rect = SYZwoptexManager.getFrameRect("concert/animaltex2.plist", "lion1.png");
		} else if (MIUMIU.equals(type)) {
			rect = SYZwoptexManager.getFrameRect("concert/animaltex2.plist", "miumiu1.png");
		} else if (MONKEY.equals(type)) {
			rect = SYZwoptexManager.getFrameRect("concert/animaltex2.plist", "monkey1.png");
		} else if (SQUIRREL.equals(type)) {
			rect = SYZwoptexManager.getFrameRect("concert/animaltex2.plist", "squirrel1.png");
		} else {
			// Any type not listed above gets the gorilla frame rectangle from animaltex1.plist.
			rect = SYZwoptexManager.getFrameRect("concert/animaltex1.plist", "gorilla1.png");
		}
		return rect;
	}
	
}
