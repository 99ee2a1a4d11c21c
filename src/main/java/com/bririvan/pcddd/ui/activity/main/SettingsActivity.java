/*
 * Builds the settings page and, only for a logged-in user, appends a logout row bound from
 * include_settings_item with this activity and the ITEM_LOGOUT tag. OnClick handles rows by their
 * Integer tag. Logout signs out of the user session and the chat service, returns to MainActivity
 * and resets its page.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bririvan.pcddd.PcddApplication;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.IncludeSettingsItemBinding;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.service.ChatService;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {
    private static final int ITEM_LOGOUT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        LinearLayout items = (LinearLayout) findViewById(R.id.settings_items);
        // Without a user no logout row exists, so OnClick can't receive ITEM_LOGOUT.
        if (UserManager.getInstance().getUser() != null) {
            IncludeSettingsItemBinding binding = IncludeSettingsItemBinding.bind(
                    LayoutInflater.from(this).inflate(R.layout.include_settings_item, items, false), null);
            binding.setActivity(this);
            binding.setTag(ITEM_LOGOUT);
            binding.setTitle("⇦");
            binding.setText(getString(R.string.logout));
            items.addView(binding.getRoot());
        }
    }

    public void OnClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The tag must be an Integer; any other value matches no case and does nothing.
        switch ((Integer) view.getTag()) {
            case ITEM_LOGOUT:
                UserManager.getInstance().logout();
                ChatService.getInstance().logout();
                PcddApplication.getInstance().returnToActivity(false, MainActivity.class);
                // MainActivity may not be found, so resetPage is called only on an instance that
                // exists.
                MainActivity main = (MainActivity) PcddApplication.getInstance().getActivity(MainActivity.class);
                if (main != null) {
                    main.resetPage();
                }
                break;
        }
    }
}
