/*
 * Connects the simple-bet popup's views with a SimpleBetPopup presenter, a PlayTypeAdapter and a
 * list view, each stored as a binding variable by id through setVariable and read back with get.
 * bindViews pushes presenter state out to the views and attaches its click handlers, while a
 * TextWatcher registered once in the constructor pushes typed text back to the presenter.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.bririvan.pcddd.bean.game.PlayType;
import com.bririvan.pcddd.ui.adapter.game.PlayTypeAdapter;
import com.bririvan.pcddd.ui.widget.popup.SimpleBetPopup;

/**
 * Binding of pop_simple_bet: the amount text follows presenter.amount both ways (20), the submit
 * button presenter.enabled (76); the play type list picks its odds through the adapter.
 */
public class SimpleBetBinding extends BaseBinding {
    private static final int ADAPTER = 17, PRESENTER = 104, PLAY_TYPE = 150, PLAY_TYPE_VIEW = 151;
    public final ExpandableListView playTypeView;
    private final EditText amount;
    private final View submit;

    public SimpleBetBinding(DataBindingComponent component, View root) {
        // The views array is filled by the base class; indices 4, 6 and 8 are kept as fields here,
        // while 1, 2, 3, 5 and 7 are only touched in bindViews.
        super(component, root, 9, ADAPTER, PRESENTER, PLAY_TYPE, PLAY_TYPE_VIEW);
        playTypeView = (ExpandableListView) views[4];
        amount = (EditText) views[6];
        submit = (View) views[8];
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The presenter is looked up on every edit rather than captured, so a presenter
                // set after construction still receives the text, and edits made while none is set
                // are dropped.
                SimpleBetPopup presenter = get(PRESENTER);
                if (presenter != null) {
                    presenter.setAmount(s.toString());
                }
            }
        });
    }

    public void setPresenter(SimpleBetPopup presenter) {
        setVariable(PRESENTER, presenter);
    }

    public void setAdapter(PlayTypeAdapter adapter) {
        setVariable(ADAPTER, adapter);
    }

    public PlayTypeAdapter getAdapter() {
        return get(ADAPTER);
    }

    public void setPlayType(PlayType playType) {
        setVariable(PLAY_TYPE, playType);
    }

    public PlayType getPlayType() {
        return get(PLAY_TYPE);
    }

    public void setPlayTypeView(ExpandableListView playTypeView) {
        setVariable(PLAY_TYPE_VIEW, playTypeView);
    }

    @Override
    protected void bindViews() {
        final SimpleBetPopup presenter = get(PRESENTER);
        ExpandableListView list = get(PLAY_TYPE_VIEW);
        // The child click listener goes on the list passed to setPlayTypeView, not on the
        // playTypeView field, and is attached before the presenter check so it is set even without
        // a presenter.
        if (list != null) {
            list.setOnChildClickListener(getAdapter());
        }
        if (presenter == null) {
            return;
        }
        ((View) views[1]).setOnClickListener(v -> presenter.dismiss());
        ((View) views[2]).setOnClickListener(presenter::openDetail);
        ((View) views[3]).setOnClickListener(presenter::onRecharge);
        ((View) views[5]).setOnClickListener(presenter::onMinBet);
        ((View) views[7]).setOnClickListener(presenter::onDoubleBet);
        submit.setOnClickListener(presenter::onSubmit);
        submit.setEnabled(presenter.getEnabled());
        // Setting the text fires the watcher above and calls setAmount again, so it is only done
        // when the presenter's amount differs from what the field already shows.
        if (!presenter.getAmount().equals(amount.getText().toString())) {
            amount.setText(presenter.getAmount());
        }
    }

    public static SimpleBetBinding bind(View view, DataBindingComponent component) {
        return new SimpleBetBinding(component, view);
    }
}
