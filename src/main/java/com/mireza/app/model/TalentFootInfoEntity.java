/*
 * Minimal holder carrying one String count in the field named score.
 */
package com.mireza.app.model;

public class TalentFootInfoEntity {
    //拜访足迹的总数（所有拜访过我的人查重）
    public String score;
}
