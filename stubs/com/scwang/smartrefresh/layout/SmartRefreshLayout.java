/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout around one content view.
 * Pulling down at the top shows a spinner and refreshes; pulling up at the end, or scrolling to the
 * end, shows a spinner and loads more; each calls its listener and holds until finishRefresh /
 * finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    /**
     * Both the header and the footer are a plain ProgressBar that cannot be swapped here, while
     * SmartRefreshLayout lets setRefreshHeader and setRefreshFooter replace them with other views.
     */
    private static class Spinner extends ProgressBar implements RefreshHeader {
        Spinner(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }
    }

    private final Spinner mHeader, mFooter;
    private final int mSlot, mSpinnerSize, mTouchSlop;
    private int mState = IDLE;
    private float mOffset, mDownY, mLastY, mTouchX, mTouchY;
    private boolean mDragging, mTouched;
    private boolean mEnableRefresh = true, mEnableLoadMore = true, mEnableAutoLoadMore = true, mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiListener;
    private ValueAnimator mAnimator;
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::autoLoadMore;

    /**
     * XML attributes such as srlEnableLoadMore are ignored here, while SmartRefreshLayout reads
     * them from attrs; it also has a constructor taking only a Context, which this stub lacks.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSlot = (int) (56 * density);
        mSpinnerSize = (int) (28 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new Spinner(context);
        mFooter = new Spinner(context);
        addView(mHeader);
        addView(mFooter);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int w = 0, h = 0;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            w = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            h = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int spec = MeasureSpec.makeMeasureSpec(mSpinnerSize, MeasureSpec.EXACTLY);
        mHeader.measure(spec, spec);
        mFooter.measure(spec, spec);
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = getPaddingLeft() + lp.leftMargin, ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        int left = (getWidth() - mSpinnerSize) / 2, gap = (mSlot - mSpinnerSize) / 2;
        mHeader.layout(left, top - mSlot + gap, left + mSpinnerSize, top - gap);
        mFooter.layout(left, bottom + gap, left + mSpinnerSize, bottom + mSlot - gap);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Pulls are recognised only from raw touch events here, while SmartRefreshLayout also takes
     * part in nested scrolling with children that support it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = content();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = mTouchY = e.getY();
                mTouchX = e.getX();
                mDragging = false;
                mTouched = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = e.getY();
                if (!mDragging && mState == IDLE && content != null) {
                    float dy = y - mDownY;
                    float cx = e.getX() - content.getLeft(), cy = y - content.getTop() - content.getTranslationY();
                    boolean down = dy > mTouchSlop && mEnableRefresh && mRefreshListener != null && !canScroll(content, -1, cx, cy);
                    boolean up = dy < -mTouchSlop && canLoadMore() && !canScroll(content, 1, cx, cy);
                    if (down || up) {
                        mDragging = true;
                        mState = down ? PULL_DOWN : PULL_UP;
                        mLastY = y;
                        if (mAnimator != null) {
                            mAnimator.cancel();
                        }
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    float offset = mOffset + (y - mLastY) / 2;
                    mLastY = y;
                    offset = mState == PULL_DOWN ? Math.min(Math.max(0, offset), 3 * mSlot) : Math.max(Math.min(0, offset), -3 * mSlot);
                    setOffset(offset, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** Whether the view under (x, y), or one of its children there, can still scroll in direction dir. */
    private static boolean canScroll(View v, int dir, float x, float y) {
        if (v.canScrollVertically(dir)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, dir, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null;
    }

    private void release() {
        if (mState == PULL_DOWN && mOffset >= mSlot) {
            mState = REFRESHING;
            animateTo(mSlot);
            mRefreshListener.onRefresh(this);
        } else if (mState == PULL_UP && -mOffset >= mSlot) {
            startLoadMore();
        } else {
            mState = IDLE;
            animateTo(0);
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        animateTo(-mSlot);
        mLoadMoreListener.onLoadMore(this);
    }

    /** Loads more by itself once the content has been scrolled to its end. */
    private void autoLoadMore() {
        View content = content();
        if (mEnableAutoLoadMore && mTouched && mState == IDLE && !mDragging && canLoadMore() && content != null && isShown()) {
            float cx = mTouchX - content.getLeft(), cy = mTouchY - content.getTop();
            if (canScroll(content, -1, cx, cy) && !canScroll(content, 1, cx, cy)) {
                startLoadMore();
            }
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(200);
        mAnimator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue(), false));
        mAnimator.start();
    }

    private void setOffset(float offset, boolean dragging) {
        float old = mOffset;
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset);
        mFooter.setTranslationY(offset);
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        if (mMultiListener != null && (offset > 0 || old > 0)) {
            mMultiListener.onHeaderMoving(mHeader, dragging, offset / mSlot, (int) offset, mSlot, 2 * mSlot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }
}
