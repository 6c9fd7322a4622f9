/*
 * Time-limited offer of a product: the share red packet (amount and cap, in fen), whether a
 * subsidy applies, and the time left in milliseconds, -1 when there is no countdown.
 */
package com.mireza.app.model.malldetail;

public class MallTimingMember {
    public int redNum;//分享红包金额（分）
    public int redMax;//红包上限（分）
    public boolean has_subsidy;
    public long times = -1;//剩余毫秒数，-1 不倒计时
}
