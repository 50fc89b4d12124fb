package com.ralbetec.babybus.paintingII;

// 存放数据
public class CommonData {
	
	/**
	 * Static, so the value outlives any single layer and resets only with the process.
	 */
	public static boolean hasCarBeenTouched = false;
}
