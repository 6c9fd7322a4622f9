/*
 * Stand-in for the Baidu location SDK's request options. They are kept as given; without a
 * location device nothing acts on them.
 */
package com.baidu.location;

import java.util.HashMap;
import java.util.Map;

public class LocationClientOption {
    public boolean mIsNeedDeviceDirect;
    private final Map<String, Object> values = new HashMap<>();

    public void setIsNeedAddress(boolean v) { values.put("address", v); }

    public void setOpenGps(boolean v) { values.put("gps", v); }

    public void setScanSpan(int v) { values.put("scanSpan", v); }

    public void setLocationNotify(boolean v) { values.put("notify", v); }

    public void setIsNeedLocationDescribe(boolean v) { values.put("describe", v); }

    public void setIsNeedLocationPoiList(boolean v) { values.put("poiList", v); }

    public void setIgnoreKillProcess(boolean v) { values.put("ignoreKill", v); }

    public void SetIgnoreCacheException(boolean v) { values.put("ignoreCacheException", v); }

    public void setEnableSimulateGps(boolean v) { values.put("simulateGps", v); }

    public void setCoorType(String v) { values.put("coorType", v); }
}
