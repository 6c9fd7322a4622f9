/*
 * Holds a pay reply. PAY_SUCCESS gives a success code as a String, and PayResult carries payStatus
 * and payMsg.
 */
package com.mireza.app.model;

public class PayResultEntity {

    public static final String PAY_SUCCESS = "200";

        public String status;
        public PayResult data;
        public String message;

        public class PayResult{
            public String payStatus;
            public String payMsg;
        }
}
