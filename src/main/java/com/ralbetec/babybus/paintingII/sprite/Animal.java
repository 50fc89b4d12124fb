/*
 * Builds an animated animal sprite whose frames and anchor depend on its type string. It loops a
 * type-specific frame animation, adds a set of three flying music symbols at once, and adds
 * another set every 2 seconds. addLight can add two glow sprites on request, and one call to
 * removeLights after 2 seconds clears every child.
 */
package com.ralbetec.babybus.paintingII.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class Animal extends SYSprite implements PaintingIIConst {

	public SYSprite light1;
	public SYSprite light2;
	/**
	 * Compared against the type constants; an unknown value gets the default anchor and squirrel
	 * frames.
	 */
	public String type; // 动物的类型

	public Animal(Texture2D texture, WYRect rect, float x, float y, String type) {
		super(texture, rect, x, y);
		this.type = type;
		setAnchorByType();
		defaultAnimate();
		// Called once at once so symbols appear without waiting for the first 2-second tick.
		addSymbols(0);
		schedule(new TargetSelector(this, "addSymbols(float)",
				new Float[] { 0f }), 2);
		
	}

	/**
	 * 添加灯光效果.
	 */
	public void addLight() {
		light1 = new SYSprite(Textures.light1, getWidth() / 2, getHeight() / 2);
		light2 = new SYSprite(Textures.light2, getWidth() / 2, getHeight() / 2);
		// light1 sits behind the animal at z -1. light2 is stretched to twice the height from a
		// bottom anchor, so it rises above the sprite.
		light1.setScale(1.3f);
		light2.setScale(1.35f, 2f);
		light2.setAnchor(0.52f, 0f);
		addChild(light1, -1);
		addChild(light2);

		scheduleOnce(new TargetSelector(this, "removeLights(float)", new Float[]{0f}), 2);
	}

	/**
	 * 移除灯光效果.
	 */
	public void removeLights(float dt) {
		// Every child is removed, so symbols still flying are cleared along with both lights.
		removeAllChildren(true);
	}
	
	/**
	 * Each call adds three symbols at the sprite's centre; each one flies off and removes itself
	 * when its action ends.
	 */
	public void addSymbols(float dt) {
		Concert_Symbol  symbol1 = new Concert_Symbol(Textures.symbol1, getWidth() / 2, getHeight() / 2);
		Concert_Symbol symbol2=new Concert_Symbol(Textures.symbol2, getWidth() / 2, getHeight() / 2);
		Concert_Symbol symbol3 = new Concert_Symbol(Textures.symbol3, getWidth() / 2, getHeight() / 2);
		
		addChild(symbol1);
		addChild(symbol2);
		addChild(symbol3);
	}

	/**
	 * The y anchor is always 0, so the set position marks the bottom of the sprite. The x value
	 * shifts the horizontal pivot for each type's artwork.
	 */
	public void setAnchorByType() {
		if (BEAR.equals(type)) {
			setAnchor(0.5f, 0.0f);
		} else if (DOG.equals(type)) {
			setAnchor(0.5f, 0.0f);
		} else if (DUCK.equals(type)) {
			setAnchor(0.4f, 0.0f);
		} else if (GORILLA.equals(type)) {
			setAnchor(0.35f, 0.0f);
		} else if (KIKI.equals(type)) {
			setAnchor(0.55f, 0.0f);
		} else if (LION.equals(type)) {
			setAnchor(0.5f, 0.0f);
		} else if (MIUMIU.equals(type)) {
			setAnchor(0.42f, 0.0f);
		} else if (MONKEY.equals(type)) {
			setAnchor(0.4f, 0.0f);
		} else if (SQUIRREL.equals(type)) {
			setAnchor(0.3f, 0.0f);
		}
	}

	/**
	 * 动物默认动画.
	 */
	public void defaultAnimate() {
		WYRect[] rect = null;

		if (BEAR.equals(type)) {
			rect = SYZwoptexManager.getFrameRects("concert/animaltex1.plist", new String[] {
					"bear1.png", "bear2.png", "bear3.png", "bear4.png"});
		} else if (DOG.equals(type)) {
			rect = SYZwoptexManager.getFrameRects("concert/animaltex1.plist", new String[] {
					"dog1.png", "dog2.png", "dog3.png", "dog4.png", "dog5.png", "dog6.png", "dog7.png",
					"dog8.png" });
		} else if (DUCK.equals(type)) {
			rect = SYZwoptexManager.getFrameRects("concert/animaltex1.plist", new String[] {
					"duck1.png", "duck2.png", "duck3.png", "duck4.png", "duck5.png", "duck6.png",
					"duck7.png", "duck8.png"});
		} else if (GORILLA.equals(type)) {
			rect = SYZwoptexManager.getFrameRects("concert/animaltex1.plist", new String[] {
					"gorilla1.png", "gorilla2.png", "gorilla3.png", "gorilla4.png" });
		} else if (KIKI.equals(type)) {
			rect = SYZwoptexManager.getFrameRects("concert/animaltex2.plist", new String[] {
					"kiki1.png", "kiki2.png", "kiki3.png", "kiki4.png" });
		} else if (LION.equals(type)) {
			rect = SYZwoptexManager.getFrameRects("concert/animaltex2.plist", new String[] {
					"lion1.png", "lion2.png", "lion3.png", "lion4.png" });
		} else if (MIUMIU.equals(type)) {
			rect = SYZwoptexManager.getFrameRects("concert/animaltex2.plist", new String[] {
					"miumiu1.png","miumiu2.png","miumiu3.png","miumiu4.png" });
		} else if (MONKEY.equals(type)) {
			rect = SYZwoptexManager.getFrameRects("concert/animaltex2.plist", new String[] {
					"monkey1.png","monkey2.png","monkey3.png","monkey4.png" });
		} else if (SQUIRREL.equals(type)) {
			rect = SYZwoptexManager.getFrameRects("concert/animaltex2.plist", new String[] {
					"squirrel1.png","squirrel2.png","squirrel3.png","squirrel4.png" });
		} else {
			// Types that match none of the branches fall back to the squirrel frames.
			rect = SYZwoptexManager.getFrameRects("concert/animaltex2.plist", new String[] {
					"squirrel1.png","squirrel2.png","squirrel3.png","squirrel4.png" });
		}

		// At 0.13 s per frame, a 4-frame loop such as bear lasts 0.52 s and an 8-frame loop such
		// as dog lasts 1.04 s.
		Animate animate = getAnimate(0.13f, rect);

		RepeatForever repeatForever = (RepeatForever)RepeatForever.make(animate).autoRelease();
		this.runAction(repeatForever);
	}

}
