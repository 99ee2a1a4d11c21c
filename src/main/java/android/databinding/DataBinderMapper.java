/*
 * Turns a layout resource id into the binding object for a view that is already inflated. Each
 * case in the switch passes the view and the component to the static bind method of one generated
 * binding class. Any id without a case gives null. The array overload funnels into the same switch
 * when there is exactly one root view. The tag lookup always answers 0, and the id-to-name lookup
 * always answers null.
 */
package android.databinding;

import android.view.View;

import com.bririvan.pcddd.R;

/**
 * What the data binding compiler generates: maps each binding layout to its binding class.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 17;

    /**
     * Adding a binding layout means adding a case here, because an unlisted id falls through to
     * null. Class names do not always follow the layout name: activity_base_game binds through
     * ActivityGameBinding, and pop_transfer_accounts_type binds through TransferTypeBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            // one case per layout: case R.layout.x: return XBinding.bind(view, bindingComponent);
            case R.layout.activity_base_game: return com.bririvan.pcddd.databinding.ActivityGameBinding.bind(view, bindingComponent);
            case R.layout.widget_chat_face_view: return com.bririvan.pcddd.databinding.ChatFaceBinding.bind(view, bindingComponent);
            case R.layout.activity_self_info: return com.bririvan.pcddd.databinding.SelfInfoBinding.bind(view, bindingComponent);
            case R.layout.pop_year: return com.bririvan.pcddd.databinding.PopYearBinding.bind(view, bindingComponent);
            case R.layout.item_recharge_record: return com.bririvan.pcddd.databinding.ItemRechargeRecordBinding.bind(view, bindingComponent);
            case R.layout.item_withdraw_record: return com.bririvan.pcddd.databinding.ItemWithdrawRecordBinding.bind(view, bindingComponent);
            case R.layout.item_transfer_record: return com.bririvan.pcddd.databinding.ItemTransferRecordBinding.bind(view, bindingComponent);
            case R.layout.item_transfer_other_record: return com.bririvan.pcddd.databinding.ItemTransferOtherRecordBinding.bind(view, bindingComponent);
            case R.layout.activity_online_pay: return com.bririvan.pcddd.databinding.ActivityOnlinePayBinding.bind(view, bindingComponent);
            case R.layout.activity_online_paycode: return com.bririvan.pcddd.databinding.OnlinePayCodeBinding.bind(view, bindingComponent);
            case R.layout.item_paytype: return com.bririvan.pcddd.databinding.ItemPayTypeBinding.bind(view, bindingComponent);
            case R.layout.item_bank_list: return com.bririvan.pcddd.databinding.ItemBankListBinding.bind(view, bindingComponent);
            case R.layout.pop_transfer_accounts_type: return com.bririvan.pcddd.databinding.TransferTypeBinding.bind(view, bindingComponent);
            case R.layout.activity_lucky_draw: return com.bririvan.pcddd.databinding.ActivityLuckyDrawBinding.bind(view, bindingComponent);
            case R.layout.item_luckydraw_record: return com.bririvan.pcddd.databinding.ItemLuckydrawRecordBinding.bind(view, bindingComponent);
            case R.layout.item_member_info: return com.bririvan.pcddd.databinding.ItemMemberInfoBinding.bind(view, bindingComponent);
            case R.layout.item_member_profit: return com.bririvan.pcddd.databinding.ItemMemberProfitBinding.bind(view, bindingComponent);
            case R.layout.item_profit_record: return com.bririvan.pcddd.databinding.ItemProfitRecordBinding.bind(view, bindingComponent);
            case R.layout.pop_simple_bet: return com.bririvan.pcddd.databinding.SimpleBetBinding.bind(view, bindingComponent);
            case R.layout.pullable_recycler_view: return com.bririvan.pcddd.databinding.PullableRecyclerViewBinding.bind(view, bindingComponent);
            case R.layout.item_trend28: return com.bririvan.pcddd.databinding.ItemTrend28Binding.bind(view, bindingComponent);
            case R.layout.item_trend_ssc: return com.bririvan.pcddd.databinding.ItemTrendSscBinding.bind(view, bindingComponent);
            case R.layout.item_trend_ssc2: return com.bririvan.pcddd.databinding.ItemTrendSscTwoBinding.bind(view, bindingComponent);
            case R.layout.item_remove_gag: return com.bririvan.pcddd.databinding.ItemRemoveGagBinding.bind(view, bindingComponent);
        }
        // Reached for every id without a case, since the switch has no default branch.
        return null;
    }

    /**
     * Only a single root is handled: an array of length 1 delegates to the single-view method with
     * views[0], while an empty array or one with two or more roots gives null. A null array throws
     * when its length is read.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(bindingComponent, views[0], layoutId) : null;
    }

    /**
     * Answers 0 for every tag, null included, so no tag is ever mapped to a layout.
     */
    int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Answers null for every id.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
