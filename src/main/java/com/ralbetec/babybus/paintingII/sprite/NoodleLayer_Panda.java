/*
 * Drives a panda sprite through a small status machine of idle whistling, hurrying, ready, greedy,
 * eating and spitting, each shown as a frame animation with a sound effect. A repeating 6-second
 * timer calls waiting. ready, greedy, spit and hurry each cancel that timer and stop running
 * actions, so only one animation plays at a time. A touch release reads status to pick the
 * reaction, so status is set before each animation starts. getEatAnimate only builds the eating
 * animation and sets EAT, leaving the caller to run it.
 */
package com.ralbetec.babybus.paintingII.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.callback.PandaEatCallback;
import com.ralbetec.babybus.base.callback.PandaWaitingCallback;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.R;
import com.ralbetec.babybus.paintingII.business.NoodleBo;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.Utilities;

public class NoodleLayer_Panda extends SYSprite implements PaintingIIConst {
	public NoodleBo noodleBo;
	
	/**
	 * Starts as WAITING, so a touch release before the timer has fired already triggers hurry.
	 */
	public String status = WAITING;
	/**
	 * The string must keep naming waiting's exact signature, or the scheduled call has no method
	 * to reach.
	 */
	public TargetSelector waitSelector = new TargetSelector(this, "waiting(float)", new Float[]{0f});

	public NoodleLayer_Panda(Texture2D frame, float x, float y,NoodleBo noodleBo) {
		super(frame, x, y);
		this.noodleBo = noodleBo;
		setScale(1.3789062f); 
		setTouchEnabled(true);  
		setTouchPriority(100); 
		
		// Fires waiting every 6 seconds until one of the state methods unschedules it.
		schedule(waitSelector, 6f);
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent theEvent) {  
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent theEvent) {  
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent theEvent) {  
		// Only WAITING and EAT react here; in READY, GREEDY, SPIT or HURRY a release is swallowed
		// with no change.
		if(WAITING.equals(status)){
			hurry();
		}else if(EAT.equals(status)){
			spit();
		}
		return true;
	}
	
	//等待开始吃面了
	public void ready(){
		// The idle timer is cancelled first so a scheduled waiting call cannot replace this
		// animation mid-play.
		unschedule(waitSelector);
		stopAllActions();
		
		status = READY;
		// 21 frames at 0.2 s each, about 4.2 s, ending in a repeated eat4/eat5 loop.
		Animate ani = getAnimate(0.2f,new Texture2D[]{Textures.eat1,Textures.eat2,Textures.eat3,Textures.eat4,Textures.eat5,
													  Textures.eat4,Textures.eat5,Textures.eat4,Textures.eat5,Textures.eat4,
													  Textures.eat5,Textures.eat4,Textures.eat5,Textures.eat4,Textures.eat5,
													  Textures.eat4,Textures.eat5,Textures.eat4,Textures.eat5,
													  Textures.eat4,Textures.eat5}, true);
		this.runAction(ani);
	}
	
	//拉花状态
	public void greedy(){
		unschedule(waitSelector);
		stopAllActions();
		
		status = GREEDY;
		Animate ani = getAnimate(0.05f,new Texture2D[]{Textures.eat6,Textures.eat7,Textures.eat8,Textures.eat9,Textures.eat10,Textures.eat11,Textures.eat12,Textures.eat13,Textures.eat14}, true);
		this.runAction(ani);
		
		//音效
		AudioManager.stopEffect(R.raw.greedy);
		AudioManager.playEffect(R.raw.greedy);
		
		// The callback is attached after runAction; what follows the 9 frames (0.45 s) is left to
		// PandaEatCallback.
		ani.setCallback(new PandaEatCallback(this));
	}
	
	//让他吐面
	public void spit(){
		unschedule(waitSelector);
		stopAllActions();
		
		status = SPIT;
		Animate ani = getAnimate(0.3f,new Texture2D[]{Textures.spit1,Textures.spit2,Textures.spit3,Textures.waiting1}, true);
		this.runAction(ani);

		ani.setCallback(new PandaWaitingCallback(this));
		
		// Stopping the eat sound first cuts off any chewing started by getEatAnimate before the
		// spit sound plays.
		AudioManager.stopEffect(R.raw.eat);
		//吐音
		AudioManager.playEffect(R.raw.spit);
	}
	
	//等待状态，再一次口哨，让面出来
	public void hurry(){
		stopAllActions();
		unschedule(waitSelector);
		
		status = HURRY;
		// 16 frames at 0.07 s, about 1.1 s: the hurry cycle twice, hurry1 again, then waiting1 as
		// the rest frame.
		Animate ani = getAnimate(0.07f,new Texture2D[]{Textures.hurry1,Textures.hurry2,Textures.hurry3,Textures.hurry4,Textures.hurry5,Textures.hurry6,Textures.hurry7,
															Textures.hurry1,Textures.hurry2,Textures.hurry3,Textures.hurry4,Textures.hurry5,Textures.hurry6,Textures.hurry7,
															Textures.hurry1,Textures.waiting1}, true);
		this.runAction(ani);

		ani.setCallback(new PandaWaitingCallback(this));
		
		// Both idle whistles are stopped so neither overlaps the hurry sound.
		AudioManager.stopEffect(R.raw.whistle2);
		AudioManager.stopEffect(R.raw.whistle);
		AudioManager.playEffect(R.raw.hurry);
	}
	
	//等待状态
	public void waiting(float dt){
		// The timer is not unscheduled here, so it keeps firing; each call restarts the idle loop
		// of 17 frames at 0.23 s, about 3.9 s, which fits inside the 6 s period.
		stopAllActions();
		
		status = WAITING;
		Animate ani = getAnimate(0.23f,new Texture2D[]{Textures.waiting1,Textures.waiting2,Textures.waiting3,Textures.waiting4,Textures.waiting5,Textures.waiting6,Textures.waiting7,Textures.waiting8,
				Textures.waiting1,Textures.waiting2,Textures.waiting3,Textures.waiting4,Textures.waiting5,Textures.waiting6,Textures.waiting7,Textures.waiting8,
				Textures.waiting1}, true);
		this.runAction(ani);
		
		// Draws above 1 play whistle2, the rest play whistle.
		if(Utilities.rand(5) > 1){
			AudioManager.playEffect(R.raw.whistle2);
		}else{
			AudioManager.playEffect(R.raw.whistle);
		}
	}
	
	//吃面动画
	public Animate getEatAnimate(){
		// EAT is set before the caller runs the returned animation, so a touch during eating leads
		// to spit; the timer is not cancelled here.
		status = EAT;
		Animate ani = getAnimate(0.2f,new Texture2D[]{Textures.eat15,Textures.eat16,Textures.eat17,
												   Textures.eat15,Textures.eat16,Textures.eat17,
												   Textures.eat15,Textures.eat16,Textures.eat17,
												   Textures.eat15,Textures.eat16,Textures.eat17,
												   Textures.eat15,Textures.eat16,Textures.eat17,Textures.waiting1}, true);
		
		AudioManager.stopEffect(R.raw.eat);
		AudioManager.playEffect(R.raw.eat);
		
		return ani;
	}
}
