/*
 * Opens the road scene with the category button at x 400 and checks that a stroke becomes a road
 * of streaks with a moving car playing a looping sound. It also checks that at most four roads
 * stay, that a tapped car sounds, hops and drives on, that home ends the car sounds, and that a
 * stroke under half a second after an accepted one is refused. carRules tests RoadLayerBo's car
 * types, Road's path extension, Car's sound choice and carRun's stepping on objects made directly.
 */
package com.ralbetec.babybus.paintingII;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.business.RoadLayerBo;
import com.ralbetec.babybus.paintingII.layer.RoadLayer;
import com.ralbetec.babybus.paintingII.layer.WelcomeLayer;
import com.ralbetec.babybus.paintingII.sprite.Car;
import com.ralbetec.babybus.paintingII.sprite.Road;
import com.ralbetec.babybus.paintingII.sprite.RoadStreak;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RoadTest {
	// the car sound by type 0..6, then an unknown type
	static final int[] SOUND = { R.raw.truck, R.raw.bus, R.raw.truck, R.raw.ambulance, R.raw.police_car, R.raw.car,
			R.raw.fire_truck, R.raw.car };

	GameDriver g;
	RoadLayer l;

	void enterRoad() {
		g = new GameDriver(false);
		g.enterScene(400);
		l = g.find(RoadLayer.class).get(0);
	}

	void draw(float y) {
		// Five points 50 units apart from x 300 to 500, zigzagging 10 units above y.
		g.stroke(300, y, 350, y + 10, 400, y, 450, y + 10, 500, y);
	}

	static boolean off(WYPoint p) {
		// True when a point is more than 100 units outside the 800x480 base screen.
		return p.x < -100 || p.x > 900 || p.y < -100 || p.y > 580;
	}

	@Test
	public void strokeBecomesRoadWithCarAndFourStay() {
		enterRoad();
		AudioManager.getPlayingEffects().clear();
		draw(100);
		g.waitFor(2.5f);
		Road r = l.roadList.get(0);
		assertTrue(AudioManager.getPlayingEffects().contains(R.raw.line_2_road));
		int n = r.wholePointList.size();
		// Both ends of the road lie off screen, so the road is extended past the drawn stroke on
		// both sides.
		assertTrue(off(r.wholePointList.get(0)) && off(r.wholePointList.get(n - 1)));
		// guides cleared (0), borders (n-1), surface (n), dashes (3 each)
		List<Integer> k = new ArrayList<Integer>();
		for (RoadStreak s : g.find(RoadStreak.class)) {
			k.add(s.getPointCount());
		}
		// Everything except the three emptied guides, the two borders and the surface is a dash of
		// 3 points, and a size over 12 means at least seven dashes.
		assertEquals(3, Collections.frequency(k, 0));
		assertEquals(2, Collections.frequency(k, n - 1));
		assertEquals(1, Collections.frequency(k, n));
		assertEquals(k.size() - 6, Collections.frequency(k, 3));
		assertTrue(k.size() > 12);
		Car car = r.car;
		assertEquals(car, g.find(Car.class).get(0));
		float x = car.getPositionX(), y = car.getPositionY();
		g.waitFor(0.05f);
		// After 0.05 s the car must be somewhere else.
		assertTrue(x != car.getPositionX() || y != car.getPositionY());
		MediaPlayer m = car.carRunningMedia;
		assertTrue(m.isPlaying() && m.isLooping());
		// two points: no road
		g.stroke(300, 200, 360, 220);
		assertEquals(1, l.roadList.size());
		assertEquals(1, g.find(Road.class).size());
		// Draws at y 180, 260, 340 and 420, 0.6 s apart to clear the half-second gate; the fifth
		// road pushes out the first, with its car, and its player is released.
		for (int y2 = 180; y2 <= 420; y2 += 80) {
			g.waitFor(0.6f);
			draw(y2);
		}
		assertEquals(4, l.roadList.size());
		assertEquals(4, g.find(Road.class).size());
		assertFalse(l.roadList.contains(r));
		assertFalse(g.find(Car.class).contains(car));
		assertNull(car.carRunningMedia);
		// Robolectric puts a MediaPlayer in State.END once release() has been called on it.
		assertEquals(State.END, shadowOf(m).getState());
	}

	@Test
	public void carTapSoundsHopsAndDrivesOn() {
		enterRoad();
		draw(240);
		g.waitFor(2.5f);
		Car car = g.find(Car.class).get(0);
		// Waits up to 100 steps of 20 ms until the car's x is between 100 and 700, so the tap
		// lands on the car while it is on screen.
		for (int i = 0; i < 100 && (car.getPositionX() < 100 || car.getPositionX() > 700); i++) {
			g.waitFor(0.02f);
		}
		float x = car.getPositionX(), y = car.getPositionY();
		AudioManager.getPlayingEffects().clear();
		// GameDriver takes game units, so the car's own position can be tapped directly.
		g.tap(x, y);
		assertTrue(AudioManager.getPlayingEffects().contains(SOUND[car.carType]));
		assertFalse(car.isTouchEnabled());
		g.waitFor(0.2f);
		// During the hop x stays put and y rises more than 5 units; touch comes back between 0.2
		// and 0.55 s after the tap.
		assertEquals(x, car.getPositionX(), 0.01f);
		assertTrue(car.getPositionY() > y + 5);
		g.waitFor(0.35f);
		assertTrue(car.isTouchEnabled());
		// drives on from where it hopped
		assertTrue(Math.hypot(car.getPositionX() - x, car.getPositionY() - y) < 60);
		x = car.getPositionX();
		g.waitFor(0.05f);
		assertNotEquals(x, car.getPositionX(), 0.01f);
	}

	@Test
	public void homeStopsCarsAndWelcomes() {
		enterRoad();
		draw(240);
		g.waitFor(2.5f);
		Car car = g.find(Car.class).get(0);
		MediaPlayer m = car.carRunningMedia;
		g.tap(70, 430);
		assertEquals(1, g.find(WelcomeLayer.class).size());
		assertNull(car.carRunningMedia);
		assertEquals(State.END, shadowOf(m).getState());
		assertEquals(R.raw.welcomebg, AudioManager.getBackgroundMusic());
	}

	@Test
	public void carRules() {
		enterRoad();
		// each type once per round of seven
		RoadLayerBo bo = new RoadLayerBo(l);
		for (int round = 0; round < 2; round++) {
			Set<Integer> s = new HashSet<Integer>();
			for (int i = 0; i < 7; i++) {
				// Fourteen calls: each block of seven must give all seven types, so no type
				// repeats within a round.
				s.add(bo.getCarType());
			}
			assertEquals(Set.of(0, 1, 2, 3, 4, 5, 6), s);
		}
		// the car path: extensions without their seed points, then the drawn points
		Road r = new Road(l);
		// The drawn points are x 400, 420 and 440 at y 240.
		for (int x = 400; x <= 440; x += 20) {
			r.drawPointList.add(WYPoint.make(x, 240));
		}
		r.touchEnd();
		StringBuilder have = new StringBuilder(), want = new StringBuilder();
		for (WYPoint p : r.wholePointList4Car) {
			// A point whose y rounds to anything but 240 gets "? " appended, which breaks the
			// match.
			have.append(Math.round(p.x)).append(Math.round(p.y) == 240 ? " " : "? ");
		}
		for (int x = -110; x <= 910; x += 10) {
			// Expected x values run -110, -100, ..., 390, 400, 420, 440, 450, ..., 910: 10-unit
			// steps from -110 to 910, with 410 and 430 dropped because they fall between the drawn
			// points.
			if (x < 400 || x > 440 || x % 20 == 0) {
				want.append(x).append(' ');
			}
		}
		assertEquals(want.toString(), have.toString());
		// sound by type
		for (int t = 0; t < SOUND.length; t++) {
			Car c = new Car(Textures.car1, 0, 0, r, t);
			c.playCarRunningMedia();
			assertEquals(SOUND[t], shadowOf(c.carRunningMedia).getSourceResId());
			assertTrue(c.carRunningMedia.isLooping() && c.carRunningMedia.isPlaying());
		}
		// carRun: next point, facing the way of travel (right, up, left), then the first point again
		r.carPosList.clear();
		// Corners of a 10-unit square: (100,100), (110,100), (110,110), (100,110).
		float[] xy = { 100, 100, 110, 100, 110, 110, 100, 110 };
		for (int i = 0; i < 8; i += 2) {
			r.carPosList.add(WYPoint.make(xy[i], xy[i + 1]));
		}
		Car c = new Car(Textures.car1, 100, 100, r, 0);
		float[] rot = { 0, -90, 180 };
		// Each carRun(0) moves to the next point, and i % 4 wraps to the first point on the fourth
		// step. Rotations 0, -90 and 180 are compared modulo 360, and the rotation of the wrapping
		// step is not checked.
		for (int i = 1; i <= 4; i++) {
			c.carRun(0);
			assertEquals(xy[i % 4 * 2], c.getPositionX(), 0.01f);
			assertEquals(xy[i % 4 * 2 + 1], c.getPositionY(), 0.01f);
			if (i < 4) {
				assertEquals(0, (c.getRotation() - rot[i - 1]) % 360, 0.01f);
			}
		}
	}

	@Test
	public void strokeGateIsHalfASecondFromTheLastAccepted() {
		enterRoad();
		draw(100);
		g.waitFor(0.2f);
		draw(200); // 0.3 s after: refused
		assertEquals(1, l.roadList.size());
		assertEquals(1, g.find(Road.class).size());
		// draw(300) comes under half a second after the refused draw(200) and is still accepted,
		// so a refused stroke does not restart the gate.
		g.waitFor(0.2f);
		draw(300); // 0.6 s after the accepted one
		assertEquals(2, l.roadList.size());
	}
}
