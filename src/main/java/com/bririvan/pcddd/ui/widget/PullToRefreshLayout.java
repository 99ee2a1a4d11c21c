/*
 * Vertical layout that adds pull-to-refresh and pull-to-load-more around its single inflated
 * child. It watches touches without consuming them. A drag past 60dp that starts at the content's
 * top or bottom fires the listener on release and sets busy. While busy, all gesture handling
 * stops until refreshFinish or loadMoreFinish is called.
 */
package com.bririvan.pcddd.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddd.R;

/**
 * 下拉刷新、上拉加载: 内容(唯一的子 View)到顶后下拉或到底后上拉超过 60dp 松手即触发, 头部或底部显示状态直到
 * refreshFinish / loadMoreFinish
 */
public class PullToRefreshLayout extends LinearLayout {
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout layout);

        void onLoadMore(PullToRefreshLayout layout);
    }

    private OnRefreshListener listener;
    private TextView header;
    private TextView footer;
    private View content;
    private boolean needPullUp = true;
    private boolean busy;
    private float downY;
    private final float threshold;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60dp in pixels; at density 3 that is 180px.
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the labels are added, so content is the child from XML; header is inserted
        // at index 0 and footer at -1, the end.
        content = getChildAt(0);
        header = addLabel(0);
        footer = addLabel(-1);
    }

    private TextView addLabel(int index) {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 16, 0, 16);
        label.setVisibility(GONE);
        addView(label, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setNeedPullUp(boolean needPullUp) {
        this.needPullUp = needPullUp;
    }

    public void refreshFinish(boolean success) {
        finish(header);
    }

    public void loadMoreFinish(boolean success) {
        finish(footer);
    }

    private void finish(TextView label) {
        busy = false;
        label.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!busy && listener != null) {
            float dy = event.getY() - downY;
            // A pull down counts only when the content can't scroll further up; a pull up counts
            // only when it can't scroll down and needPullUp is set. The sign of dy keeps the two
            // exclusive.
            boolean down = dy > 0 && !content.canScrollVertically(-1);
            boolean up = dy < 0 && needPullUp && !content.canScrollVertically(1);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    header.setVisibility(down ? VISIBLE : GONE);
                    footer.setVisibility(up ? VISIBLE : GONE);
                    header.setText(R.string.pull_to_refresh);
                    footer.setText(R.string.pull_to_load);
                    break;
                case MotionEvent.ACTION_UP:
                    // A drag that is too short, or not at an edge, hides both labels without
                    // calling the listener; e.g. at density 3 a 150px pull is dropped, while a
                    // 200px pull at the top calls onRefresh.
                    if (Math.abs(dy) < threshold || !(down || up)) {
                        finish(header);
                        finish(footer);
                    } else {
                        // Both labels get their busy text, but only the one left visible by the
                        // last move shows.
                        busy = true;
                        header.setText(R.string.refreshing);
                        footer.setText(R.string.loading_more);
                        if (down) {
                            listener.onRefresh(this);
                        } else {
                            listener.onLoadMore(this);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // The event always reaches super, so the content keeps scrolling during the gesture.
        return super.dispatchTouchEvent(event);
    }
}
