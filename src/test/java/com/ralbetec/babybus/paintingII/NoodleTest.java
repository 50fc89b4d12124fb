/*
 * Opens the noodle scene with the category button at x 180 and checks each effect through the
 * panda's status string, node textures, child counts and the effect ids in AudioManager's playing
 * set. fx holds that set and is cleared once the scene is open, so each test sees only the sounds
 * it caused.
 */
package com.ralbetec.babybus.paintingII;

import static org.junit.Assert.*;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.layer.NoodleCoveringLayer;
import com.ralbetec.babybus.paintingII.layer.NoodleLayer;
import com.ralbetec.babybus.paintingII.layer.PaintingLayer;
import com.ralbetec.babybus.paintingII.layer.WelcomeLayer;
import com.ralbetec.babybus.paintingII.sprite.NoodleLayer_Panda;
import com.ralbetec.babybus.paintingII.sprite.Paste;
import com.ralbetec.babybus.paintingII.sprite.Stick;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

/** The noodle scene, reached from Main: noodle strokes, panda, stick and paste taps, the home button. */
@RunWith(RobolectricTestRunner.class)
public class NoodleTest {
	GameDriver g;
	NoodleLayer_Panda panda;
	Set<Integer> fx = AudioManager.getPlayingEffects();

	void open() {
		g = new GameDriver(false);
		g.enterScene(180);
		// The panda is reached through the noodle layer's noodleBo, and the stick and paste
		// through the panda.
		panda = g.find(NoodleLayer.class).get(0).noodleBo.panda;
		fx.clear();
	}

	// four points kept; 410,320 is under 20 from 400,330 and dropped
	void stroke() {
		g.stroke(350, 300, 400, 330, 410, 320, 450, 300, 500, 330);
	}

	boolean whistled() {
		// Either of the two whistle sounds counts.
		return fx.contains(R.raw.whistle) || fx.contains(R.raw.whistle2);
	}

	@Test
	public void strokeBecomesNoodleThatPandaEats() {
		open();
		stroke();
		NoodleCoveringLayer c = g.find(NoodleCoveringLayer.class).get(0);
		MotionStreak s = c.noodleStreak;
		g.waitFor(1.2f);
		assertEquals(4, s.getPointCount());
		// The streak keeps its four points but ends at (150, 80), within one unit.
		assertEquals(150, s.getPositionX(), 1);
		assertEquals(80, s.getPositionY(), 1);
		// By now the covering layer has been taken out of the tree and no painting layer is left.
		assertNull(c.getParent());
		assertTrue(g.find(PaintingLayer.class).isEmpty());
		assertEquals("greedy", panda.status);
		assertTrue(fx.contains(R.raw.noodle_in_bowl) && fx.contains(R.raw.greedy));
		// The statuses follow each other: greedy at 1.2 s, eat 0.5 s later, waiting 3.3 s after
		// that.
		g.waitFor(0.5f);
		assertEquals("eat", panda.status);
		assertTrue(fx.contains(R.raw.eat));
		g.waitFor(3.3f);
		assertEquals("waiting", panda.status);
		// a whistle every 6 s while waiting
		for (int i = 0; i < 2; i++) {
			fx.clear();
			// The window from 5.5 s to 6 s pins when the whistle fires, and doing it twice shows
			// that it repeats.
			g.waitFor(5.5f);
			assertFalse(whistled());
			g.waitFor(0.5f);
			assertTrue(whistled());
		}
	}

	@Test
	public void pandaTapHurriesWhenWaitingAndSpitsWhenEating() {
		open();
		// (150, 230) is where the panda is tapped, both here and below.
		g.tap(150, 230);
		assertEquals("hurry", panda.status);
		assertSame(Textures.hurry1, panda.getTexture());
		assertTrue(fx.contains(R.raw.hurry));
		g.waitFor(1.2f);
		assertEquals("waiting", panda.status);
		stroke();
		g.waitFor(2);
		assertEquals("eat", panda.status);
		g.tap(150, 230);
		assertEquals("spit", panda.status);
		assertSame(Textures.spit1, panda.getTexture());
		assertTrue(fx.contains(R.raw.spit));
		assertFalse(fx.contains(R.raw.eat));
		g.waitFor(1.3f);
		assertEquals("waiting", panda.status);
	}

	@Test
	public void stickThrowsFrogsAndPasteAnimates() {
		open();
		Stick s = panda.noodleBo.stick;
		Paste p = panda.noodleBo.paste;
		// The stick's texture at 0, 0.3 and 1.1 s, and the paste's 15 frog children, present at
		// 0.9 s and gone by 1.1 s.
		g.tap(700, 260);
		assertSame(Textures.stick2, s.getTexture());
		assertTrue(fx.contains(R.raw.stick));
		assertEquals(15, p.getChildren().size());
		for (Node n : p.getChildren()) {
			assertSame(Textures.frog, ((Sprite) n).getTexture());
		}
		g.waitFor(0.3f);
		assertSame(Textures.stick3, s.getTexture());
		g.waitFor(0.6f);
		assertEquals(15, p.getChildren().size());
		g.waitFor(0.2f);
		assertTrue(p.getChildren().isEmpty());
		g.tap(640, 120);
		assertSame(Textures.paste1, p.getTexture());
		assertTrue(fx.contains(R.raw.paste));
	}

	@Test
	public void homeLeavesForWelcomeAndStopsTheScene() {
		open();
		stroke();
		g.tap(70, 430);
		assertEquals(1, g.find(WelcomeLayer.class).size());
		assertEquals(R.raw.welcomebg, AudioManager.getBackgroundMusic());
		// neither the flying noodle nor the panda's whistle goes on
		fx.clear();
		// Seven seconds is longer than the six-second whistle period, so a whistle still going on
		// would be caught.
		g.waitFor(7);
		assertFalse(whistled() || fx.contains(R.raw.noodle_in_bowl));
	}
}
