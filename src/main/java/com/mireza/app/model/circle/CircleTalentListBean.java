/*
 * Wraps a list of CirclePostbarsEntity1.PostbarsInfo rows that starts empty.
 */
package com.mireza.app.model.circle;

import java.util.ArrayList;
import java.util.List;

public class CircleTalentListBean {
    public List<CirclePostbarsEntity1.PostbarsInfo> list = new ArrayList<>();
}
