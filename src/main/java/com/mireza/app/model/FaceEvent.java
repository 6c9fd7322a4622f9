package com.mireza.app.model;

/**
 * 面部识别成功后会发布，结束识别页面
 */
public class FaceEvent {
}
