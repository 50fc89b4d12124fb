package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Textures of the box page, the loading page and the welcome screen's return button.
 */
public class BoxTextures
{
    public static Texture2D boxBg;
    public static Texture2D boxStart;
    public static Texture2D boxLoading;
    public static Texture2D boxReturn;

    // 盒子页
    public static void loadBoxLayer1()
    {
        boxBg = Texture2DUtil.makePNG("box/bg.png");
        boxStart = Texture2DUtil.makePNG("box/start.png");
        boxReturn = Texture2DUtil.makePNG("box/return.png");
    }

    // loading页
    public static void loadLoading()
    {
        boxLoading = Texture2DUtil.makePNG("box/loading.png");
        boxReturn = Texture2DUtil.makePNG("box/return.png");
    }
}
