/*
 * Checks the rest reminder, play-time upload, update check and share-for-no-ads. Each test
 * launches with launchFlag and watches shared preferences, scene buttons, content views and
 * dialogs. A ServiceServer on the update URL's port plays the network side, and ShareSDK's
 * completesShares switch decides whether a share completes. Work on background threads is awaited
 * with poll, which mixes real sleeps with looper time. tearDown stops any server and turns the
 * share switch off, so each test starts with shares that do not complete.
 */
package com.ralbetec.babybus.paintingII;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.adview.AdBannerView;
import com.ralbetec.babybus.base.sprite.TouchedBtn;
import com.ralbetec.babybus.paintingII.layer.WelcomeLayer;
import com.wiyun.engine.nodes.Director;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import cn.sharesdk.framework.ShareSDK;
import standin.ServiceServer;

/** Rest reminder, play-time collection, update check, share for no ads. */
@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	ServiceServer server;
	Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.update_url));
	/**
	 * The download address the server announces and the update button must open.
	 */
	String address = url.buildUpon().path("/download").toString();

	@After
	public void tearDown() {
		stop();
		ShareSDK.setCompletesShares(false);
	}

	void start(int version) {
		server = new ServiceServer(url.getPort(), version, address);
		server.start();
	}

	void stop() {
		// server stays null in tests that never call start.
		if (server != null) {
			server.stop();
		}
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	// background threads need real time; true once c holds (n steps of 50 ms at most)
	static boolean poll(GameDriver g, int n, BooleanSupplier c) throws InterruptedException {
		// Stops as soon as c holds; c is checked once more after the loop so the last step counts,
		// and 60 steps is at most 3 s of sleep.
		for (int i = 0; i < n && !c.getAsBoolean(); i++) {
			Thread.sleep(50);
			g.waitFor(0.05f);
		}
		return c.getAsBoolean();
	}

	static long buttons(GameDriver g, String path) {
		// Counts TouchedBtn nodes whose texture path matches exactly.
		return g.find(TouchedBtn.class).stream().filter(b -> b.getTexture().getPath().equals(path)).count();
	}

	static int banners(GameDriver g) {
		ViewGroup c = g.main.findViewById(android.R.id.content);
		int n = 0;
		for (int i = 0; i < c.getChildCount(); i++) {
			n += c.getChildAt(i) instanceof AdBannerView ? 1 : 0;
		}
		return n;
	}

	// return to the box page, then Start: a new welcome screen
	static void again(GameDriver g) {
		// (60, 40) leads back to the box page, and (400, 240) is Start there.
		g.tap(60, 40);
		g.waitFor(1);
		g.tap(400, 240);
		g.waitFor(1);
		assertEquals(1, g.find(WelcomeLayer.class).size());
	}

	@Test
	public void restReminderPausesUntilTheButtonAndCountsAgain() {
		// Written before launch; with a value of 1, the reminder comes after 60 s of play.
		prefs().edit().putInt("ASSISTANT_REST_TIME", 1).commit();
		GameDriver g = new GameDriver(true);
		Director d = Director.getInstance();
		g.waitFor(59);
		assertFalse(d.isPaused());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		g.waitFor(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(d.isPaused());
		assertEquals(g.main.getString(R.string.rest_tip), shadowOf(dialog).getMessage().toString());
		// The positive button closes the dialog and resumes the Director; the count starts again,
		// and a new dialog comes exactly 60 s later.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		g.waitFor(0.1f);
		assertFalse(dialog.isShowing());
		assertFalse(d.isPaused());
		g.waitFor(59);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(d.isPaused());
		g.waitFor(1);
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(d.isPaused());
	}

	@Test
	public void restTimeDefaultsToFifteenMinutesOfPlay() {
		GameDriver g = new GameDriver(true);
		// The default is 900 s of play: 600 s, then 600 s paused that do not count, then the
		// dialog on the 900th second after 299 + 1 more.
		g.waitFor(600);
		// time with the game paused is not play time
		g.controller.pause();
		g.waitFor(600);
		g.controller.resume();
		g.waitFor(299);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		g.waitFor(1);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void sessionsSavedOnPauseUploadedAtNextStartThenDeleted() throws Exception {
		GameDriver g = new GameDriver(true);
		g.waitFor(5);
		g.controller.pause();
		// Each pause appends that session's whole seconds after a comma.
		assertEquals("5", prefs().getString("COLLECT_DATA", ""));
		g.controller.resume();
		g.waitFor(3);
		g.controller.pause();
		assertEquals("5,3", prefs().getString("COLLECT_DATA", ""));
		g.controller.stop().destroy();
		// next start with the service down: the records stay
		g = new GameDriver(true);
		// Real time for the upload attempt on a background thread; with no server, the records
		// stay and the new session is appended.
		Thread.sleep(500);
		g.waitFor(2);
		g.controller.pause();
		assertEquals("5,3,2", prefs().getString("COLLECT_DATA", ""));
		g.controller.stop().destroy();
		start(1);
		g = new GameDriver(true);
		// With the server up, the three records arrive as one comma-joined post, and the
		// preference is then emptied.
		assertTrue(poll(g, 60, () -> prefs().getString("COLLECT_DATA", "").isEmpty()));
		assertEquals(List.of("5,3,2"), server.posts());
	}

	@Test
	public void updateButtonOnlyForANewerVersion() throws Exception {
		start(2);
		GameDriver g = new GameDriver(true);
		// A server reporting 2 makes one update button appear, which opens the download address in
		// an ACTION_VIEW intent.
		assertTrue(poll(g, 60, () -> buttons(g, "box/update.png") == 1));
		g.tap(600, 40);
		Intent i = shadowOf(g.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(address, i.getDataString());
		// same version, then no service: no button on the next welcome screens
		stop();
		start(1);
		again(g);
		// 20 steps give about one second for a button that must not appear.
		assertFalse(poll(g, 20, () -> buttons(g, "box/update.png") > 0));
		stop();
		again(g);
		assertFalse(poll(g, 20, () -> buttons(g, "box/update.png") > 0));
	}

	@Test
	public void completedShareRemovesTheAdsForGood() {
		GameDriver g = new GameDriver(true);
		g.waitFor(1);
		assertEquals(1, banners(g));
		// a share not completed changes nothing
		g.tap(730, 40);
		g.waitFor(0.1f);
		assertEquals(1, banners(g));
		assertEquals(1, buttons(g, "box/share.png"));
		assertFalse(prefs().getBoolean("NO_AD", false));
		ShareSDK.setCompletesShares(true);
		g.tap(730, 40);
		g.waitFor(0.1f);
		// A completed share removes the banner and the share button and stores NO_AD, and both
		// stay gone on a new welcome screen.
		assertEquals(0, banners(g));
		assertEquals(0, buttons(g, "box/share.png"));
		assertTrue(prefs().getBoolean("NO_AD", false));
		again(g);
		assertEquals(0, banners(g));
		assertEquals(0, buttons(g, "box/share.png"));
	}
}
