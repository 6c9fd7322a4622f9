package com.mireza.app.model;

/**
 * Description: 退货设置完成，关闭退货设置页面
 */
public class CloseTgtSetPage {
}
