/*
 * Stand-in for RxTool's RxImageTool (not served): encodes a bitmap to bytes in the given format.
 */
package com.vondear.rxtool;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class RxImageTool {
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
