/*
 * Drives a welcome-screen button for one activity. A press shrinks it, pauses its actions and
 * marks it clicked. Release restores its size and actions, and the target layer opens only if the
 * finger is still over the button. btnTouched raises the button to z 10, stops the music and
 * switches to the layer chosen by type.
 */
package com.ralbetec.babybus.paintingII.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.sprite.TouchedBtn;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.R;
import com.ralbetec.babybus.paintingII.business.WelcomeLayerBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

public class CategoryBtn extends TouchedBtn implements PaintingIIConst {

	public int type;
	WelcomeLayerBo welcomeBo;

	public CategoryBtn(Texture2D texture, float x, float y, int type,
			WelcomeLayerBo welcomeBo) {
		super(texture, x, y);
		this.type = type;
		this.welcomeBo = welcomeBo;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent ev) {
		AudioManager.playEffect(R.raw.box_click);
		// Shrinks to two thirds; handleTouchesEnd multiplies by 3/2 to undo it, for example 1.0 to
		// 0.667 and back to 1.0.
		this.setScale(getScale() / 3 * 2);
		pauseAllActions(true);
		setEnabled(true);
		clicked = true;

		return true;
	}

	@Override
	public void handleTouchesEnd(MotionEvent ev) {

		// The clicked flag ensures the restore runs only after a press on this button.
		if (clicked) {
			setColor(WYColor3B.make(255, 255, 255));
			setScale(getScale() / 2 * 3);

			// get the position in openGL
			WYPoint loc = Director.getInstance()
					.convertToGL(ev.getX(), ev.getY());
			resumeAllActions();
			clicked = false;

			// Releasing outside the button restores it without opening anything.
			if (hitTest(loc.x, loc.y)) {
				btnTouched();
			}
		}
	}

	@Override
	public void btnTouched() {

		getParent().reorderChild(this, 10);

		AudioManager.stopBackgroundMusic();
		switch (type) {

		// NOODLE preloads the whistle effects before opening NoodleLayer. CAR and CONCERT open the
		// road and concert layers. Other values only stop the music.
		case NOODLE:
			AudioManager.preloadEffect(R.raw.whistle);
			AudioManager.preloadEffect(R.raw.whistle2);
			welcomeBo.gotoLayer(welcomeBo.layer, "NoodleLayer",
					"loadNoodleLayer", PaintingIIConst.REALSE_ALL, LOADING);
			break;
		case CAR:
			welcomeBo.gotoLayer(welcomeBo.layer, "RoadLayer", "loadRoadLayer",
					PaintingIIConst.REALSE_ALL, LOADING);
			break;
		case CONCERT:
			welcomeBo.gotoLayer(welcomeBo.layer, "ConcertLayer",
					"loadConcertLayer", PaintingIIConst.REALSE_ALL, LOADING);
			break;
		default:
			break;

		}
	}

}
