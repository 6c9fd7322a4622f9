/*
 * Wraps a list of VideoCategorysBean entries, each an id and name pair.
 */
package com.mireza.app.bean;

import java.util.List;

public class ScrollScrollTabResp {
    public List<VideoCategorysBean> list;
}
