/*
 * Stand-in for android-wheel's AbstractWheelTextAdapter (not served): makes a wheel row from the
 * item layout, puts the subclass's getItemText into its text view (the row itself when the text
 * resource is NO_RESOURCE), in text size maxValue (sp) for the current item and currentValue for
 * the others.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    protected static final int NO_RESOURCE = 0;

    private final Context context;
    private final int itemResource;
    private int itemTextResource;
    private final int currentItem;
    private final int currentValue;
    private final int maxValue;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int currentValue, int maxValue) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.currentValue = currentValue;
        this.maxValue = maxValue;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView text = (TextView) (itemTextResource == NO_RESOURCE ? view : view.findViewById(itemTextResource));
        text.setText(getItemText(index));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentItem ? maxValue : currentValue);
        return view;
    }
}
