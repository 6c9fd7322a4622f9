/*
 * Loads the face-quality level chosen in the settings from the bundled quality_config.json, a JSON
 * array with one QualityConfig object per level (0 is the default level). getConfig gives the
 * level read last, or null when the file or the level is missing.
 */
package com.mireza.app.activity.mireza.login.baidu;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mireza.app.utils.GetJsonDataUtil;

public class QualityConfigManager {

    private static final String QUALITY_FILE = "quality_config.json";

    private static final QualityConfigManager INSTANCE = new QualityConfigManager();

    private QualityConfig config;

    public static QualityConfigManager getInstance() {
        return INSTANCE;
    }

    public void readQualityFile(Context context, int qualityLevel) {
        config = null;
        try {
            JsonArray levels = JsonParser.parseString(new GetJsonDataUtil().getJson(context, QUALITY_FILE))
                    .getAsJsonArray();
            if (qualityLevel >= 0 && qualityLevel < levels.size()) {
                config = new Gson().fromJson(levels.get(qualityLevel), QualityConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public QualityConfig getConfig() {
        return config;
    }
}
