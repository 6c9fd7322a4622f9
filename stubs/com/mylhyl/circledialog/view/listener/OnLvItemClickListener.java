/*
 * Stand-in for CircleDialog's OnLvItemClickListener: a tapped row of the dialog's list; returning
 * true closes the dialog.
 */
package com.mylhyl.circledialog.view.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnLvItemClickListener {
    boolean onItemClick(AdapterView<?> parent, View view, int position, long id);
}
