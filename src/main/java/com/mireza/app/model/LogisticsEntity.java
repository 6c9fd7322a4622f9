/*
 * Wraps a status, a message and one LogisticsInfo with an express name, a ship number and its
 * trace entries. data stays null until assigned, while traces starts as an empty list.
 */
package com.mireza.app.model;

import java.util.ArrayList;
import java.util.List;

public class LogisticsEntity {
    public String status;
    public String message;
    public LogisticsInfo data;

    public static class LogisticsInfo {
        public String expressName;
        public String shipNumber;
        public List<TracesInfo> traces = new ArrayList<>();
    }

    public static class TracesInfo {
        public String acceptStation;
        /**
         * acceptTime is a String, and nothing here orders the traces by it.
         */
        public String acceptTime;
    }
}
