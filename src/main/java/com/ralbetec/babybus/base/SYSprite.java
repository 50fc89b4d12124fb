/*
 * Sprite that is positioned when it is constructed, with helpers that build an auto-released
 * Animate either from separate textures or from rects within its own texture.
 */
package com.ralbetec.babybus.base;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Sprite placed at (x, y) when it is made.
 */
public class SYSprite extends Sprite
{
    // 整张纹理
    public SYSprite(Texture2D tex, float x, float y)
    {
        super(tex);
        setPosition(x, y);
    }

    // 图集中的一帧
    public SYSprite(Texture2D tex, WYRect rect, float x, float y)
    {
        super(tex, rect);
        setPosition(x, y);
    }

    // 每帧一张纹理；restore为true时结束后显示原来的帧
    public Animate getAnimate(float delay, Texture2D[] frames, boolean restore)
    {
        return (Animate) Animate.make(delay, frames, restore).autoRelease();
    }

    // 自身纹理中的帧
    public Animate getAnimate(float delay, WYRect[] frames)
    {
        return (Animate) Animate.make(delay, frames).autoRelease();
    }
}
