/*
 * Binds a filter bar to a popup model plus a separate title. The title text comes from text; the
 * status text, the arrow drawable and the filter button's click handler come from the model. Each
 * input has its own dirty bit, so executeBindings rewrites only the views whose inputs changed,
 * and 0x10 forces all of them. Because the model is observed in slot 0, its display-text and
 * showing notifications come back as partial rebinds. One click listener object is reused across
 * rebinds and pointed at the current model.
 */
package com.bririvan.pcddd.databinding;

import android.view.View;

import com.bririvan.pcddd.R;

/**
 * Dirty bits: 0x1 model, 0x2 text, 0x4 the model's display text (field 225), 0x8 its showing state
 * (field 214), 0x10 full refresh. Only model is passed to updateRegistration(0, ...) in its setter. Text has no
 * such call, so the title changes only through setText.
 */
public class GameRecordFilterBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout root;
    private final android.widget.LinearLayout filterButton;
    /**
     * Created on the first rebind with a non-null model and then reused; only its model reference
     * changes.
     */
    private GameRecordFilterClickListener clickListener;
    private com.bririvan.pcddd.ui.widget.popup.base.BasePopup model;
    private CharSequence text;
    private final android.widget.TextView statusText;
    private final android.widget.TextView titleText;
    private final android.view.View arrowView;

    public GameRecordFilterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five views: root 0, title 1, filter button 2, status 3, arrow 4; the fields below are
        // assigned out of index order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.filterButton = (android.widget.LinearLayout) bindings[2];
        this.filterButton.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.arrowView = (android.view.View) bindings[4];
        this.arrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so 0x10 alone stands for everything; each mask in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 226 or 36 returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 226 is the id of the text variable, 36 the id of the model variable
        if (226 == variableId) {
            setText((CharSequence) variable);
        }
        else if (36 == variableId) {
            setModel((com.bririvan.pcddd.ui.widget.popup.base.BasePopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(CharSequence text) {
        // No observer is registered for text, so later changes inside the same CharSequence are
        // not picked up.
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }
    public void setModel(com.bririvan.pcddd.ui.widget.popup.base.BasePopup model) {
        // Moves the slot-0 observer to the new model so its field notifications arrive in
        // onChangeModel.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.bririvan.pcddd.ui.widget.popup.base.BasePopup) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.bririvan.pcddd.ui.widget.popup.base.BasePopup model, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // the display text changed
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // the showing state changed
        else if (fieldId == 214) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock; bits set by setters after this point
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDisplayText = null;
        android.graphics.drawable.Drawable arrowDrawable = null;
        java.lang.CharSequence text = this.text;
        android.view.View.OnClickListener modelOnFilterClickAndroidViewViewOnClickListener = null;
        boolean modelShowing = false;
        com.bririvan.pcddd.ui.widget.popup.base.BasePopup model = this.model;

        // 0x1d covers model, display text, showing and full refresh; a text-only change (0x2)
        // skips reading the model entirely.
        if ((dirtyFlags & 0x1dL) != 0) {



                // 0x15 covers model, display text and full refresh, so a showing-only notification
                // (0x8) does not re-read the display text.
                if ((dirtyFlags & 0x15L) != 0 && model != null) {
                    // read model.getDisplayText()
                    modelDisplayText = model.getDisplayText();
                }


            // 0x19 covers model, showing and full refresh; with a null model, showing stays false
            // and the down arrow is picked.
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.isShowing()
                    modelShowing = model.isShowing();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelShowing) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read model.isShowing() ? game_record_up : game_record_down
                arrowDrawable = modelShowing ? getDrawableFromResource(arrowView, R.drawable.game_record_up) : getDrawableFromResource(arrowView, R.drawable.game_record_down);
            }
        }

        // Only a model replacement or full refresh rebuilds the listener; with a null model it
        // stays null, which removes the button's click handler below.
        if ((dirtyFlags & 0x11L) != 0) {
                if (model != null) {
                    // read model
                    modelOnFilterClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new GameRecordFilterClickListener()) : clickListener)).setModel(model);
                }
        }
        // 0x12 covers text or full refresh.
        if ((dirtyFlags & 0x12L) != 0) {

            com.bririvan.pcddd.config.view.TextBindingAdapter.setText(this.titleText, text);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.filterButton.setOnClickListener(modelOnFilterClickAndroidViewViewOnClickListener);
        }
        // Example: a display-text notification sets 0x4; 0x4 & 0x15 is nonzero so the status text
        // is rewritten, while 0x4 & 0x19 and 0x4 & 0x12 are zero, leaving arrow and title alone.
        if ((dirtyFlags & 0x15L) != 0) {

            com.bririvan.pcddd.config.view.TextBindingAdapter.setText(this.statusText, modelDisplayText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                    // The drawable goes in as the arrow view's background, not as an image source.
                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.arrowView, arrowDrawable);
    
        }
    }
    /**
     * Forwards each click, with the clicked view, to the current model's onFilterClick.
     */
    public static class GameRecordFilterClickListener implements android.view.View.OnClickListener{
        private com.bririvan.pcddd.ui.widget.popup.base.BasePopup model;
        public GameRecordFilterClickListener setModel(com.bririvan.pcddd.ui.widget.popup.base.BasePopup model) {
            this.model = model;
            // Returns null for a null model so the button's listener is removed rather than set to
            // one with nothing to call.
            return (model == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed only after setModel with a non-null model; setModel(null) clears this
            // field and also removes the listener from the button.
            model.onFilterClick(arg0);
        }
    }

    public static GameRecordFilterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before construction.
        if (!"layout/include_game_record_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameRecordFilterBinding(bindingComponent, view);
    }
    /**
     * Overwritten with 0x10 by invalidateAll in the constructor body, which runs after this
     * initializer.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
