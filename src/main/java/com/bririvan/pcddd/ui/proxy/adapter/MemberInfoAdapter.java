/*
 * Lists member records: each row is inflated from item_member_info and wrapped in a plain
 * BaseViewHolder, so the adapter adds no state, callbacks or per-row logic of its own.
 */
package com.bririvan.pcddd.ui.proxy.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemMemberInfoBinding;
import com.bririvan.pcddd.bean.proxy.Member;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.adapter.base.BaseViewHolder;

public class MemberInfoAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public BaseViewHolder<Member.Data> createHolder(ViewGroup parent, int viewType) {
        ItemMemberInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_member_info, parent, false);
        return new BaseViewHolder<Member.Data>(binding);
    }
}
