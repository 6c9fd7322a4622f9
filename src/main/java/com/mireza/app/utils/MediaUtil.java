/*
 * Reads frames of a local video: setSource opens the file, decodeFrame takes the frame nearest a
 * time in milliseconds, and bitmap2File writes a frame as a JPEG in the app's cache. One shared
 * instance holds the open source.
 */
package com.mireza.app.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.mireza.app.base.MyAppliction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaUtil {

    private static final MediaUtil INSTANCE = new MediaUtil();

    private MediaMetadataRetriever retriever;

    public static MediaUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the source opened before, releasing it first.
     */
    public void setSource(String path) {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
    }

    public Bitmap decodeFrame(long timeMs) {
        return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
    }

    /**
     * Writes to cache/&lt;name&gt;.jpg, replacing an earlier file of that name; gives null when the
     * bitmap is null or the file can't be written.
     */
    public String bitmap2File(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(MyAppliction.getContext().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
