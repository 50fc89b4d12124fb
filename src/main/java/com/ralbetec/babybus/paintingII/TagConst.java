/*
 * Integer tags for nodes on the first layer.
 */
package com.ralbetec.babybus.paintingII;

// Layer的Tag
public class TagConst {

	public static int WELCOME_PEN = 10;	// 第一个Layer的画笔tag
	
	public static int WELCOME_KIKI = 20;	// 第一个kiki的tag
	
}
