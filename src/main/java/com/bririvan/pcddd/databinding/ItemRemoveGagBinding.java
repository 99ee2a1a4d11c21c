/*
 * Each rebind writes the muted member's line and replaces the lift button's listener with one that
 * captures the current data and adapter. The constructor is private, so bind is the only way in,
 * and the data has no setter, so id 48 goes through setVariable.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.game.Gag;
import com.bririvan.pcddd.ui.game.adapter.GagAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Binding of item_remove_gag: the muted member, until when and why, and a button that lifts the
 * mute through the adapter. Variables: data (48), adapter (17).
 */
public class ItemRemoveGagBinding extends BaseBinding {
    private ItemRemoveGagBinding(DataBindingComponent component, View root) {
        super(component, root, 3, 48, 17);
    }

    public void setAdapter(GagAdapter adapter) {
        setVariable(17, adapter);
    }

    @Override
    protected void bindViews() {
        final Gag.Data data = get(48);
        final GagAdapter adapter = get(17);
        // Without data, neither the text nor the button listener is touched.
        if (data == null) {
            return;
        }
        // Prefixing "0" makes an empty end time parse as 0 and leaves a digit string's value
        // unchanged: "1500000000" stays 1500000000 seconds, which is then multiplied by 1000 to
        // give Date its milliseconds.
        String until = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong("0" + data.getEndtime()) * 1000));
        ((TextView) views[1]).setText(data.getNick_name() + "(" + data.getMemberid() + ")\n禁言至 " + until + " " + data.getReason());
        ((View) views[2]).setOnClickListener(v -> adapter.removeGag(data));
    }

    public static ItemRemoveGagBinding bind(View view, DataBindingComponent component) {
        return new ItemRemoveGagBinding(component, view);
    }
}
