/*
 * Binds the self info screen: the avatar, the nick name, and two inflated item rows added to one
 * container. One is a wallet row whose subtitle shows the balance; the other is a dynamic row with
 * a fixed pen subtitle. Four variables are stored here: the activity, logo, nick name and balance.
 * Each rebind pushes the activity and balance into the item bindings, updates the nick name only
 * when it changes, and reloads the avatar.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.config.view.ImageLoader;
import com.bririvan.pcddd.config.view.TextBindingAdapter;
import com.bririvan.pcddd.ui.activity.main.SelfInfoActivity;

/**
 * activity_self_info: 头像, 昵称, 两个 include_self_info_item(1 金额显示余额, 2 动态)
 */
public class SelfInfoBinding extends BaseBinding {
    private static final int ACTIVITY = 203, LOGO = 243, NICK_NAME = 145, BALANCE = 21;
    public final ImageView avatar;
    public final TextView nickName;
    public final SelfInfoItemBinding walletItem;
    public final SelfInfoItemBinding dynamicItem;

    public SelfInfoBinding(DataBindingComponent component, View root) {
        // Four views, with index 0 being the root and view 3 being the container for the items,
        // plus the four variable ids declared above.
        super(component, root, 4, ACTIVITY, LOGO, NICK_NAME, BALANCE);
        avatar = (ImageView) views[1];
        nickName = (TextView) views[2];
        walletItem = addItem(component, (ViewGroup) views[3], 1, R.string.self_wallet);
        dynamicItem = addItem(component, (ViewGroup) views[3], 2, R.string.self_dynamic);
        dynamicItem.setSubtitle("✎");
    }

    /**
     * Inflates one item without attaching it, binds it, sets its tag value and title string, then
     * adds its root to the parent, so the items appear in call order.
     */
    private static SelfInfoItemBinding addItem(DataBindingComponent component, ViewGroup parent, int tag, int title) {
        SelfInfoItemBinding item = SelfInfoItemBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.include_self_info_item, parent, false), component);
        item.setTagValue(tag);
        item.setTitle(parent.getContext().getString(title));
        parent.addView(item.getRoot());
        return item;
    }

    public void setActivity(SelfInfoActivity activity) {
        setVariable(ACTIVITY, activity);
    }

    public void setLogo(String logo) {
        setVariable(LOGO, logo);
    }

    public void setNickName(CharSequence nickName) {
        setVariable(NICK_NAME, nickName);
    }

    public void setBalance(String balance) {
        setVariable(BALANCE, balance);
    }

    @Override
    protected void bindViews() {
        // The fields are assigned only after the base constructor has already requested a rebind,
        // so this returns while the items are still unset.
        if (walletItem == null) {
            return;
        }
        walletItem.setActivity(this.<SelfInfoActivity>get(ACTIVITY));
        dynamicItem.setActivity(this.<SelfInfoActivity>get(ACTIVITY));
        // The wallet subtitle follows the balance variable and is null until setBalance is called.
        walletItem.setSubtitle(this.<String>get(BALANCE));
        TextBindingAdapter.setText(nickName, this.<CharSequence>get(NICK_NAME));
        // A null or empty logo shows the default head directly; the same drawable serves as both
        // placeholder and error, and all four corner values passed are zero.
        ImageLoader.loadUrlTransformedDefault(avatar, this.<String>get(LOGO), avatar.getResources().getDrawable(R.drawable.default_head),
                avatar.getResources().getDrawable(R.drawable.default_head), 0, 0, 0, 0);
    }

    public static SelfInfoBinding bind(View view, DataBindingComponent component) {
        return new SelfInfoBinding(component, view);
    }
}
