/*
 * Puts three text values into a title row, one each in a left, a title and a right label. Each
 * setter stores its value, sets its own dirty bit and requests a rebind, while invalidateAll sets
 * 0x8. executeBindings clears the mask under the lock and rewrites a label only when its own bit
 * or 0x8 is set.
 */
package com.bririvan.pcddd.databinding;

import android.view.View;

/**
 * Three plain text variables, none observed. onFieldChange always returns false, so
 * only the setters and invalidateAll schedule updates.
 */
public class QueryListTitleBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout root;
    private final android.widget.TextView leftLabel;
    private final android.widget.TextView titleLabel;
    private final android.widget.TextView rightLabel;
    // variables
    private CharSequence leftText;
    private CharSequence rightText;
    /**
     * Holds the title variable (id 47) set through setTitle; it is a value, not a view.
     */
    private CharSequence titleText;

    public QueryListTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observer slots: nothing in this class calls updateRegistration.
        super(bindingComponent, root, 0);
        // Four views: root 0, left label 1, title label 2, right label 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.leftLabel = (android.widget.TextView) bindings[1];
        this.leftLabel.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[2];
        this.titleLabel.setTag(null);
        this.rightLabel = (android.widget.TextView) bindings[3];
        this.rightLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment: 0x8 alone makes all three labels update.
                mDirtyFlags = 0x8L;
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
        // Ids other than 47, 120 and 191 return false, signalling no such variable here.
        boolean variableSet = true;
        // 47: title, 120: left text, 191: right text
        if (47 == variableId) {
            setTitle((CharSequence) variable);
        }
        else if (120 == variableId) {
            setLeftText((CharSequence) variable);
        }
        else if (191 == variableId) {
            setRightText((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(CharSequence title) {
        this.titleText = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setLeftText(CharSequence leftText) {
        this.leftText = leftText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen together under the lock, so a setter racing this pass sets a
            // bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence title = this.titleText;
        java.lang.CharSequence leftText = this.leftText;
        java.lang.CharSequence rightText = this.rightText;
        // 0xa covers leftText or full refresh; example: setRightText alone leaves 0x4, and 0x4 &
        // 0xa is 0, so the left label is untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            com.bririvan.pcddd.config.view.TextBindingAdapter.setText(this.leftLabel, leftText);
        }
        // 0x9 covers title or full refresh.
        if ((dirtyFlags & 0x9L) != 0) {

            com.bririvan.pcddd.config.view.TextBindingAdapter.setText(this.titleLabel, title);
        }
        // 0xc covers rightText or full refresh; on a full refresh a never-set value is passed as
        // null.
        if ((dirtyFlags & 0xcL) != 0) {

            com.bririvan.pcddd.config.view.TextBindingAdapter.setText(this.rightLabel, rightText);
        }
    }

    public static QueryListTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's marker, including a null tag.
        if (!"layout/include_query_list_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QueryListTitleBinding(bindingComponent, view);
    }
    /**
     * Replaced by 0x8 when the constructor body calls invalidateAll after this initializer has
     * run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): leftText
        flag 2 (0x4L): rightText
        flag 3 (0x8L): null
    flag mapping end*/
}
