/*
 * A bare screen of the app's kind (BaseActivity, as the app's fragments expect of their host) for
 * the fragments and list parts that no screen of this code hosts: the larger program hosts them,
 * here their tests do.
 */
package com.mireza.app.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.mvp.BaseActivity;

public class FragmentHost extends BaseActivity<Object> {
    public FrameLayout content;

    /** Opens a bare host through the AppHost and shows the fragment in it. */
    public static FragmentHost show(AppHost host, Fragment fragment) throws ClassNotFoundException {
        FragmentHost activity = (FragmentHost) host.open(FragmentHost.class);
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().add(activity.content.getId(), fragment).commitNow();
            host.settle();
        }
        return activity;
    }

    /** Shows an adapter's rows in a RecyclerView that fills this host, in place of what it showed. */
    public RecyclerView list(AppHost host, RecyclerView.Adapter<?> adapter) {
        content.removeAllViews();
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        content.addView(rv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        host.settle();
        return rv;
    }

    /** The row at a position, scrolled into view and laid out. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.getLayoutManager().findViewByPosition(position);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Override
    public void setContentView(int layoutResID) {
        content = new FrameLayout(this);
        content.setId(View.generateViewId());
        super.setContentView(content);
    }

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
