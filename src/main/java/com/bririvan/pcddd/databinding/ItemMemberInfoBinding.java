/*
 * Binds one member row from a single data variable (id 48): the user name, the nick name, and the
 * balance prefixed with 余额.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.proxy.Member;

/**
 * item_member_info: 用户名, 昵称, 余额
 */
public class ItemMemberInfoBinding extends BaseBinding {
    public ItemMemberInfoBinding(DataBindingComponent component, View root) {
        // Four views, with index 0 being the root, and one variable; there is no setter, so the
        // data is set with setVariable(48, ...).
        super(component, root, 4, 48);
    }

    @Override
    protected void bindViews() {
        Member.Data data = get(48);
        // Without data, the row keeps whatever texts it last showed.
        if (data != null) {
            ((TextView) views[1]).setText(data.getUser_name());
            ((TextView) views[2]).setText(data.getNick_name());
            ((TextView) views[3]).setText("余额 " + data.getBalance());
        }
    }

    public static ItemMemberInfoBinding bind(View view, DataBindingComponent component) {
        return new ItemMemberInfoBinding(component, view);
    }
}
