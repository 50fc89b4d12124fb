// Stand-in for the 2D engine: plain Java, no drawing. A texture is its asset path and its size.
package com.wiyun.engine.opengl;

import android.content.Context;

import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
    private final String path;
    private final float width, height;

    private Texture2D(String path, float width, float height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    /** Reads the size from the asset's header (PNG IHDR or JPEG SOF); fails if the asset is missing. */
    public static Texture2D make(String assetPath) {
        Context context = Director.getInstance().getContext();
        if (context == null) {
            throw new RuntimeException("no context to open asset " + assetPath);
        }
        try (InputStream raw = context.getAssets().open(assetPath)) {
            int[] size = readSize(new DataInputStream(raw));
            if (size == null) {
                throw new RuntimeException("not a PNG or JPEG asset: " + assetPath);
            }
            return new Texture2D(assetPath, size[0], size[1]);
        } catch (IOException e) {
            throw new RuntimeException("cannot read asset " + assetPath, e);
        }
    }

    private static int[] readSize(DataInputStream in) throws IOException {
        int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
        if (b0 == 0x89 && b1 == 'P') {
            in.readFully(new byte[14]); // rest of signature, IHDR length and type
            return new int[] {in.readInt(), in.readInt()};
        }
        if (b0 != 0xFF || b1 != 0xD8) {
            return null;
        }
        while (true) {
            int m = in.readUnsignedByte();
            if (m != 0xFF) {
                continue;
            }
            do {
                m = in.readUnsignedByte();
            } while (m == 0xFF);
            if (m == 0x01 || (m >= 0xD0 && m <= 0xD8)) {
                continue; // markers without a length
            }
            int len = in.readUnsignedShort();
            if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) {
                in.readUnsignedByte(); // precision
                int h = in.readUnsignedShort();
                return new int[] {in.readUnsignedShort(), h};
            }
            in.readFully(new byte[len - 2]);
        }
    }

    public String getPath() { return path; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
}
