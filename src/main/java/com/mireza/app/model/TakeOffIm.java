package com.mireza.app.model;

/**
 * 用户被下架，需要退出IM
 */
public class TakeOffIm {
}
