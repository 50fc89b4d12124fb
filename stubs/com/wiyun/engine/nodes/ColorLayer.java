// Stand-in for the 2D engine: plain Java, no drawing (so the colour is not kept).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
    public ColorLayer(WYColor4B color) {
    }
}
