/*
 * Runs the concert scene: it sets up the background, the home button and the music, then turns
 * touches into painted strokes. A touch-down is accepted only when more than 500 ms have passed
 * since the last accepted one. An accepted touch-down builds a new Concert_PaintingLayer with a
 * random animal type and records both in concertBo's lists. Later moves and ends go only to the
 * newest stroke, and only until its animal has been added. The interval field is shared:
 * touch-down sets it, and the move, end and pointer handlers read it, so a rejected touch-down
 * also mutes the events that follow it.
 */
package com.ralbetec.babybus.paintingII.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.MediaManager;
import com.ralbetec.babybus.paintingII.business.ConcertLayerBo;

import java.util.List;

public class ConcertLayer extends SYLayer {	
	public ConcertLayerBo concertBo = new ConcertLayerBo(this);
	
	public double currentTime;
	/**
	 * Touch-down recomputes this before checking it, so the starting value of 600 only matters for
	 * move or end events that arrive before the first touch-down.
	 */
	public double interval = 0;

	public ConcertLayer() {
		//0.背景
		concertBo.addBackground(Textures.concertBg, this);
		//2.开启触摸
		this.setTouchEnabled(true);
		//3.主页按钮
		concertBo.addHomeBtn(this);
		//4.音乐
		MediaManager.loadMusic();	
		MediaManager.playMedia();		
		// The clock starts when the scene is built, so a touch at, say, 300 ms after creation
		// gives an interval of 300 and is ignored.
		currentTime = System.currentTimeMillis();
		interval = 600;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		interval = System.currentTimeMillis() - currentTime;
		if (interval > 500) {
			currentTime = System.currentTimeMillis();

			/*已有9条线时清除第一条*/
			List<Concert_PaintingLayer> paintingLayerList = concertBo.paintingLayerList;
			// Once nine strokes are on record, the oldest goes to removeByAnimalLayer before the
			// new stroke is added.
			if (paintingLayerList != null && paintingLayerList.size() >= 9) {
				concertBo.removeByAnimalLayer(paintingLayerList.get(0));
			}
			
			/*随机出现小动物类型*/
			String str = concertBo.getAnimalTypeByRandom();
			
			Concert_PaintingLayer concert_PaintingLayer = new Concert_PaintingLayer(this, str);
			this.addChild(concert_PaintingLayer);
			concertBo.paintingLayerList.add(concert_PaintingLayer);
			concertBo.animalTypeList.add(str);

			// The stroke just appended is the last element, so the opening touch goes to it and
			// starts its streaks and its first point.
			concertBo.paintingLayerList.get(concertBo.paintingLayerList.size() - 1).wyTouchesBegan(event);
		}
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if (interval > 500) {
			if (concertBo.paintingLayerList != null && concertBo.paintingLayerList.size() > 0) {
				// Once the stroke has produced its animal, further moves are not passed to it.
				if (!concertBo.paintingLayerList.get(concertBo.paintingLayerList.size() - 1).hasAnimalBeenAdded) {
					concertBo.paintingLayerList.get(concertBo.paintingLayerList.size() - 1).wyTouchesMoved(event);
				}
			}
		}
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (interval > 500) {
			handleEnd(event);
		}
		return true;
	}

	public void handleEnd(MotionEvent event) {
		if (concertBo.paintingLayerList != null && concertBo.paintingLayerList.size() > 0) {
			if (!concertBo.paintingLayerList.get(concertBo.paintingLayerList.size() - 1).hasAnimalBeenAdded) {
				concertBo.paintingLayerList.get(concertBo.paintingLayerList.size() - 1).wyTouchesEnded(event);
			}
		}
	}

	/**
	 * A second finger coming down is handled like lifting the first one, which ends the current
	 * stroke.
	 */
	@Override
	public boolean wyTouchesPointerBegan(MotionEvent event) {
		if (interval > 500) {
			handleEnd(event);
		}
		return true;
	}
	
}
