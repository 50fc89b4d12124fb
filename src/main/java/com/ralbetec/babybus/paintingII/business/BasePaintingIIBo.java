/*
 * Base for the per-layer business objects. It adds a persistent sound toggle button and the home
 * buttons to a given layer. Every button goes in at z-order 100 with touch priority 1000, and its
 * position is read under the "roadlayer" key whatever the layer is. Each home button stops the
 * sounds that belong to its layer, then stops the background music and switches to WelcomeLayer.
 */
package com.ralbetec.babybus.paintingII.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.sprite.TouchedBtn;
import com.ralbetec.babybus.base.util.PaintingII_SharePreUtil;
import com.ralbetec.babybus.paintingII.MediaManager;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.layer.RoadLayer;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

// 综合的类
public class BasePaintingIIBo extends SYBo implements PaintingIIConst{

	// 音乐开关
	boolean  soundStatus ;

	public void addAudioBtn(Layer layer){
		// 音乐的显示和设置
		soundStatus = PaintingII_SharePreUtil.getValueBoolean("SOUND_STATUS");
		Texture2D tex;
		// Off shows audioBtn1 and mutes the background. On shows audioBtn2 at full volume.
		if(!soundStatus) {
			tex = Textures.audioBtn1;
			AudioManager.setBackgroundVolume(0);
		} else {
			tex = Textures.audioBtn2;
			AudioManager.setBackgroundVolume(1);
		}
		TouchedBtn soundBtn = new TouchedBtn(tex){
			@Override
			public void btnTouched() {
				// A touch flips the state, the texture and the volume together, then saves the new
				// state under the same key it was read from.
				if(!soundStatus){
					soundStatus = true;
					setTexture(Textures.audioBtn2);
					AudioManager.setBackgroundVolume(1);		// 设置音乐大小
				}
				else{
					soundStatus = false;
					setTexture(Textures.audioBtn1);
					AudioManager.setBackgroundVolume(0);		// 设置音乐大小
				}
				
				// 保存数据
				PaintingII_SharePreUtil.setValue("SOUND_STATUS", soundStatus);
			}
		};
		soundBtn.setPosition(px("roadlayer", "audiobtn"),py("roadlayer", "audiobtn"));
		layer.addChild(soundBtn, 100);
		soundBtn.setTouchPriority(1000);
	}
		
	// 回到首页
	public void addHomeBtn(Layer layer){
		TouchedBtn homeBtn = new TouchedBtn(Textures.reBtn){
			@Override
			public void btnTouched() {
				// layerName is set by each subclass constructor. Only the concert layer owns
				// MediaManager players that need releasing.
				if("concertlayer".equals(layerName)) {	// 音乐会，涉及到声音问题
					MediaManager.stopMedia();

				} 
				AudioManager.stopBackgroundMusic();
				
				// getParent() is the layer the button was added to. That layer is switched away
				// from, releasing all its nodes without going through a loading screen.
				gotoLayer(getParent(), "WelcomeLayer", "loadWelcomeLayer", REALSE_ALL, LOADING_NOT);
			}
		};
		homeBtn.setPosition(px("roadlayer", "homebtn"), py("roadlayer", "homebtn"));
		homeBtn.setScale(1.2f);
		layer.addChild(homeBtn, 100);
		homeBtn.setTouchPriority(1000);
	}
	
	// 为RoadLayer添加首页键，点击后先停止车在路上的声音音效，再回到首页
	public void addHomeBtn4Road(final RoadLayer layer){
		TouchedBtn homeBtn = new TouchedBtn(Textures.reBtn){
			@Override
			public void btnTouched() {
				layer.stopCarRunningMedia();
				AudioManager.stopBackgroundMusic();
				
				gotoLayer(getParent(), "WelcomeLayer", "loadWelcomeLayer", REALSE_ALL, LOADING_NOT);
			}
		};
		homeBtn.setPosition(px("roadlayer", "homebtn"), py("roadlayer", "homebtn"));
		homeBtn.setScale(1.2f);
		layer.addChild(homeBtn, 100);
		homeBtn.setTouchPriority(1000);	
	}
}
