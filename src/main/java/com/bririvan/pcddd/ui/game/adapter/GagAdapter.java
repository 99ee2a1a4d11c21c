/*
 * Shows a list of Gag.Data rows inflated from item_remove_gag, with this adapter set on each row's
 * binding so the row layout can reach removeGag. removeGag sends a setGag request for the row's
 * member id, passing two nulls and false, and hands it a GagRemoveCallback that carries the row.
 * The row leaves the list only when the reply's flag is 1.
 */
package com.bririvan.pcddd.ui.game.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemRemoveGagBinding;
import com.bririvan.pcddd.bean.base.BaseJson;
import com.bririvan.pcddd.bean.game.Gag;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.adapter.base.BaseViewHolder;
import com.bririvan.pcddd.util.StringUtils;
import com.bririvan.pcddd.util.ToastUtil;

public class GagAdapter extends BaseRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder<Gag.Data> createHolder(ViewGroup parent, int viewType) {
        ItemRemoveGagBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_remove_gag, parent, false);
        binding.setAdapter(this);
        return new BaseViewHolder<>(binding);
    }

    public void removeGag(Gag.Data data) {
        UserManager.getInstance().setGag(data.getMemberid(), null, null, false, new GagRemoveCallback(data));
    }

    /**
     * Keeps the requested row so that onSuccess knows which entry to drop when the reply comes
     * back.
     */
    class GagRemoveCallback extends JsonCallback<BaseJson> {
        private Gag.Data data;

        public GagRemoveCallback(Gag.Data data) {
            this.data = data;
        }

        @Override
        public void onSuccess(int what, BaseJson baseJson) {
            // Any other flag leaves the row in place and shows nothing.
            if (baseJson.getFlag() == 1) {
                // An empty message skips the toast, but the row is still removed.
                if (!StringUtils.isEmpty(baseJson.getMsg())) {
                    ToastUtil.show(baseJson.getMsg());
                }
                remove(data);
                notifyDataSetChanged();
            }
        }
    }
}
