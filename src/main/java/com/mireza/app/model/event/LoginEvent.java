/*
 * Event that reports only whether a login succeeded.
 */
package com.mireza.app.model.event;

/**
 * 登录成功/失败
 */
public class LoginEvent {
    public boolean isSuccess;

    public LoginEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
