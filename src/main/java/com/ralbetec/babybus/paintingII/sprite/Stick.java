/*
 * A sprite tilted 30 degrees that reacts to a tap. On release it plays a five-frame stick
 * animation with a sound effect and calls addFrogs on the paste of the NoodleBo it was given. The
 * began and moved handlers only return true, consuming those touch events.
 */
package com.ralbetec.babybus.paintingII.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.R;
import com.ralbetec.babybus.paintingII.business.NoodleBo;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

public class Stick extends SYSprite {

	public NoodleBo noodleBo;

	public Stick(Texture2D texture, float x, float y, NoodleBo noodleBo) {
		super(texture, x, y);
		this.noodleBo = noodleBo;
		this.setRotation(30f);
		this.setTouchEnabled(true);
		this.setTouchPriority(100);
	}

	public void move() {
		// Stopping the current actions makes a repeated tap restart the animation instead of
		// overlapping it.
		stopAllActions();
		Animate animate = getAnimate(0.2f, new Texture2D[] { Textures.stick2,
				Textures.stick3, Textures.stick1, Textures.stick2,
				Textures.stick3 }, false);

		AudioManager.playEffect(R.raw.stick);

		this.runAction(animate);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		move();
		noodleBo.paste.addFrogs();
		return true;
	}

}
