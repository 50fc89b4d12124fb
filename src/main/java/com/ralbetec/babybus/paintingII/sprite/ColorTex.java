/*
 * Pairs a texture with a colour name string and holds no other logic.
 */
package com.ralbetec.babybus.paintingII.sprite;

import com.wiyun.engine.opengl.Texture2D;

/**
 * 将texture和颜色放在一起，方便bo层使用
 */
public class ColorTex {

	public Texture2D tex;
	public String color;
	
	public ColorTex(Texture2D tex, String color) {
		this.tex = tex;
		this.color = color;
	}
}
