/*
 * Stand-in for the RongCloud IM SDK's short-video message (type RC:SightMsg): a video file on this
 * device and its length in seconds.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends MessageContent {
    private final Uri localUri;
    private final int duration;

    private SightMessage(Uri localUri, int duration) {
        this.localUri = localUri;
        this.duration = duration;
    }

    public static SightMessage obtain(Uri localUri, int duration) {
        return new SightMessage(localUri, duration);
    }

    public int getDuration() {
        return duration;
    }

    /**
     * encode keeps only the local path and duration, while the SDK's SightMessage also encodes a
     * thumbnail, remote URL, file name and size.
     */
    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("localPath", String.valueOf(localUri)).put("duration", duration)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, String.valueOf(localUri));
        dest.writeInt(duration);
    }
}
