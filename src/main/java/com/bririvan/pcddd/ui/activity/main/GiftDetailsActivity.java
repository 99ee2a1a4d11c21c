/*
 * Shows the name and level of the gift passed as the serializable "data" extra.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.os.Bundle;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.settings.Gift;
import com.bririvan.pcddd.ui.base.BaseActivity;

/**
 * 奖品详情: extra "data" 为领取的奖品
 */
public class GiftDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_details);
        // The extra must be a Gift.GiftsBean; its level is formatted into the gift_level string.
        Gift.GiftsBean gift = (Gift.GiftsBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.gift_name)).setText(gift.getName());
        ((TextView) findViewById(R.id.gift_level)).setText(getString(R.string.gift_level, gift.getLevel()));
    }
}
