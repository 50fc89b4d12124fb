/*
 * Shared tuning values and item ids for the drawing levels. All are public static and not final,
 * so any code can change them at run time.
 */
package com.ralbetec.babybus.paintingII;

// 画画关卡的常量
public class LevelConst {
	
	/**
	 * A fraction, not a percent: 0.25 means a quarter of the area.
	 */
	public static float COMPLETE_PERCENT = 0.25f;		// 涂抹的百分比
	public static int LINE_WIDTH = 16;					// 线的宽度
	
	// 各种东西的 Item
	public static int DRAWING_ITEM = 1;
	
	/**
	 * Item ids run from 1 to 16, one per drawable object, and the fork shares the value 1 with
	 * DRAWING_ITEM.
	 */
	public static int DRAWING_ITEM_FORK = 1;
	public static int DRAWING_ITEM_COMPUTER = 2;
	public static int DRAWING_ITEM_FAN = 3;
	public static int DRAWING_ITEM_PIANO = 4;
	public static int DRAWING_ITEM_RING = 5;
	public static int DRAWING_ITEM_MIRROR = 6;
	public static int DRAWING_ITEM_TUNK = 7;
	public static int DRAWING_ITEM_ALARM = 8;
	public static int DRAWING_ITEM_BALLOON = 9;
	public static int DRAWING_ITEM_COMB = 10;
	public static int DRAWING_ITEM_HARP = 11;
	public static int DRAWING_ITEM_SLIPPERS = 12;
	public static int DRAWING_ITEM_TENNIS = 13;
	public static int DRAWING_ITEM_CLOTHING = 14;
	public static int DRAWING_ITEM_CHAIR = 15;
	public static int DRAWING_ITEM_BIKE = 16;
	
}
