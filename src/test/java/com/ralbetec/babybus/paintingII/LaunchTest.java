/*
 * Checks launch and lifecycle through GameDriver. On the default 800x480 screen without
 * launchFlag, launch shows the box page, holds a wake lock and sets a fullscreen window. With
 * launchFlag, the loading page comes first and gives way to the welcome layer. Pause and resume
 * carry over to the Director, the MediaManager tracks and the wake lock, and each pause appends
 * that session's play time to COLLECT_DATA.
 */
package com.ralbetec.babybus.paintingII;

import static org.junit.Assert.*;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.paintingII.layer.WelcomeLayer;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	// launch: small screen, no launchFlag
	@Test
	public void smallScreenLaunchShowsBoxPage() {
		GameDriver g = new GameDriver(false);
		Director d = Director.getInstance();
		assertEquals("base width", 800, d.getBaseWidth());
		assertEquals("base height", 480, d.getBaseHeight());
		// Const.PIX is expected to be the screen size written as width_height.
		assertEquals("800_480", Const.PIX);
		assertEquals("box page", 1, g.find(BoxLayer1.class).size());
		assertTrue("wake lock held", ShadowPowerManager.getLatestWakeLock().isHeld());
		int flags = g.main.getWindow().getAttributes().flags;
		// FLAG_FULLSCREEN is one bit of the window's flags, so it is tested with a mask.
		assertTrue("fullscreen", (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	// launch: launchFlag -> loading page, then the welcome screen
	@Test
	public void launchFlagShowsLoadingThenWelcome() {
		GameDriver g = new GameDriver(true);
		assertEquals("loading page first", 1, g.find(LoadingLayer.class).size());
		assertTrue(g.find(WelcomeLayer.class).isEmpty());
		// The constructor already ran 0.1 s, so the welcome layer must appear within 0.6 s of
		// launch.
		g.waitFor(0.5f);
		assertEquals("welcome after loading", 1, g.find(WelcomeLayer.class).size());
		assertTrue(g.find(LoadingLayer.class).isEmpty());
	}

	// pause / resume / destroy
	@Test
	public void pauseResumeDestroy() {
		GameDriver g = new GameDriver(false);
		MediaManager.loadMusic();
		// Starts the music tracks so the pause can be seen stopping them.
		MediaManager.playMedia();
		g.waitFor(3);
		g.controller.pause();
		assertTrue("director paused", Director.getInstance().isPaused());
		for (MediaPlayer m : MediaManager.medias) {
			assertFalse("track paused", m.isPlaying());
		}
		// 3 s of waiting plus the constructor's 0.1 s is saved as "3", so play time is stored in
		// whole seconds.
		assertEquals("play time saved", "3", records(g));
		assertFalse("wake lock released in the background", ShadowPowerManager.getLatestWakeLock().isHeld());
		g.controller.resume();
		assertFalse("director resumed", Director.getInstance().isPaused());
		assertTrue("wake lock held again", ShadowPowerManager.getLatestWakeLock().isHeld());
		for (MediaPlayer m : MediaManager.medias) {
			assertTrue("track resumed", m.isPlaying());
		}
		g.waitFor(2);
		g.controller.pause().stop().destroy();
		// The second 2-second session is appended after a comma, and the first record is still
		// there after stop and destroy.
		assertEquals("collection went on", "3,2", records(g));
		assertFalse("wake lock released", ShadowPowerManager.getLatestWakeLock().isHeld());
		assertNull("director ended", Director.getInstance().getRunningScene());
	}

	private static String records(GameDriver g) {
		// Gives "" when nothing has been saved yet.
		return PreferenceManager.getDefaultSharedPreferences(g.main).getString("COLLECT_DATA", "");
	}
}
