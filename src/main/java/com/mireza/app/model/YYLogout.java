package com.mireza.app.model;

/**
 * 退出登陆
 */
public class YYLogout {
}
