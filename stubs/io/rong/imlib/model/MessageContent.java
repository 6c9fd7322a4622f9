/*
 * Stand-in for the RongCloud IM SDK's message content base: a Parcelable that encodes itself.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();

    @Override
    public int describeContents() {
        return 0;
    }
}
