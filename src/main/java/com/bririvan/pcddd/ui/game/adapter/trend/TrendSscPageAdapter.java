/*
 * Shows a paginated list of issues for one lottery id and acts as its own pull-to-refresh
 * listener; each row picks out one of the issue's numbers, chosen by numberIndex. The constructor
 * seeds the list from an existing result. onRefresh resets pageNumber to 1 and onLoadMore advances
 * it, and both call loadIssues, which requests that page from UserManager.getTrendSsc with the
 * shared listener. The listener replaces the rows on page 1 and appends them on later pages, then
 * finishes the remembered refresh layout.
 */
package com.bririvan.pcddd.ui.game.adapter.trend;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemTrendSscTwoBinding;
import com.bririvan.pcddd.bean.game.TrendSsc;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.adapter.base.BaseViewHolder;
import com.bririvan.pcddd.ui.widget.PullToRefreshLayout;

public class TrendSscPageAdapter extends BaseRecyclerAdapter implements PullToRefreshLayout.OnRefreshListener {

    /**
     * One-based index into each issue's numbers list: 1 reads element 0, so it must be at least 1
     * and no larger than that list's size.
     */
    private int numberIndex;
    /**
     * The last non-null layout passed to onRefresh or onLoadMore; while it is null the listener
     * skips finishing gestures.
     */
    private PullToRefreshLayout refreshLayout;
    /**
     * Changed just before each request, so the listener reads the page number of the latest
     * request when a reply arrives.
     */
    private int pageNumber = 1;
    private String lotteryId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TrendSscPageAdapter(TrendSsc.ResultBean results, int numberIndex, String lotteryId) {
        // Seeds the rows before any request; the first page 1 reply clears them.
        addAll(results.getIssues());
        this.numberIndex = numberIndex;
        this.lotteryId = lotteryId;
    }

    public BaseViewHolder<TrendSsc.ResultBean.IssuesBean> createHolder(ViewGroup parent, int viewType) {
        ItemTrendSscTwoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_trend_ssc2, parent, false);
        return new BaseViewHolder<TrendSsc.ResultBean.IssuesBean>(binding) {
            @Override
            public void bind(TrendSsc.ResultBean.IssuesBean data, int position) {
                super.bind(data, position);

                // One-based lookup: with numberIndex 3 and numbers [4, 7, 1], number is 1.
                int number = data.getNumbers().get(numberIndex - 1);
                // Finds a child tagged with the number's text, for example "1", and stores it as
                // the root's tag; when no child matches, the root's tag is left as it was.
                View view = dataBinding.getRoot().findViewWithTag(String.valueOf(number));
                if (view != null) {
                    dataBinding.getRoot().setTag(view);
                }

                dataBinding.setVariable(149, number);
                dataBinding.setVariable(163, position);
            }
        };
    }

    /**
     * Shared by refresh and load-more requests; it decides between replacing and appending from
     * pageNumber at the moment the reply arrives.
     */
    private JsonCallback listener = new JsonCallback<TrendSsc>() {
        @Override
        public void onSuccess(int what, TrendSsc trendSsc) {
            // Page 1 replaces the rows, so they are cleared before the new issues are added.
            if (pageNumber == 1) {
                clear();
            }
            int count = 0;
            if (trendSsc.getResult() != null) {
                count = trendSsc.getResult().getIssues().size();
                if (count > 0) {
                    addAll(trendSsc.getResult().getIssues());
                }
            }

            if (refreshLayout != null) {
                refreshLayout.refreshFinish(true);
                refreshLayout.loadMoreFinish(true);
                // A reply of exactly 20 issues enables pull-up loading; fewer, for example 13, or
                // a null result (count 0) turns it off.
                if (count == 20) {
                    refreshLayout.setNeedPullUp(true);
                } else {
                    refreshLayout.setNeedPullUp(false);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onError(int errorCode) {
            // A failed page 1 leaves the list empty; a failed later page keeps what is shown and
            // is asked for again by the next pull.
            if (pageNumber == 1) {
                clear();
                notifyDataSetChanged();
            } else {
                pageNumber--;
            }

            if (refreshLayout != null) {
                // Both gestures are finished as failed, whichever one started the request.
                refreshLayout.refreshFinish(false);
                refreshLayout.loadMoreFinish(false);
            }
        }
    };

    private void loadIssues() {
        UserManager.getInstance().getTrendSsc(lotteryId, pageNumber, listener);
    }

    @Override
    public void onRefresh(PullToRefreshLayout refreshLayout) {
        // A null layout keeps the one remembered earlier, so the listener can still finish it.
        if (refreshLayout != null) {
            this.refreshLayout = refreshLayout;
        }
        pageNumber = 1;
        loadIssues();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            this.refreshLayout = refreshLayout;
        }
        // Incremented before the request; onError decrements it, so the next pull asks for the
        // same page again.
        pageNumber++;
        loadIssues();
    }
}
