/*
 * One province of the bundled city.json, mapped by Gson: its name and its cities, each with a
 * name. The picker shows getPickerViewText, the province name.
 */
package com.mireza.app.utils.city.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        public String name;

        public String getName() {
            return name;
        }
    }
}
