/*
 * Banner: a ViewPager whose pages are built by MZViewHolder instances, one per page, with an
 * optional auto-advance every three seconds once start() is called. By default it does not loop,
 * so the pager's current item is the index into the page list; with setCanLoop(true) the pager
 * offers many rounds of the pages and position % size picks the data.
 */
package com.mireza.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses turn looping on by setting mCanLoop in their constructor, before any data arrives, so
 * the first setData already lays out the loop.
 */
public class UIBannerView extends FrameLayout {
    /**
     * With looping on and at least two pages, the adapter reports size × 500 positions and setData
     * starts in the middle. For example, three pages give 1500 positions; the start is 250 × 3 =
     * 750, and 750 % 3 = 0 shows the first page.
     */
    private static final int LOOP_ROUNDS = 500;
    private static final long DELAY = 3000;

    private final ViewPager mViewPager;
    private final List<Object> mDatas = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MZHolderCreator mCreator;
    protected boolean mCanLoop;
    private boolean mRunning;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting, so the advance stops until start(), a touch release or a
            // reattach posts it again.
            if (!mRunning || mDatas.size() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            // At the last adapter position it goes back to 0, and that jump is made without
            // animation (smooth only when next is not 0). Without looping this is the step from
            // the last page to the first; with looping it comes only after size × 500 − 1
            // advances.
            if (next >= mViewPager.getAdapter().getCount()) {
                next = 0;
            }
            mViewPager.setCurrentItem(next, next != 0);
            mHandler.postDelayed(this, DELAY);
        }
    };

    public UIBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The creator is stored before setData, because setData installs a new adapter whose
     * instantiateItem calls createHolder.
     */
    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mCreator = creator;
        setData(datas);
    }

    protected void setData(List<?> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        // A fresh adapter makes the pager drop its old pages and build new holders for the new
        // data.
        mViewPager.setAdapter(new BannerAdapter());
        if (mCanLoop && mDatas.size() > 1) {
            mViewPager.setCurrentItem(LOOP_ROUNDS / 2 * mDatas.size(), false);
        }
    }

    /**
     * Called once per instantiated page with the raw pager position, which VideoPicBannerView
     * passes on to its own creator.
     */
    protected MZViewHolder createHolder(int position) {
        return mCreator.createViewHolder();
    }

    /**
     * Rebuilding through setData is needed because getCount depends on mCanLoop; a copy of mDatas
     * is passed because setData clears mDatas before adding.
     */
    public void setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return;
        }
        mCanLoop = canLoop;
        // When looping is turned off, the pending advance is replaced by one three seconds from
        // now, if start() was called.
        if (!canLoop) {
            mHandler.removeCallbacks(mNextPage);
            if (mRunning) {
                mHandler.postDelayed(mNextPage, DELAY);
            }
        }
        if (!mDatas.isEmpty()) {
            setData(new ArrayList<>(mDatas));
        }
    }

    /**
     * 开始自动翻页
     */
    public void start() {
        // Nothing in this class sets mRunning back to false: detaching only removes the callback,
        // and attaching posts it again.
        mRunning = true;
        mHandler.removeCallbacks(mNextPage);
        mHandler.postDelayed(mNextPage, DELAY);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停翻页，松开后重新计时
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mNextPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mRunning) {
            mHandler.removeCallbacks(mNextPage);
            mHandler.postDelayed(mNextPage, DELAY);
        }
        // Touches are only watched here, never consumed, so the pager still receives every event
        // for swiping.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-advance resumes after reattachment only if start() had been called.
        if (mRunning) {
            mHandler.removeCallbacks(mNextPage);
            mHandler.postDelayed(mNextPage, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A single page, or looping off, gives the plain count.
            return mCanLoop && mDatas.size() > 1 ? mDatas.size() * LOOP_ROUNDS : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps a loop position back to a data index; without looping, the position is already
            // below size.
            int realPosition = position % mDatas.size();
            // A new holder and view are made on every instantiation; nothing is reused, and
            // destroyItem only removes the view.
            MZViewHolder holder = createHolder(position);
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), realPosition, mDatas.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
