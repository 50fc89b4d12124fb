/*
 * Reads per-resolution positions from assets, builds full-screen backgrounds and the return
 * button, and switches scenes. px and py look up the "layer.key" entry in
 * position/<Const.PIX>.properties, which is loaded once per PIX value into a static map that every
 * instance shares; the one-argument forms use layerName, so it must be set first. gotoLayer may
 * clear the current scene, then either calls makeLayer directly or shows a LoadingLayer that calls
 * it later. makeLayer runs a named Textures loader by reflection before creating the layer, and
 * showLayer wraps any layer in a new Scene that replaces the running one.
 */
package com.ralbetec.babybus.base;

import com.ralbetec.babybus.base.sprite.TouchedBtn;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.BoxTextures;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Business base: positions per resolution, background, return button and layer switching.
 */
public class SYBo
{
    /**
     * Prefix used by the one-argument px and py; set it before calling them.
     */
    public String layerName;

    // 每种分辨率的位置 (position/<PIX>.properties)，各读一次
    private static Map<String, Properties> positions = new HashMap<String, Properties>();

    public float px(String key)
    {
        return px(layerName, key);
    }

    public float py(String key)
    {
        return py(layerName, key);
    }

    public float px(String layer, String key)
    {
        // Index 0 of the split "x,y" value is x, trimmed first, so "120, 300" gives 120. A missing
        // key makes getProperty return null and split throw NullPointerException; a non-number
        // throws NumberFormatException.
        return Float.parseFloat(getPosition(layer, key)[0].trim());
    }

    public float py(String layer, String key)
    {
        return Float.parseFloat(getPosition(layer, key)[1].trim());
    }

    // 值为 "x,y"
    private static String[] getPosition(String layer, String key)
    {
        // The cache is keyed by the current Const.PIX, so changing PIX at runtime reads the other
        // file on first use and keeps both.
        Properties p = positions.get(Const.PIX);
        if (p == null)
        {
            p = new Properties();
            try
            {
                // A missing or unreadable file is rethrown unchecked before the put, so nothing is
                // cached and the next call tries again.
                InputStream in = Director.getInstance().getContext().getAssets().open("position/" + Const.PIX + ".properties");
                p.load(in);
                in.close();
            }
            catch (IOException e)
            {
                throw new RuntimeException(e);
            }
            positions.put(Const.PIX, p);
        }
        // With layer "boxlayer1" and key "startbtn" the entry looked up is "boxlayer1.startbtn".
        return p.getProperty(layer + "." + key).split(",");
    }

    // 背景铺满整个画面，在最下层
    public void addBackground(Texture2D tex, Layer layer)
    {
        SYSprite bg = new SYSprite(tex, Const.BASE_WIDTH / 2f, Const.BASE_HEIGHT / 2f);
        // Each axis is scaled separately to cover BASE_WIDTH by BASE_HEIGHT, so a texture of
        // another aspect ratio is stretched.
        bg.setScale(Const.BASE_WIDTH / tex.getWidth(), Const.BASE_HEIGHT / tex.getHeight());
        layer.addChild(bg, -1);
    }

    // 首页的返回键，回到盒子页
    public void addReturnButton(Layer layer)
    {
        // The position is read under layerName, so the caller must have set it.
        TouchedBtn returnBtn = new TouchedBtn(BoxTextures.boxReturn, px("returnbtn"), py("returnbtn"))
        {
            @Override
            public void btnTouched()
            {
                AudioManager.stopBackgroundMusic();
                // Clears the whole running scene with cleanup before the box textures are loaded
                // and the scene is replaced.
                Director.getInstance().getRunningScene().removeAllChildren(true);
                Textures.loadBoxLayer1();
                showLayer(new BoxLayer1());
            }
        };
        layer.addChild(returnBtn, 100);
        returnBtn.setTouchPriority(1000);
    }

    /**
     * release and loading are flags compared with PaintingIIConst values; any other value skips
     * that step.
     */
    public void gotoLayer(Node current, String layer, String loadMethod, int release, int loading)
    {
        // Removes every child of current's parent, which is the whole scene when current is the
        // scene's top layer; current must have a parent.
        if (release == PaintingIIConst.REALSE_ALL)
        {
            // 释放当前场景的全部节点
            current.getParent().removeAllChildren(true);
        }
        if (loading == PaintingIIConst.LOADING)
        {
            BoxTextures.loadLoading();
            showLayer(new LoadingLayer(layer, loadMethod));
        }
        else
        {
            showLayer(makeLayer(layer, loadMethod));
        }
    }

    // 运行 Textures.<loadMethod>()，再生成 paintingII.layer 中该名字的层
    public static Layer makeLayer(String layer, String loadMethod)
    {
        try
        {
            // loadMethod must name a public static no-argument method of Textures, and layer a
            // class in paintingII.layer with a public no-argument constructor; any reflective
            // failure, including an exception thrown inside either, is rethrown as
            // RuntimeException.
            Textures.class.getMethod(loadMethod).invoke(null);
            return (Layer) Class.forName("com.ralbetec.babybus.paintingII.layer." + layer).getConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    // 新场景替换正在运行的场景
    public static void showLayer(Layer layer)
    {
        Scene scene = Scene.make();
        scene.addChild(layer);
        Director.getInstance().replaceScene(scene);
    }
}
