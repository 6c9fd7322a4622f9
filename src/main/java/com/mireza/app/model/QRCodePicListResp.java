/*
 * Wraps the picture list, which stays null until assigned.
 */
package com.mireza.app.model;

import java.util.List;

public class QRCodePicListResp {
    public List<QRCodePicListItem> list;
}
