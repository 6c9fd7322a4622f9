/*
 * Holds one int count, which reads 0 until assigned, the same as a real count of zero.
 */
package com.mireza.app.model;

/**
 * 系统消息数量
 */

public class NewMsgCount {

    public int count;

}
