/*
 * Event carrying a single id, set once through the constructor.
 */
package com.mireza.app.model;

public class UpdateTgtHomePage {
    public String id;
    public UpdateTgtHomePage(String id){
        this.id=id;
    }
}
