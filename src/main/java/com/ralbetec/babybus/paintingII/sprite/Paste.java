/*
 * Sprite for the noodle cover that replays a four-frame covering animation with sound on every
 * touch release. It can also burst fifteen frog sprites outward from its center. Each frog moves
 * and fades over one second and is then handed to RemoveSelfCallBack.
 */
package com.ralbetec.babybus.paintingII.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.callback.RemoveSelfCallBack;
import com.ralbetec.babybus.paintingII.R;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.Utilities;

/*
 * 盖面
 */
public class Paste extends SYSprite {
	
	public Paste(Texture2D texture, float x, float y) {
		super(texture, x, y);
		
		setTouchEnabled(true);
		setTouchPriority(301); 
	}
	
	public void pasteAnimate(){
		stopAllActions();
		
		// 4 frames at 0.2 s, 0.8 s in total; the stopAllActions call above makes repeated taps
		// restart it rather than stack.
		Animate paste = getAnimate(0.2f,new Texture2D[]{Textures.paste1,Textures.paste2,Textures.paste3,Textures.paste4}, false);
		
		AudioManager.playEffect(R.raw.paste);
		
		this.runAction(paste);
	}
	
	//青蛙向四周散开的粒子动画
	public void addFrogs(){
		for(int i = 0;i < 15;i++){
			// Example: a draw of 3 gives 0.2 + 0.3 = 0.5.
			float pic_scale = 0.2f + (float)(0.1 * Utilities.rand(9));  
			float angle = 360f * (float)Math.random();           
			final int move_angle = (int)(360f * (float)Math.random()); 
			// Alpha is 155 plus the draw, so a draw of 100 gives 255.
			int alpha = Utilities.rand(101) + 155;  
			// Math.random stays below 1, so the distance runs from 100 to 199.
			final int distance = (int)(100 * Math.random()) + 100;
			
			// The frog is added as a child, so half width and half height place it at the paste's
			// own center.
			SYSprite frog = new SYSprite(Textures.frog, getWidth() / 2,getHeight() / 2);
			frog.setScale(pic_scale);

			frog.setRotation(angle);

			frog.setAlpha(alpha);
			IntervalAction move = (IntervalAction)MoveByAngle.make(1, move_angle, distance).autoRelease();
			IntervalAction fade = (IntervalAction)FadeOut.make(1).autoRelease();
			
			// Move and fade both last 1 s, so the spawn runs them side by side and ends when both
			// finish.
			Spawn spawn = (Spawn)Spawn.make(move, fade).autoRelease();
			this.addChild(frog); 
			
			frog.runAction(spawn);
			
			//删除精灵
			spawn.setCallback(new RemoveSelfCallBack());
		}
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
		// Began and moved return true to claim the touch, which lets the release reach here.
		pasteAnimate();
		return true;
	}
}
