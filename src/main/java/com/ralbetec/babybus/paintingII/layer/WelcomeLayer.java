/*
 * Builds the welcome screen at construction: it starts an app update check, adds the background,
 * title, category buttons, audio and return buttons, plays welcome music and attaches the share
 * view. The two overrides place the ad at top centre and use the normal ad size.
 */
package com.ralbetec.babybus.paintingII.layer;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.box.bo.NetBo;
import com.ralbetec.babybus.paintingII.R;
import com.ralbetec.babybus.paintingII.business.WelcomeLayerBo;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.wiyun.engine.sound.AudioManager;

public class WelcomeLayer extends SYLayerAd {

	WelcomeLayerBo bo = new WelcomeLayerBo(this);

	public WelcomeLayer() {
		
		NetBo netBo = new NetBo();
		netBo.checkSingleAppUpdate(this);
		
		bo.addBackground(Textures.welcomeBg, this);
		bo.addTitle();
		bo.addCategoryBtns();
		bo.addAudioBtn(this);
		bo.addReturnButton(this);

		AudioManager.playBackgroundMusic(R.raw.welcomebg);
		
		ShareNoAdBo sb = new ShareNoAdBo();
		sb.checkUpdate();
		sb.addView(this);
	}

	@Override
	public int setADLayoutParams() {
		return SYLayerAd.TOP_CENTER;
	}

	@Override
	public int set1280ADSize() {
		return SYLayerAd.AD_SIZE_NORMAL;
	}
}
