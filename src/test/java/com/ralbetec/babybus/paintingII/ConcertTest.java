/*
 * Robolectric tests of the concert scene, entered through GameDriver. Drawn strokes spawn walking
 * animals with their music tracks and lights, strokes are limited in rate and count, the home
 * button stops every track, and the ConcertLayerBo helpers map animal names, tracks and light
 * colours. Each test calls open, which starts a fresh game, enters the scene and keeps the layer's
 * ConcertLayerBo. points and volume read the length of the drawn line and an animal's track volume
 * from the shadow MediaPlayer.
 */
package com.ralbetec.babybus.paintingII;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.media.MediaPlayer;

import com.ralbetec.babybus.paintingII.business.ConcertLayerBo;
import com.ralbetec.babybus.paintingII.layer.ConcertLayer;
import com.ralbetec.babybus.paintingII.layer.Concert_AnimalLayer;
import com.ralbetec.babybus.paintingII.layer.Concert_PaintingLayer;
import com.ralbetec.babybus.paintingII.layer.WelcomeLayer;
import com.ralbetec.babybus.paintingII.sprite.Animal;
import com.ralbetec.babybus.paintingII.sprite.ColorTex;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The concert scene, reached from Main: the concert and its home button, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ConcertTest {
	GameDriver g;
	ConcertLayerBo bo;

	void open() {
		g = new GameDriver(false);
		g.enterScene(620);
		bo = g.find(ConcertLayer.class).get(0).concertBo;
	}

	// points of all the layer's streaks
	static int points(Node layer) {
		// Sums the point counts of every MotionStreak child, which measures how much of the drawn
		// line remains.
		int n = 0;
		for (Node c : layer.getChildren()) {
			if (c instanceof MotionStreak) {
				n += ((MotionStreak) c).getPointCount();
			}
		}
		return n;
	}

	float volume(Animal a) {
		// Reads the left volume of the animal's track in MediaManager.medias, using the slot index
		// for its type.
		return shadowOf(MediaManager.medias[bo.getIndexByAnimalType(a.type)]).getLeftVolume();
	}

	@Test
	public void animalWalksTheStrokeWithItsTrackAndLights() {
		open();
		g.down(400, 100);
		Concert_PaintingLayer p = g.find(Concert_PaintingLayer.class).get(0);
		g.move(410, 100); // under 30 apart: dropped
		assertEquals(2, points(p));
		// 35 moves about 40 apart round a circle: a 14 s walk
		float x = 0, y = 0;
		for (int i = 1; i <= 35; i++) {
			// The points lie on a circle of radius 155 around (400,255), 15° apart, so each chord
			// is 2·155·sin 7.5° ≈ 40.5; the first one, near (440,105), is about 40 from the down
			// point.
			x = (float) (400 + 155 * Math.sin(i * Math.PI / 12));
			y = (float) (255 - 155 * Math.cos(i * Math.PI / 12));
			g.move(x, y);
		}
		g.up(x, y);
		assertEquals(72, points(p));
		Animal a = g.find(Animal.class).get(0);
		assertTrue(volume(a) > 0);
		List<Integer> lit = new ArrayList<Integer>();
		int n = 72;
		boolean on = false;
		// 150 steps of 0.1 s cover 15 s, past the 14 s walk.
		for (int t = 0; t < 150; t++) {
			g.waitFor(0.1f);
			// the line shortens behind the animal
			assertTrue(points(p) <= n);
			n = points(p);
			// The lights count as on while both light sprites are children of the animal, and each
			// switch from off to on records its step.
			boolean l = a.light1 != null && a.light1.getParent() == a && a.light2.getParent() == a;
			if (l && !on) {
				lit.add(t);
			}
			on = l;
		}
		// After the walk almost none of the line is left, the animal stands at the last point,
		// both the painting and animal layers are gone, and its track is silent.
		assertTrue(n < 8);
		assertEquals(x, a.getPositionX(), 1);
		assertEquals(y, a.getPositionY(), 1);
		assertNull(p.getParent());
		assertTrue(g.find(Concert_AnimalLayer.class).isEmpty());
		assertEquals(0, volume(a), 0);
		// lights every 6 s
		assertEquals(2, lit.size());
		// 60 steps of 0.1 s make 6 s, allowing one step either way.
		assertEquals(60, lit.get(1) - lit.get(0), 1);
	}

	@Test
	public void liftAfterExactlyAHundredMovesEndsTheStroke() {
		open();
		g.down(400, 200);
		Concert_PaintingLayer p = g.find(Concert_PaintingLayer.class).get(0);
		for (int i = 1; i <= 100; i++) {
			// x alternates between 400 and 440, so every move is 40 apart and all 100 are kept.
			g.move(400 + 40 * (i % 2), 200);
		}
		g.up(400, 200);
		// Even after exactly 100 moves, the lift still produces an animal; the painting layer
		// stops taking touches and its painting sound stops.
		assertEquals(1, g.find(Concert_AnimalLayer.class).size());
		assertFalse(p.isTouchEnabled());
		assertFalse(p.paintingMedia.isPlaying());
	}

	@Test
	public void tenthStrokeRemovesTheOldest() {
		open();
		Concert_PaintingLayer first = null;
		for (int i = 0; i < 10; i++) {
			if (i == 9) {
				assertEquals(9, g.find(Animal.class).size());
			}
			// The rows are 36 apart, from y 60 to y 384, with a stroke every half second.
			float y = 60 + 36 * i;
			g.stroke(100, y, 790, y); // split into points 30 apart: a 6.6 s walk
			g.waitFor(0.5f);
			if (i == 0) {
				first = bo.paintingLayerList.get(0);
			}
		}
		// The first stroke's painting layer and its animal layer are gone, nine painting layers
		// remain, and each animal has a different type.
		assertNull(first.getParent());
		assertNull(first.concert_AnimalLayer.getParent());
		assertEquals(9, g.find(Concert_PaintingLayer.class).size());
		Set<String> types = new HashSet<String>();
		for (Animal a : g.find(Animal.class)) {
			types.add(a.type);
		}
		assertEquals(9, types.size());
	}

	@Test
	public void homeStopsTheTracks() {
		open();
		g.stroke(200, 150, 240, 150, 280, 150);
		// Copies the players before home, since home nulls the slots.
		MediaPlayer[] m = MediaManager.medias.clone();
		// A tap at (70,430) leads to the welcome layer and its background music.
		g.tap(70, 430);
		assertEquals(1, g.find(WelcomeLayer.class).size());
		assertEquals(R.raw.welcomebg, AudioManager.getBackgroundMusic());
		for (int i = 0; i < 9; i++) {
			assertNull(MediaManager.medias[i]);
			// Each of the 9 earlier players is in state END, which means it was released.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(m[i]).getState());
		}
	}

	@Test
	public void animalPickNamesTracksAndLightColours() {
		open();
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Set<String> all = new HashSet<String>();
		for (int k = 0; k < 9; k++) {
			String s = bo.getStringNameByType(k);
			all.add(s);
			// The name and the index map to each other for all 9 types, and each track's resource
			// name starts with its animal's name.
			assertEquals(k, bo.getIndexByAnimalType(s));
			// track k is this animal's
			assertTrue(res.getResourceEntryName(MediaManager.Sound[k]).startsWith(s));
		}
		assertEquals(9, all.size());
		// with eight on screen the ninth comes out
		for (String s : all) {
			// The list holds the other eight names each time, so the random pick has only one
			// choice left.
			bo.animalTypeList = new ArrayList<String>(all);
			bo.animalTypeList.remove(s);
			assertEquals(s, bo.getAnimalTypeByRandom());
		}
		// each colour once per round of four
		for (int r = 0; r < 3; r++) {
			Set<String> c = new HashSet<String>();
			for (int i = 0; i < 4; i++) {
				// Each ColorTex's texture path contains its colour name.
				ColorTex t = bo.getLightTexByRandom();
				assertTrue(t.tex.getPath().contains(t.color));
				c.add(t.color);
			}
			// Each of three rounds gives four distinct colours.
			assertEquals(4, c.size());
		}
	}

	@Test
	public void strokeWithin500msOfTheLastOneDrawsNothing() {
		open();
		g.stroke(200, 150, 240, 150, 280, 150, 320, 150, 360, 150);
		g.waitFor(0.14f);
		g.stroke(300, 300, 340, 300); // 260 ms after the first
		// The second stroke is rejected, so there is still one painting layer.
		assertEquals(1, g.find(Concert_PaintingLayer.class).size());
		g.waitFor(0.3f);
		g.stroke(300, 300, 340, 300); // 620 ms after the first, 360 after the rejected one
		assertEquals(2, g.find(Concert_PaintingLayer.class).size());
	}
}
