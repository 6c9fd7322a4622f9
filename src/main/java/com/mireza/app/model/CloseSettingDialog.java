package com.mireza.app.model;

/**
 * Description: 关闭退货商品页设置弹窗
 */
public class CloseSettingDialog {
}
