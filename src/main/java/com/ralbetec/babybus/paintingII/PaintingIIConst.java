/*
 * Constants shared by the painting layers. They cover animal sound tags, concert tuning numbers,
 * category and car type ids, image name keys and layer switch modes. As interface fields they are
 * all implicitly public, static and final.
 */
package com.ralbetec.babybus.paintingII;

public interface PaintingIIConst {

	// 声音 tag
	public static String BEAR = "bear";
	public static String DUCK = "duck";
	public static String GORILLA = "gorilla";
	public static String KIKI = "kiki";
	public static String LION = "lion";
	public static String MIUMIU = "miumiu";
	public static String MONKEY = "monkey";
	public static String SQUIRREL = "squirrel";
	public static String DOG = "dog";
	
	// 音乐会点的最大数量
	public static int POINT_MAX_NUM = 100;		
	
	// 点移动的半径
	public static int RADIUS = 60;
	
	// 音乐会每个动物伸展的长度
	public static int ANIMAL_EXTENDS_LENGTH = 30;
	
	public static int EXTENDS_LENGTH = 10;
	
	public static int CAR_ROAD = 5;
	
	// 类别与车的种类值
	public static int CAR = 1;
	public static int BUS = 1;
	public static int CONCERT = 2;
	public static int FIRE_TRUCK = 6;
	public static int AMBULANCE = 3;
	public static int POLICE_CAR = 4;
	public static int TRUCK1 = 0;
	public static int TRUCK2 = 2;
	public static int NOODLE = 0;
	/**
	 * CAR1 to CAR7 are 0 to 6, the seven values that RoadLayerBo shuffles and maps to textures.
	 */
	public static int CAR1 = 0;
	public static int CAR2 = 1;
	public static int CAR3 = 2;
	public static int CAR4 = 3;
	public static int CAR5 = 4;
	public static int CAR6 = 5;
	public static int CAR7 = 6;
	
	//png的名字
	public static String READY = "ready";			// 面条
	public static String HURRY = "hurry";			// 面条,着急
	public static String WAITING = "waiting";		// 面条，偷看
	public static String SPIT = "spit";				// 面条，吐面
	public static String EAT = "eat";				// 面条，吃到
	public static String GREEDY = "greedy";			// 面条，很快乐
	
	public static String BLUE = "blue";				// 音乐会,蓝色
	public static String GREEN = "green";			// 音乐会,绿色
	public static String YELLOW = "yellow";			// 音乐会,黄色
	public static String ORANGE = "orange";			// 音乐会,橙色
	
	// 切换层时的释放和加载方式
	public static int REALSE_ALL = 1;		// 释放当前场景的全部节点
	public static int LOADING = 1;			// 经过loading界面
	public static int LOADING_NOT = 0;		// 直接进入
}
