/*
 * Summary of one bar, with its member count as an int and its gold totals as preformatted Strings.
 */
package com.mireza.app.model;

public class DarenPostBarResp {

    /**
     * id : 663563a484004d1ba5869a0c54e52e1d
     * barBonusPoolGoldNumStr : 金锭总数
     * barUserCount : 10
     * signUserGoldNum : 本月签到金锭数
     * postBarImage : 吧图片
     * sex : 2
     * postBarName : 吧名字
     */

    /**
     * 吧ID
     */
    public String id;
    /**
     * 金锭总数
     */
    public String barBonusPoolGoldNumStr;
    /**
     * 吧人数
     */
    public int barUserCount;
    /**
     * 本月签到金锭数
     */
    public String signUserGoldNum;
    /**
     * 吧图片
     */
    public String postBarImage;

    /**
     * Kept as a String; the sample value is 2, and this class does not map it to any meaning.
     */
    public String sex;
    /**
     * 吧名
     */
    public String postBarName;

}
