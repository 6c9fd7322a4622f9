/*
 * What one WeChat link share carries: the link (for a mini-program share, the page path), its title,
 * an optional description and the thumbnail as PNG bytes.
 */
package com.mireza.app.wxapi.wechat.share;

public class WechatShareModel {

    public String url;
    public String title;
    public String description;
    public byte[] thumbData;

    public WechatShareModel(String url, String title, String description, byte[] thumbData) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumbData = thumbData;
    }

    public WechatShareModel(String url, String title, byte[] thumbData) {
        this(url, title, null, thumbData);
    }
}
