/*
 * Groups five option lists, each made of id and paramValue pairs of the same ParamsItem type.
 */
package com.mireza.app.model;

import java.util.List;

public class UserAttributes {
    /**
     * None of the lists is initialized, so each stays null until assigned.
     */
    public List<ParamsItem> occupationList;
    public List<ParamsItem> emotionalList;
    public List<ParamsItem> expectationsList;
    public List<ParamsItem> incomeList;
    public List<ParamsItem> mylableList;

    public static class ParamsItem {
        //参数id
        public String id;
        /**
         * 参数值
         */
        public String paramValue;
    }
}
