/*
 * Balance response: data.emty carries the current coin balance as a String, 1 in the sample.
 */
package com.mireza.app.model;

public class EmtyEntity {


    /**
     * message : request success
     * data : {"emty":1}
     * status : 200
     */

    public String message;
    public DataObject data;
    public String status;

    public static class DataObject {
        /**
         * 当前拥有易币余额
         */
        public String emty;



    }
}
