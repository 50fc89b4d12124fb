/*
 * Holds a single program-wide static flag that starts as false.
 */
package com.ralbetec.babybus.paintingII;

// 存放数据
public class CommonData {
	
	public static boolean hasCarBeenTouched = false;
}
