/*
 * One banner page: createView builds the page's view, then onBind shows the data of that page in
 * it.
 */
package com.mireza.app.view;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
