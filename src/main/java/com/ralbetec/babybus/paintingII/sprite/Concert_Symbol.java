/*
 * Makes a note sprite that, once created, picks a random scale, rotation, opacity, direction and
 * speed. It moves along that angle for one second while fading out, then removes itself through
 * the action callback.
 */
package com.ralbetec.babybus.paintingII.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.callback.RemoveSelfCallBack;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.Utilities;

/**
 * 音乐会符号类
 */

public class Concert_Symbol extends SYSprite {
	public Concert_Symbol(Texture2D texture, float x, float y) {
		super(texture, x, y);
		fly();
	}
/**
 * 运动符号
 */
	public void fly() {
		
		float scale = 0.2f + (float) (0.1 * Utilities.rand(6));
		float roate = (float) Math.random() * 360;
		// The angle is a whole number of degrees from 0 to 359.
		int angle = (int) ((float) Math.random() * 360);
		int alpha = 155 + Utilities.rand(101);
		// Distance moved over the one-second action, from 100 to 199 units.
		int speed = 100 + (int) (Math.random() * 100);
		
		setScale(scale);
		setRotation(roate);
		setAlpha(alpha);
		
		IntervalAction moveAction = (IntervalAction) MoveByAngle.make(1f, angle, speed).autoRelease();
		IntervalAction fadeAction = (IntervalAction) FadeOut.make(1f).autoRelease();
		Spawn spawnAction = (Spawn) Spawn.make(moveAction, fadeAction).autoRelease();
		runAction(spawnAction);
		
		spawnAction.setCallback(new RemoveSelfCallBack());
	
	}
}
