/*
 * Thin wrappers over Texture2D.make for asset paths; the atlas form first registers the plist's
 * frame rects with SYZwoptexManager so frames can later be looked up by name.
 */
package com.ralbetec.babybus.base.util;

import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Textures from the assets.
 */
public class Texture2DUtil
{
    public static Texture2D makePNG(String path)
    {
        return Texture2D.make(path);
    }

    // 图集：纹理，以及plist中的帧交给SYZwoptexManager
    public static Texture2D makePNG(String png, String plist)
    {
        SYZwoptexManager.addZwoptex(plist);
        return Texture2D.make(png);
    }

    public static Texture2D makeJPG(String path)
    {
        return Texture2D.make(path);
    }
}
