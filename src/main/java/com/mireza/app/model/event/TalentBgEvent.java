/*
 * Event that carries talentBgImg, which is set after construction because no constructor takes it.
 */
package com.mireza.app.model.event;

public class TalentBgEvent {


    public String talentBgImg;


}
