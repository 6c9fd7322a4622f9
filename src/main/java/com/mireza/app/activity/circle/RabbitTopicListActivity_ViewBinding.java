/*
 * Wires RabbitTopicListActivity's search box and topic list fields, and routes back-layout clicks
 * to onViewClicked through a debouncing listener. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls the injected fields and the listener; a second call
 * throws IllegalStateException.
 */
package com.mireza.app.activity.circle;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class RabbitTopicListActivity_ViewBinding implements Unbinder {
    private RabbitTopicListActivity target;

    private View layoutBackView;

    @UiThread
    public RabbitTopicListActivity_ViewBinding(RabbitTopicListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RabbitTopicListActivity_ViewBinding(final RabbitTopicListActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSearchName = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'mEtSearchName'", EditText.class);
        target.hotTopicList = Utils.findRequiredViewAsType(source, R.id.hot_topic_list, "field 'hotTopicList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        layoutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable so its fields can still be cleared after
        // this.target is nulled.
        RabbitTopicListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearchName = null;
        target.hotTopicList = null;

        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
    }
}
