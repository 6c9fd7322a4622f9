/*
 * Stand-in for the RongCloud IM SDK's image message (type RC:ImgMsg): a picture on this device.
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

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private final Uri localUri;
    private final boolean full;

    private ImageMessage(Uri localUri, boolean full) {
        this.localUri = localUri;
        this.full = full;
    }

    public static ImageMessage obtain(Uri localUri, boolean isFull) {
        return new ImageMessage(localUri, isFull);
    }

    /**
     * encode writes only the local path and full flag, while the SDK's ImageMessage also encodes a
     * base64 thumbnail and the remote image URI.
     */
    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("localPath", String.valueOf(localUri)).put("full", full)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, String.valueOf(localUri));
        dest.writeInt(full ? 1 : 0);
    }
}
