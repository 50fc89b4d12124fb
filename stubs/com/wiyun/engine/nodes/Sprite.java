// Stand-in for the 2D engine: plain Java, no drawing. A sprite shows a texture or a frame of it.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
    private Texture2D texture;
    private WYRect rect;
    private WYColor3B color = WYColor3B.make(255, 255, 255);
    private final Texture2D originalTexture;
    private final WYRect originalRect;

    public Sprite(Texture2D texture) {
        this(texture, null);
    }

    public Sprite(Texture2D texture, WYRect frame) {
        this.texture = originalTexture = texture;
        setTextureRect(originalRect = frame);
    }

    /** Engine internal: shows the frame the sprite was made with again (Animate with restore). */
    public void restoreOriginalFrame() {
        texture = originalTexture;
        setTextureRect(originalRect);
    }

    /** Shows the whole texture. */
    public void setTexture(Texture2D texture) {
        this.texture = texture;
        setTextureRect(null);
    }

    public Texture2D getTexture() { return texture; }

    /** Shows a frame of the texture (null = whole texture); the size follows. */
    public void setTextureRect(WYRect rect) {
        this.rect = rect;
        width = rect != null ? rect.width : texture != null ? texture.getWidth() : 0;
        height = rect != null ? rect.height : texture != null ? texture.getHeight() : 0;
    }

    public WYRect getTextureRect() { return rect; }
    public void setColor(WYColor3B color) { this.color = color; }
}
