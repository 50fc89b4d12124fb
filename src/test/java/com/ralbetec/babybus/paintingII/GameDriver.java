/*
 * Runs the game inside Robolectric. The constructor fixes the media length, sets the screen size,
 * launches Main with the launchFlag extra and lets the first frames run. The touch methods turn
 * game coordinates into surface-view pixels and dispatch MotionEvents, with 20 ms of looper time
 * after each one so the engine handles it before the next call. find and screen walk the running
 * scene's node tree, and screen also reports sound, any views over the game and any dialog. All
 * time here is looper time advanced by waitFor, not wall time.
 */
package com.ralbetec.babybus.paintingII;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part (media info, screen size, launching Main) and turns game units into touches on
 * the surface view; shared by the tests and Play.
 */
public class GameDriver {
	/**
	 * Kept so tests and Play can pause, resume, stop and destroy Main.
	 */
	public final ActivityController<Main> controller;
	public final Main main;
	/**
	 * Uptime of the last ACTION_DOWN; later move and up events reuse it as their gesture start, so
	 * a move sent before any down carries 0.
	 */
	private long downTime;

	public GameDriver(int width, int height, boolean launchFlag) {
		// hour-long media: short looping tracks make the host's playback events pile up
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// Must be set before the activity is built so Main starts at this size; 800 by 480 gives
		// "w800dp-h480dp".
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class).putExtra("launchFlag", launchFlag);
		// setup() takes Main through create, start and resume before the test sees it.
		controller = Robolectric.buildActivity(Main.class, intent).setup();
		main = controller.get();
		// Lets work posted during launch run before a test looks at the scene.
		waitFor(0.1f);
	}

	public GameDriver(boolean launchFlag) {
		this(800, 480, launchFlag);
	}

	/** Advances the main looper's clock, so frames, schedules and actions run. */
	public void waitFor(float seconds) {
		// Seconds become milliseconds truncated toward zero, so any fraction of a millisecond is
		// dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private void touch(int action, float x, float y) {
		Director d = Director.getInstance();
		// Game coordinates have their origin at the bottom left in the Director's base size, and
		// view pixels start at the top left, so y is flipped; with base 800x480 and a 1600x960
		// view, game (400, 120) becomes pixel (800, 720).
		float px = x * main.surfaceView.getWidth() / d.getBaseWidth();
		float py = (d.getBaseHeight() - y) * main.surfaceView.getHeight() / d.getBaseHeight();
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		// The arguments are down time, event time, action, x, y and meta state.
		MotionEvent event = MotionEvent.obtain(downTime, now, action, px, py, 0);
		main.surfaceView.dispatchTouchEvent(event);
		// Hands the event back to the pool once it has been dispatched.
		event.recycle();
		// So a tap's down and up are 20 ms apart, and a stroke spends 20 ms on each point.
		waitFor(0.02f);
	}

	public void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	/** From the box page: Start, then the welcome screen's category button at x. */
	public void enterScene(float categoryX) {
		// Coordinates are game units, so these taps hold at any screen size; the one-second waits
		// let each scene change run before the next tap.
		tap(400, 240);
		waitFor(1);
		tap(categoryX, 200);
		waitFor(1);
	}

	/** A stroke through the given x, y pairs. */
	public void stroke(float... xy) {
		// Needs at least one pair and an even count: an odd count throws
		// ArrayIndexOutOfBoundsException at the last move. One pair gives a down and an up at the
		// same point with no move, and the final point always gets both a move and an up.
		down(xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			move(xy[i], xy[i + 1]);
		}
		up(xy[xy.length - 2], xy[xy.length - 1]);
	}

	/** The running scene's nodes of a class (or its subclasses), in tree order. */
	public <T extends Node> List<T> find(Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(Director.getInstance().getRunningScene(), type, found);
		return found;
	}

	/**
	 * Depth-first, each node before its children and children in getChildren order.
	 */
	private <T extends Node> void collect(Node node, Class<T> type, List<T> found) {
		if (type.isInstance(node)) {
			found.add(type.cast(node));
		}
		for (Node child : node.getChildren()) {
			collect(child, type, found);
		}
	}

	/** The screen as text: the node tree, the engine sound state and any dialog. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		if (Director.getInstance().isPaused()) {
			sb.append("(director paused)\n");
		}
		tree(Director.getInstance().getRunningScene(), "", sb);
		// With no music playing, name(0) prints "none".
		sb.append("sound: music ").append(name(AudioManager.getBackgroundMusic()))
				.append(" volume ").append(AudioManager.getBackgroundVolume()).append(", effects since last look");
		for (int id : AudioManager.getPlayingEffects()) {
			sb.append(' ').append(name(id));
		}
		// Clearing makes the next screen() report only the effects started after this one.
		AudioManager.getPlayingEffects().clear();
		sb.append(", tracks audible");
		for (int i = 0; i < MediaManager.medias.length; i++) {
			// Index i pairs each MediaPlayer with its MediaManager.Sound id; a track counts as
			// audible only while its left volume is above zero.
			if (MediaManager.medias[i] != null && shadowOf(MediaManager.medias[i]).getLeftVolume() > 0) {
				sb.append(' ').append(name(MediaManager.Sound[i]));
			}
		}
		ViewGroup content = main.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			// Any other view added to the content view, such as a banner, is listed by class name.
			if (content.getChildAt(i) != main.surfaceView) {
				sb.append("\nover the game: ").append(content.getChildAt(i).getClass().getSimpleName());
			}
		}
		// Only the latest AlertDialog is checked, and only while it is showing.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			sb.append("\ndialog: ").append(shadowOf(dialog).getMessage());
		}
		return sb.append('\n').toString();
	}

	private static String name(int id) {
		// Any other id is printed as its resource entry name, so R.raw.whistle prints "whistle".
		return id == 0 ? "none" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
	}

	private static void tree(Node node, String indent, StringBuilder sb) {
		sb.append(indent).append(describe(node)).append('\n');
		List<Node> children = node.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Node child = children.get(i);
			int repeats = 1;
			// a run of leaves of one kind (frogs, symbols, dashes) shows as its first one, times the count
			while (i + repeats < children.size() && child.getChildren().isEmpty() && kind(children.get(i + repeats)).equals(kind(child))
					&& children.get(i + repeats).getChildren().isEmpty()) {
				repeats++;
			}
			// Children leaf A, leaf A, leaf A, then B print as "A x3" and then B. A node with
			// children is never merged, and neither is a leaf followed by a node with children.
			if (repeats > 1) {
				sb.append(indent).append("  ").append(describe(child)).append(" x").append(repeats).append('\n');
				// Skips the merged siblings; the loop's i++ then moves past the last of them.
				i += repeats - 1;
			} else {
				tree(child, indent + "  ", sb);
			}
		}
	}

	private static String kind(Node node) {
		// Sprites match on class name plus texture, so sprites with different textures stay apart;
		// other nodes match only when their whole description is equal.
		return node instanceof Sprite ? node.getClass().getName() + ((Sprite) node).getTexture() : describe(node);
	}

	private static String describe(Node node) {
		Class<?> type = node.getClass();
		// getSimpleName of an anonymous class is empty, so climb to the first named superclass.
		while (type.isAnonymousClass()) {
			type = type.getSuperclass();
		}
		StringBuilder sb = new StringBuilder(type.getSimpleName());
		sb.append(String.format(" (%.0f,%.0f)", node.getPositionX(), node.getPositionY()));
		if (node instanceof Sprite && ((Sprite) node).getTexture() != null) {
			Sprite sprite = (Sprite) node;
			sb.append(' ').append(sprite.getTexture().getPath());
			if (sprite.getTextureRect() != null) {
				// The texture rect's origin shows which region of the texture is drawn.
				sb.append(String.format("[%.0f,%.0f]", sprite.getTextureRect().x, sprite.getTextureRect().y));
			}
		}
		if (node.getScaleX() != 1 || node.getScaleY() != 1) {
			// Only scaleX is printed, even when it is scaleY that differs.
			sb.append(String.format(" scale %.2f", node.getScaleX()));
		}
		if (node.getRotation() != 0) {
			sb.append(String.format(" rot %.0f", node.getRotation()));
		}
		// 255 is the fully opaque default, so alpha is shown only when it differs.
		if (node.getAlpha() != 255) {
			sb.append(" alpha ").append(node.getAlpha());
		}
		if (node instanceof MotionStreak) {
			sb.append(" points ").append(((MotionStreak) node).getPointCount());
		}
		return sb.toString();
	}
}
