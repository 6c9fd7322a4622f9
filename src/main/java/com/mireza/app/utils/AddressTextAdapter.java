/*
 * Wheel adapter that shows a list of strings, one per row, using the item_address layout with its
 * tempValue text view.
 */
package com.mireza.app.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mireza.app.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class AddressTextAdapter extends AbstractWheelTextAdapter {
    Context mContext;
    List<String> mDatas;

    public AddressTextAdapter(Context context, List<String> datas, int currentItem, int currentValue, int maxValue) {
        super(context, R.layout.item_address, NO_RESOURCE, currentItem, currentValue, maxValue);
        this.mContext = context;
        // The list is kept by reference, so later changes to it change what the wheel shows and
        // counts.
        this.mDatas = datas;
        setItemTextResource(R.id.tempValue);

    }

    @Override
    protected CharSequence getItemText(int index) {
        return mDatas.get(index);
    }

    @Override
    public int getItemsCount() {
        return mDatas.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    /**
     * Returns the same entry as getItemText, typed as String; index must be within the list
     * bounds.
     */
    public String getName(int index) {
        return mDatas.get(index);
    }

}
