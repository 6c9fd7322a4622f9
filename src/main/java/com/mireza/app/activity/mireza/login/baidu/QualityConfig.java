/*
 * The face-quality thresholds of one level, read from the bundled quality file: blur, the
 * illumination range, the occlusion limit of each face part and the largest head angles.
 */
package com.mireza.app.activity.mireza.login.baidu;

/**
 * Instances come only from Gson in QualityConfigManager.readQualityFile: with no setters, Gson
 * fills these private fields by reflection and matches each JSON key to a field name exactly.
 */
public class QualityConfig {

    /**
     * A key missing from a level's JSON object leaves its field at 0. Renaming any field,
     * mouseOcclusion included, therefore sets that threshold to 0 unless the JSON key is renamed
     * as well.
     */
    private float blur;
    private float minIllum;
    private float maxIllum;
    private float leftEyeOcclusion;
    private float rightEyeOcclusion;
    private float noseOcclusion;
    private float mouseOcclusion;
    private float leftContourOcclusion;
    private float rightContourOcclusion;
    private float chinOcclusion;
    /**
     * The three angles are ints, so a fractional JSON value such as 15.5 makes Gson throw.
     * readQualityFile catches that and leaves its config null.
     */
    private int pitch;
    private int yaw;
    private int roll;

    public float getBlur() {
        return blur;
    }

    public float getMinIllum() {
        return minIllum;
    }

    public float getMaxIllum() {
        return maxIllum;
    }

    public float getLeftEyeOcclusion() {
        return leftEyeOcclusion;
    }

    public float getRightEyeOcclusion() {
        return rightEyeOcclusion;
    }

    public float getNoseOcclusion() {
        return noseOcclusion;
    }

    public float getMouseOcclusion() {
        return mouseOcclusion;
    }

    public float getLeftContourOcclusion() {
        return leftContourOcclusion;
    }

    public float getRightContourOcclusion() {
        return rightContourOcclusion;
    }

    public float getChinOcclusion() {
        return chinOcclusion;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }
}
