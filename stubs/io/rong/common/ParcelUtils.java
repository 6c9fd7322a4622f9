/*
 * Stand-in for the RongCloud IM SDK's Parcel helper: one string in, the same string out.
 */
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }
}
