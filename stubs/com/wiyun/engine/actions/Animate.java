// Stand-in for the 2D engine: plain Java, no drawing. Shows frame floor(elapsed / delay) on a sprite.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Animate extends IntervalAction {
    private final float delay;
    private final Texture2D[] textures;
    private final WYRect[] rects;
    private final boolean restore;
    private int shown;

    private Animate(float delay, Texture2D[] textures, WYRect[] rects, boolean restore) {
        super(delay * (textures != null ? textures.length : rects.length));
        this.delay = delay;
        this.textures = textures;
        this.rects = rects;
        this.restore = restore;
    }

    /** Whole-texture frames. */
    public static Animate make(float delay, Texture2D[] frames, boolean restore) {
        return new Animate(delay, frames, null, restore);
    }

    /** Frames of the sprite's own texture. */
    public static Animate make(float delay, WYRect[] frames) {
        return new Animate(delay, null, frames, false);
    }

    @Override
    void begin(Node node) {
        super.begin(node);
        shown = -1;
    }

    @Override
    void update(float t) {
        int count = textures != null ? textures.length : rects.length;
        if (!(target instanceof Sprite) || count == 0) {
            return;
        }
        int i = delay <= 0 ? count - 1 : (int) Math.floor(elapsed / delay + 1e-4f);
        i = Math.max(0, Math.min(count - 1, i));
        if (i == shown) {
            return;
        }
        shown = i;
        Sprite sprite = (Sprite) target;
        if (textures != null) {
            sprite.setTexture(textures[i]);
        } else {
            sprite.setTextureRect(rects[i]);
        }
    }

    @Override
    void ended() {
        if (restore && target instanceof Sprite) {
            ((Sprite) target).restoreOriginalFrame();
        }
    }
}
