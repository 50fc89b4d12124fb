/*
 * Robolectric tests that drive the game through GameDriver with simulated touches and waits, then
 * inspect the nodes of the running scene. They cover the path from the box page through the
 * loading page to the welcome screen, the sound button and its saved state, the three category
 * buttons, SYBo.gotoLayer's release and loading modes, and SYBo's position lookup. The tests share
 * static state (Textures fields, AudioManager music and volume, saved preferences), so several of
 * them reset that state before they assert on it.
 */
package com.ralbetec.babybus.paintingII;

import static org.junit.Assert.*;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.sprite.TouchedBtn;
import com.ralbetec.babybus.base.util.PaintingII_SharePreUtil;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.paintingII.layer.ConcertLayer;
import com.ralbetec.babybus.paintingII.layer.NoodleLayer;
import com.ralbetec.babybus.paintingII.layer.RoadLayer;
import com.ralbetec.babybus.paintingII.layer.WelcomeLayer;
import com.ralbetec.babybus.paintingII.sprite.CategoryBtn;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
	// box Start -> loading page runs loadWelcomeLayer -> welcome screen
	@Test
	public void startGoesThroughLoadingToWelcome() {
		GameDriver g = new GameDriver(false);
		// With the music stopped first, the music check at the end can only pass if the welcome
		// screen started welcomebg itself.
		AudioManager.stopBackgroundMusic();
		// Clearing this texture makes it a marker: it stays null while the loading page shows and
		// is set once loadWelcomeLayer has run during waitFor.
		Textures.welcomeBg = null;
		g.tap(400, 240);
		assertEquals("loading page", 1, g.find(LoadingLayer.class).size());
		assertTrue("box page left", g.find(BoxLayer1.class).isEmpty());
		assertNull("loaded only after the loading page showed", Textures.welcomeBg);
		g.waitFor(0.5f);
		assertNotNull("loadWelcomeLayer ran", Textures.welcomeBg);
		assertEquals("welcome screen", 1, g.find(WelcomeLayer.class).size());
		// with counts the sprites that show exactly this texture, so 1 means one such sprite, not
		// merely at least one.
		assertEquals("background", 1, with(g, Textures.welcomeBg));
		assertEquals("title", 1, with(g, Textures.title));
		assertEquals("category buttons", 3, g.find(CategoryBtn.class).size());
		assertEquals("audio button", 1, with(g, Textures.audioBtn1));
		assertEquals("return button", 1, with(g, Textures.boxReturn));
		assertEquals("welcome music", R.raw.welcomebg, AudioManager.getBackgroundMusic());
	}

	// audio flips and is remembered; return -> box page
	@Test
	public void audioButtonAndReturn() {
		GameDriver g = new GameDriver(false);
		g.tap(400, 240);
		g.waitFor(0.5f);
		// The test expects the volume of a fresh start to be 0.
		assertEquals("sound off at first", 0, AudioManager.getBackgroundVolume(), 0);
		// The test expects (730, 440) to hit the audio button, which switches its picture, sets
		// the volume and saves SOUND_STATUS in one tap.
		g.tap(730, 440);
		assertEquals("picture on", 1, with(g, Textures.audioBtn2));
		assertEquals("volume on", 1, AudioManager.getBackgroundVolume(), 0);
		assertTrue("saved on", PaintingII_SharePreUtil.getValueBoolean("SOUND_STATUS"));
		// Same spot as returnbtn in positions800 (60, 40).
		g.tap(60, 40);
		assertEquals("return -> box page", 1, g.find(BoxLayer1.class).size());
		assertTrue(g.find(WelcomeLayer.class).isEmpty());
		// Forcing the volume to 0 means the sound being on after re-entry can only come from the
		// saved SOUND_STATUS, not from volume left over.
		AudioManager.setBackgroundVolume(0);
		g.tap(400, 240);
		g.waitFor(0.5f);
		assertEquals("new screen: picture from saved state", 1, with(g, Textures.audioBtn2));
		assertEquals("new screen: volume from saved state", 1, AudioManager.getBackgroundVolume(), 0);
		g.tap(730, 440);
		assertEquals("picture off", 1, with(g, Textures.audioBtn1));
		assertEquals("volume off", 0, AudioManager.getBackgroundVolume(), 0);
		assertFalse("saved off", PaintingII_SharePreUtil.getValueBoolean("SOUND_STATUS"));
	}

	// category buttons: press shrinks; release over opens the scene, elsewhere nothing
	@Test
	public void categoryButtons() {
		GameDriver g = new GameDriver(true);
		g.waitFor(0.5f);
		// These x positions pair by index with the scenes below: 180 opens NoodleLayer, 400
		// RoadLayer, 620 ConcertLayer.
		float[] xs = {180, 400, 620};
		Class<?>[] scenes = {NoodleLayer.class, RoadLayer.class, ConcertLayer.class};
		for (int i = 0; i < 3; i++) {
			g.down(xs[i], 200);
			// A pressed button is expected to shrink to two thirds of its size, checked within
			// 1e-4.
			assertEquals("pressed shrinks", 2 / 3f, button(g, xs[i]).getScale(), 1e-4f);
			g.up(xs[i], 200);
			assertEquals("through loading", 1, g.find(LoadingLayer.class).size());
			g.waitFor(0.5f);
			assertEquals(scenes[i].getSimpleName(), 1, g.find((Class<Node>) scenes[i]).size());
			// The test expects (70, 430) to be the home control in each of the three scenes.
			g.tap(70, 430);
			assertEquals("home", 1, g.find(WelcomeLayer.class).size());
		}
		g.down(400, 200);
		// The press starts on the middle button but the release is off it, so no scene may open
		// and the scale must return to 1.
		g.up(400, 40);
		assertEquals("released elsewhere: stays", 1, g.find(WelcomeLayer.class).size());
		assertTrue(g.find(LoadingLayer.class).isEmpty());
		assertEquals("scale restored", 1, button(g, 400).getScale(), 1e-4f);
	}

	// SYBo.gotoLayer: LOADING_NOT / LOADING, REALSE_ALL or not
	@Test
	public void gotoLayerModes() {
		GameDriver g = new GameDriver(false);
		SYBo bo = new SYBo();
		Node box = g.find(BoxLayer1.class).get(0);
		// A RepeatForever never ends by itself, so Action.from keeps returning it until the node
		// drops it; a null afterwards shows the old nodes were cleaned up.
		Action a = RepeatForever.make(ScaleTo.make(1, 1, 2));
		box.runAction(a);
		// The scene is saved before the call, because gotoLayer replaces the running scene.
		Scene old = Director.getInstance().getRunningScene();
		Textures.welcomeBg = null;
		// With LOADING_NOT the layer and its load method are expected to run at once, with no
		// waitFor.
		bo.gotoLayer(box, "WelcomeLayer", "loadWelcomeLayer", PaintingIIConst.REALSE_ALL, PaintingIIConst.LOADING_NOT);
		assertEquals("LOADING_NOT: layer at once", 1, g.find(WelcomeLayer.class).size());
		assertNotNull("LOADING_NOT: load method ran", Textures.welcomeBg);
		assertTrue("REALSE_ALL: old nodes removed", old.getChildren().isEmpty());
		assertNull("REALSE_ALL: with cleanup", Action.from(a.getPointer()));
		Node w = g.find(WelcomeLayer.class).get(0);
		a = RepeatForever.make(ScaleTo.make(1, 1, 2));
		w.runAction(a);
		old = Director.getInstance().getRunningScene();
		// Release mode 0 asks for no release, so the old scene is expected to keep w and its
		// action.
		bo.gotoLayer(w, "RoadLayer", "loadRoadLayer", 0, PaintingIIConst.LOADING);
		List<LoadingLayer> l = g.find(LoadingLayer.class);
		assertEquals("LOADING: loading page", 1, l.size());
		// The loading page holds the layer name and load method that it is expected to run later.
		assertEquals("RoadLayer", l.get(0).layer);
		assertEquals("loadRoadLayer", l.get(0).loadMethod);
		assertTrue("no release: old nodes kept", old.getChildren().contains(w));
		assertNotNull("no release: no cleanup", Action.from(a.getPointer()));
	}

	// px/py on the 800 base: by layerName and by layer
	@Test
	public void positions800() {
		new GameDriver(false);
		SYBo bo = new SYBo();
		// The one-argument px and py look up positions under this layerName; the two-argument
		// forms name the layer themselves.
		bo.layerName = "noodlelayer";
		assertEquals(150, bo.px("bowl"), 0);
		assertEquals(80, bo.py("bowl"), 0);
		assertEquals(60, bo.px("WelcomeLayer", "returnbtn"), 0);
		assertEquals(40, bo.py("WelcomeLayer", "returnbtn"), 0);
	}

	/**
	 * Compares by identity (==), so only sprites that hold this exact Texture2D instance count;
	 * gives 0 when none do.
	 */
	private static int with(GameDriver g, Texture2D t) {
		int n = 0;
		for (Sprite s : g.find(Sprite.class)) {
			n += s.getTexture() == t ? 1 : 0;
		}
		return n;
	}

	/**
	 * Matches x by exact float equality and returns null when no button sits there, so a caller's
	 * getScale would then throw a NullPointerException.
	 */
	private static TouchedBtn button(GameDriver g, float x) {
		for (CategoryBtn b : g.find(CategoryBtn.class)) {
			if (b.getPositionX() == x) {
				return b;
			}
		}
		return null;
	}
}
