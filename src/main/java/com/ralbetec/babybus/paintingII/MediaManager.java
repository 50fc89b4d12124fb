/*
 * Static holder of nine looping MediaPlayers, one for each raw sound in Sound and in the same
 * order. loadMusic fills the shared medias array with muted players. The no-argument play, pause
 * and stop methods then act on every slot of that array.
 */
package com.ralbetec.babybus.paintingII;

import android.media.MediaPlayer;

import com.wiyun.engine.nodes.Director;

/*
 * 声音管理器
 */
public class MediaManager {

	/**
	 * Each of these fields stays null. The array below copies their null values into its own
	 * slots, and loadMusic writes only to those slots.
	 */
	public static MediaPlayer media1 = null,
							media2 = null,
							media3 = null,
							media4 = null,
							media5 = null,
							media6 = null,
							media7 = null,
							media8 = null,
							media9 = null;
	
	public static MediaPlayer[] medias = new MediaPlayer[]{media1, media2, media3, media4, media5, media6, media7, media8, media9};

	/**
	 * The order here matches ConcertLayerBo.getIndexByAnimalType: bear is 0, duck 1, and so on up
	 * to dog at 8.
	 */
	public static int[] Sound = {
							R.raw.bear,    		// 0
							R.raw.duck,			
							R.raw.gorilla,		// 2
							R.raw.kiki_painting,
							R.raw.lion,			// 4
							R.raw.miumiu,
							R.raw.monkey,		// 6
							R.raw.squirrel,
							R.raw.dog
	};
	
		
	// 加载音乐
	public static void loadMusic(){
		// Creates all nine players looping at zero volume, so they stay silent until a caller
		// raises their volume.
		for(int i=0; i < Sound.length; i++){
			medias[i] = MediaPlayer.create(Director.getInstance().getContext(), Sound[i]);
			medias[i].setLooping(true);
			medias[i].setVolume(0f, 0f);
		}
	}

	public static MediaPlayer getLoopingMediaById(int resId)
	{
		MediaPlayer media = MediaPlayer.create(Director.getInstance().getContext(), resId);
		media.setLooping(true);
		return media;
	}
	
	
	public static void playMedia(MediaPlayer media) {
		if(media != null)
			media.start();
	}
	
	/**
	 * Stops and releases the player only while it is playing, so a paused player is left
	 * unreleased. An IllegalStateException is ignored.
	 */
	public static void stopMedia(MediaPlayer media) {
		try {
			if(media != null && media.isPlaying()) {
				media.stop();
				media.release();
			}
		} catch (IllegalStateException e) {
		}

	}
	
	public static void playMedia() {
		//播放音乐
		if(medias != null && medias.length > 0)
		{
			for(int i=0; i < Sound.length; i++){
			    if(medias[i] != null)
			    	medias[i].start();
			}
		}

	}
	
	/**
	 * Also sets each released slot to null, so playMedia and pauseMedia skip it later. Paused
	 * players are not touched.
	 */
	public static void stopMedia() {
		//停止播放音乐，释放MediaPlayer对象实例
		if(medias != null && medias.length > 0)
		{
			for(int i=0; i < Sound.length; i++){
				if(medias[i] != null && medias[i].isPlaying()){
					medias[i].stop();
			    	medias[i].release();
			    	medias[i] = null;
			    }
			}
		}

	}
	
	public static void pauseMedia() {
		if(medias != null && medias.length > 0)
		{
			for(int i=0; i < Sound.length; i++){
			    if(medias[i] != null)
			    	medias[i].pause();
			}
		}

	}
}
