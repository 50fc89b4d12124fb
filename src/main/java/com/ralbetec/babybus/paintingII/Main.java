/*
 * Android activity that hosts the game engine's GL surface and builds the first scene. onCreate
 * sets up a fullscreen surface and picks one of two base resolutions, storing the choice in Const.
 * It also takes a screen wake lock and reads the launch flag. The engine then calls
 * onSurfaceChanged, which builds and runs the scene only once. onPause and onResume pause and
 * resume the concert players, the wake lock, the analytics agents and the Director together.
 * Director pause and resume end and restart data collection.
 */
package com.ralbetec.babybus.paintingII;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.ResUtil;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.BoxTextures;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.box.bo.AssistantBo;
import com.ralbetec.babybus.box.bo.CollectDataBo;
import com.ralbetec.babybus.box.bo.RestBo;
import com.ralbetec.babybus.share.ShareSDKUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * 绘画II
 * 
 */
@SuppressWarnings("deprecation")
public class Main extends Activity implements Director.IDirectorLifecycleListener {
	PowerManager.WakeLock wakeLock;
	protected Scene mScene;
	private boolean mStarted;
	/**
	 * Read once in onCreate and used only in createScene, which runs later from onSurfaceChanged.
	 */
	public boolean launchFlag = false;	// 启动标记：为true时先进入loading界面
	
	public WYGLSurfaceView surfaceView;
	
	/**
	 * The native engine and sound libraries load when the class initialises, before onCreate
	 * touches any engine class.
	 */
	static
    {
        System.loadLibrary("wiengine");
        System.loadLibrary("wiengine_binding");
        System.loadLibrary("wisound");
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this); // 必须在整个程序入口使用,才能捕获出错信息
		ShareSDKUtil.init(this);
		// 捕获异常信息到umeng
		MobclickAgent.onError(this);
		// 去标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 去状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		surfaceView = new WYGLSurfaceView(this);
		setContentView(surfaceView);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Registering here is what makes the Director call onSurfaceChanged and the other
		// callbacks below.
		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setScaleMode(1);		// 设置scale模式

		// Compares the screen area with 800*768 = 614400. For example, an 800x480 screen (384000)
		// gets the 800x480 base and PIX "800_480", while a 1280x800 screen (1024000) gets the
		// 1280x768 base and PIX "1280_768".
		if((Const.WIDTH*Const.HEIGHT)<(800*768))
		{
			Director.getInstance().setBaseSize(800,480);			// 设置显示大小
			Const.BASE_WIDTH = 800;
			Const.BASE_HEIGHT = 480;
			Const.PIX = Const.BASE_WIDTH+"_"+Const.BASE_HEIGHT;
		}else{
			Director.getInstance().setBaseSize(1280,768);			// 设置显示大小
			Const.BASE_WIDTH = 1280;
			Const.BASE_HEIGHT = 768;
			Const.PIX = Const.BASE_WIDTH+"_"+Const.BASE_HEIGHT;
		}
		
		// 唤醒锁
		PowerManager p=(PowerManager) this.getSystemService(Context.POWER_SERVICE);
		wakeLock=p.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev");
		// Keeps the screen bright while the activity is in front: released in onPause, taken
		// again in onResume. Not counted, so taking or releasing it twice is harmless.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();
		
		// 读取启动标记
		launchFlag = getIntent().getBooleanExtra("launchFlag", false);
	}
	
	/**
	 * Called only once, from onSurfaceChanged. The services start before the first layer is added,
	 * and in each branch the textures load before the layer is built.
	 */
	protected void createScene() {
		mScene = Scene.make();
		// 助手的初始化
		AssistantBo.init();
		// 设定休息的时间
		RestBo restbo = new RestBo();
		restbo.startCountTime();
		// 上传采集数据，并开始采集
		CollectDataBo cdBo = new CollectDataBo();
		cdBo.uploadDataAndStartCollection();
		// 根据启动标记决定是否显示loading界面
		if(launchFlag) {
			BoxTextures.loadLoading();
			mScene.addChild(new LoadingLayer(ResUtil.getValue(R.string.gotolayer), ResUtil.getValue(R.string.gotolayer_res)));
		} else {
			Textures.loadBoxLayer1();
			mScene.addChild(new BoxLayer1());
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Harmless when onPause has already released it.
		wakeLock.release();
		
		ShareSDKUtil.destroy(this);
		
		// Ends the engine once the activity itself is gone.
		Director.getInstance().end();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		// Pauses every concert player still in MediaManager.medias. onResume restarts them with
		// playMedia.
		MediaManager.pauseMedia();
		wakeLock.release();

		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
		Director.getInstance().pause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Starts every non-null player, including the ones that were loaded muted.
		MediaManager.playMedia();
		wakeLock.acquire();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		Director.getInstance().resume();
	}
	

	public void onDirectorScreenCaptured(String aFilePath) {
	}

	/**
	 * The mStarted guard means only the first surface change builds the scene. Later size changes
	 * keep the running scene.
	 */
	public void onSurfaceChanged(int aWidth, int aHeight) {
		if (!mStarted) {
			mStarted = true;
			createScene();
			Director.getInstance().runWithScene(mScene);
		}
	}

	public void onSurfaceCreated() {
	}

	public void onSurfaceDestroyed() {
	}

	/**
	 * Each callback uses a fresh CollectDataBo: pausing ends collection and resuming starts it
	 * again.
	 */
	public void onDirectorPaused() {
		CollectDataBo cdBo = new CollectDataBo();
		cdBo.endCollection();
	}

	public void onDirectorResumed() {
		CollectDataBo cdBo = new CollectDataBo();
		cdBo.startCollection();
	}

	public void onDirectorEnded() {
	}

}
