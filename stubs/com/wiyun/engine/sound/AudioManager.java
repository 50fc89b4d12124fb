// Stand-in for the engine's sound: keeps the state the game sets, plays nothing.
package com.wiyun.engine.sound;

import java.util.LinkedHashSet;
import java.util.Set;

public class AudioManager {
    private static final Set<Integer> PRELOADED = new LinkedHashSet<>();
    private static final Set<Integer> PLAYING = new LinkedHashSet<>();
    private static int backgroundMusic;
    private static float backgroundVolume = 1;

    private AudioManager() {
    }

    public static void preloadEffect(int res) { PRELOADED.add(res); }
    /**
     * An effect stays in the playing set until stopEffect is called, while a real effect ends on
     * its own when its sound finishes.
     */
    public static void playEffect(int res) { PLAYING.add(res); }
    public static void stopEffect(int res) { PLAYING.remove(res); }
    public static void playBackgroundMusic(int res) { backgroundMusic = res; }
    public static void stopBackgroundMusic() { backgroundMusic = 0; }
    public static void setBackgroundVolume(float volume) { backgroundVolume = volume; }

    /** The background music playing, 0 = none. */
    public static int getBackgroundMusic() { return backgroundMusic; }
    public static float getBackgroundVolume() { return backgroundVolume; }

    /** The live sets (not copies). */
    public static Set<Integer> getPlayingEffects() { return PLAYING; }
    public static Set<Integer> getPreloadedEffects() { return PRELOADED; }
}
