/*
 * Shows the view_home_hot_goods layout as the whole screen of a plain Activity, with no other
 * behavior.
 */
package com.mireza.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mireza.app.R;

public class Main2Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_home_hot_goods);
    }
}
