// Stand-in for the 2D engine: plain Java, no drawing.
package com.wiyun.engine.utils;

import java.util.Random;

public class Utilities {
    private static final Random RANDOM = new Random();

    private Utilities() {
    }

    /** An int in [0, n). */
    public static int rand(int n) {
        return n <= 0 ? 0 : RANDOM.nextInt(n);
    }
}
