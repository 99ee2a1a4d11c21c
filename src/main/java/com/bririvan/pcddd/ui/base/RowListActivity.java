/*
 * Base for single-list screens: the subclass fixes the title and adapter, load issues the request,
 * and rows picks the rows out of the reply. onCreate wires up the list and empty view first, so
 * the empty hint shows until a successful reply fills the adapter.
 */
package com.bririvan.pcddd.ui.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.base.BaseJson;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 只有一个列表的页面: 标题, 一次请求得到的各行, 没有数据时的提示
 */
public abstract class RowListActivity<T extends BaseJson> extends BaseActivity {
    private final int title;
    private final BaseRecyclerAdapter adapter;

    /**
     * Android creates activities through a no-argument constructor, so subclasses pass the title
     * and adapter from their own no-argument constructor.
     */
    protected RowListActivity(int title, BaseRecyclerAdapter adapter) {
        this.title = title;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_row_list);
        ((TextView) findViewById(R.id.list_title)).setText(title);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setEmptyView(findViewById(R.id.list_empty));
        load(new JsonCallback<T>() {
            @Override
            public void onSuccess(int what, T json) {
                adapter.addAll(rows(json));
                // The full-change notify is what BaseRecyclerAdapter's empty-view observer listens
                // for, so it also hides the hint once rows have arrived.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** 发出列表的请求 */
    protected abstract void load(JsonCallback<T> callback);

    /** 回答中的各行 */
    protected abstract List<?> rows(T json);
}
