/*
 * Event that carries a talentId; the constructor argument replaces the empty default.
 */
package com.mireza.app.model.event;

public class LoadPersionFragmentEvent {


    public String talentId = "";

    public LoadPersionFragmentEvent(String talentId) {
        this.talentId = talentId;
    }
}
