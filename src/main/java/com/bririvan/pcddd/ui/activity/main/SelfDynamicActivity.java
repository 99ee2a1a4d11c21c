/*
 * Fetches the user's activity entries once and shows each one as its time and content on two lines
 * of a plain list, with an empty view while there are none.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.Dynamic;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;

/**
 * 我的动态: 时间及内容, 新的在前
 */
public class SelfDynamicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_dynamic);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.dynamic_list);
        // The empty view stays visible until the response adds rows.
        list.setEmptyView(findViewById(R.id.dynamic_empty));
        list.setAdapter(adapter);
        UserManager.getInstance().getDynamics(new JsonCallback<Dynamic>() {
            @Override
            public void onSuccess(int what, Dynamic json) {
                for (Dynamic.Data data : json.getResult()) {
                    // ArrayAdapter.add refreshes the list itself, so no explicit notify is needed.
                    adapter.add(data.getAdd_time() + "\n" + data.getContent());
                }
            }
        });
    }
}
