/*
 * Wraps the engine's MotionStreak with a public clear that calls reset, so Road can wipe its
 * temporary lines.
 */
package com.ralbetec.babybus.paintingII.sprite;

import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;

/**
 * 扩展MotionStreak,提供clear方法来清空线条
 */
public class RoadStreak extends MotionStreak {

	protected RoadStreak(float fade, Texture2D tex, WYColor4B color, int style) {
		super(fade, tex, color, style);
	}

	public void clear() {
		super.reset();
	}

}
