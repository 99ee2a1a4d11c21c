/*
 * Shows the gag list in a RecyclerView: the adapter is attached empty, then filled and refreshed
 * once the gagList request succeeds, with no onError overridden here.
 */
package com.bririvan.pcddd.ui.activity.game;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.Gag;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.game.adapter.GagAdapter;

/**
 * 房主的禁言列表, 可逐个解除禁言
 */
public class GagListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gag_list);
        // Declared final so the callback fills the same adapter that is attached to the list.
        final GagAdapter adapter = new GagAdapter();
        ((RecyclerView) findViewById(R.id.gag_list)).setAdapter(adapter);
        UserManager.getInstance().getGagList(new JsonCallback<Gag>() {
            @Override
            public void onSuccess(int what, Gag gag) {
                adapter.addAll(gag.getResult());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
