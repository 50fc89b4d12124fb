/*
 * Runs the noodle scene: it adds the background, panda, items and home button, preloads the sound
 * effects and starts the background music. A touch-down is accepted only when more than 500 ms
 * have passed since the last accepted one. An accepted touch-down creates a PaintingLayer, appends
 * it to paintingLayerList, passes it the event, and blocks touches on the panda, paste and stick
 * while drawing. Moves and ends go only to the newest layer while its isEnd is false. An end, or a
 * second finger, turns those touches back on.
 */
package com.ralbetec.babybus.paintingII.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.R;
import com.ralbetec.babybus.paintingII.business.NoodleBo;
import com.wiyun.engine.sound.AudioManager;

import java.util.ArrayList;
import java.util.List;

public class NoodleLayer extends SYLayer {
	public NoodleBo noodleBo = new NoodleBo(this);
	public double currentTime;
	public double interval = 0;

	public List<PaintingLayer>  paintingLayerList = new ArrayList<PaintingLayer>();
	
	public NoodleLayer() {		
		// 0.背景
		noodleBo.addBackground(Textures.noodleBg, this);
		
		// 1.熊猫
		noodleBo.addPanda();
		
		// 2.道具
		noodleBo.addItems();
		
		// 3.首页按钮
		noodleBo.addHomeBtn(this);
		
		// 4.AllowTOuch
		this.setTouchEnabled(true);
		
		//5.初始化时间
		currentTime = System.currentTimeMillis();
		// Touch-down recomputes interval before checking it, so this 600 only affects move or end
		// events that arrive before the first touch-down.
		interval = 600;
		
		// 6.预加载音乐
		AudioManager.preloadEffect(R.raw.hurry);
		AudioManager.preloadEffect(R.raw.noodle_fly);
		AudioManager.preloadEffect(R.raw.noodle_in_bowl);
		AudioManager.preloadEffect(R.raw.greedy);
		AudioManager.preloadEffect(R.raw.eat);
		AudioManager.preloadEffect(R.raw.spit);
		
		AudioManager.preloadEffect(R.raw.paste);
		AudioManager.preloadEffect(R.raw.stick);
		
		// 7.背景音乐
		AudioManager.playBackgroundMusic(R.raw.bg2);		
		
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		interval = System.currentTimeMillis() - currentTime;
		// The gate measures time from the last accepted touch-down. A tap 400 ms later is
		// rejected, and so are the move and end events that follow it.
		if (interval > 500) {
			currentTime = System.currentTimeMillis();
			
			PaintingLayer paintingLayer = new PaintingLayer(this);
			this.addChild(paintingLayer);
			paintingLayerList.add(paintingLayer);
			// The new layer gets the opening touch directly so its stroke starts at this point.
			paintingLayer.wyTouchesBegan(event);
			
			//让熊猫、糨糊、商标不可点击
			noodleBo.panda.setTouchEnabled(false);	
			noodleBo.paste.setTouchEnabled(false);
			noodleBo.stick.setTouchEnabled(false);
		}
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if (interval > 500) {			
			if (paintingLayerList != null && paintingLayerList.size() > 0) {
				if (!paintingLayerList.get(paintingLayerList.size() - 1).isEnd) {
					paintingLayerList.get(paintingLayerList.size() - 1).wyTouchesMoved(event);
				}
			}
		}
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (interval > 500) {
			handleTouchEnd(event);
		}
		return true;
	}

	public void handleTouchEnd(MotionEvent event) {
		if (paintingLayerList != null && paintingLayerList.size() > 0) {
			if (!paintingLayerList.get(paintingLayerList.size() - 1).isEnd) {
				paintingLayerList.get(paintingLayerList.size() - 1).wyTouchesEnded(event);
			}
			
			//让熊猫、糨糊、商标可以点击
			noodleBo.panda.setTouchEnabled(true);
			noodleBo.paste.setTouchEnabled(true);
			noodleBo.stick.setTouchEnabled(true);
		}
	}

	@Override
	public boolean wyTouchesPointerBegan(MotionEvent event) {
		if (interval > 500) {
			handleTouchEnd(event);
		}
		return true;
	}
	
}
