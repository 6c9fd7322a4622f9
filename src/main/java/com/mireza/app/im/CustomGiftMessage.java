/*
 * Custom IM message type, tagged EC:GIFT, that carries a single string field, content. encode
 * wraps content as a JSON object under the key "content" in UTF-8 bytes, and the byte-array
 * constructor reverses that. The Parcel constructor, writeToParcel and CREATOR move the same field
 * across a Parcel. The message provider later parses content into CustomGiftBean for display.
 */
package com.mireza.app.im;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */

@MessageTag(value = "EC:GIFT", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomGiftMessage extends MessageContent {

    private String content;


    /**
     * @param title
     * @param desc
     * @param img
     * @return
     */
    public static CustomGiftMessage obtain(String title, String desc, String img, String content) {
        // title, desc and img are accepted but ignored; only content is stored on the message.
        CustomGiftMessage customizeMsg = new CustomGiftMessage();
        customizeMsg.content = content;
        return customizeMsg;
    }


    private CustomGiftMessage() {
    }

    public CustomGiftMessage(byte[] data) {
        try {
            // A body that is not valid JSON is silently ignored and leaves content null. A missing
            // "content" key gives an empty string through optString.
            String jsonStr = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(jsonStr);
            content = jsonObject.optString("content");
        } catch (Exception e) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when put throws, in which case no bytes are returned.
        return null;
    }


    /**
     * 给消息赋值。
     *
     * @param in 接收到的消息的 Parcel 。
     */
    public CustomGiftMessage(Parcel in) {
        // Must mirror writeToParcel: one string, read from the same position it was written.
        this.content = ParcelUtils.readFromParcel(in);
    }


    /**
     * 描述（注意此方法必须要有）。
     *
     * @return 0
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Flattened this object in to a Parcel
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Creator<CustomGiftMessage> CREATOR = new Creator<CustomGiftMessage>() {
        public CustomGiftMessage createFromParcel(Parcel source) {
            return new CustomGiftMessage(source);
        }

        public CustomGiftMessage[] newArray(int size) {
            return new CustomGiftMessage[size];
        }
    };


    public String getContent() {
        return content;
    }

}
