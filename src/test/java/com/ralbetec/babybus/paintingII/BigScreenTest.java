/*
 * Robolectric test that launches on a 1280x768 screen and checks the director's base size and
 * Const.PIX. It then checks that positions read from the 1280 file are 1.6 times those in the
 * 800_480 file, for both px forms. It switches Const.PIX so the same instance reads the smaller
 * file, then restores PIX.
 */
package com.ralbetec.babybus.paintingII;

import static org.junit.Assert.*;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A class of its own: Const.WIDTH is read once per JVM.
@RunWith(RobolectricTestRunner.class)
public class BigScreenTest {
	// launch on a big screen, and px/py reading the 1280 positions
	@Test
	public void bigScreenGets1280BaseAndPositions() {
		new GameDriver(1280, 768, false);
		assertEquals("base width", 1280, Director.getInstance().getBaseWidth());
		assertEquals("base height", 768, Director.getInstance().getBaseHeight());
		assertEquals("1280_768", Const.PIX);
		SYBo bo = new SYBo();
		bo.layerName = "WelcomeLayer";
		// layerName is set, so the one-argument px and py read WelcomeLayer keys.
		float x = bo.px("noodlebtn"), y = bo.py("welclometitle");
		float bx = bo.px("boxlayer1", "startbtn"), by = bo.py("boxlayer1", "startbtn");
		// SYBo caches by PIX, so this switch loads position/800_480.properties on its first use.
		Const.PIX = "800_480";
		// 1280/800 and 768/480 are both 1.6, so each large value should equal the small one times
		// 1.6, within 0.01.
		assertEquals("1280 x", bo.px("noodlebtn") * 1.6f, x, 0.01f);
		assertEquals("1280 y", bo.py("welclometitle") * 1.6f, y, 0.01f);
		assertEquals("1280 box x", bo.px("boxlayer1", "startbtn") * 1.6f, bx, 0.01f);
		assertEquals("1280 box y", bo.py("boxlayer1", "startbtn") * 1.6f, by, 0.01f);
		Const.PIX = "1280_768";
	}
}
