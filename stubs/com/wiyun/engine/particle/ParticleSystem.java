// Stand-in for the 2D engine: plain Java, no drawing (no particles are made).
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;

public class ParticleSystem extends Node {
    protected ParticleSystem() {
    }
}
