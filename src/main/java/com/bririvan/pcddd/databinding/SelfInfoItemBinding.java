/*
 * Binds one row: a title text, a second text passed to an IconView, an Integer set as the root's
 * tag, and clicks on the root forwarded to an activity's onClick. Setters mark their bit and
 * request a rebind; executeBindings rewrites only the parts whose bit or the 0x10 full-refresh bit
 * is set. One listener object is created on the first rebind with a non-null activity and reused.
 * The activity's onClick therefore receives the root view, whose tag holds the Integer.
 */
package com.bririvan.pcddd.databinding;

import android.view.View;

/**
 * Dirty bits follow the mapping at the end: 0x1 activity, 0x2 title, 0x4 subtitle, 0x8 tag, 0x10
 * full refresh. Only activity is passed to updateRegistration(0, ...) in its setter.
 */
public class SelfInfoItemBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout root;
    /**
     * An IconView that receives text through TextBindingAdapter, not an image.
     */
    private final com.bririvan.pcddd.ui.widget.IconView iconView;
    private java.lang.Integer tagValue;
    /**
     * Created on the first rebind with a non-null activity and reused, only its activity reference
     * changing.
     */
    private SelfInfoItemClickListener clickListener;
    private com.bririvan.pcddd.ui.activity.main.SelfInfoActivity activity;
    private CharSequence title;
    private CharSequence subtitle;
    private final android.widget.TextView titleText;

    public SelfInfoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three views: root 0, icon view 1, title text 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.iconView = (com.bririvan.pcddd.ui.widget.IconView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than ORed: 0x10 alone drives every update.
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
        // Any other id returns false so the caller knows this layout has no such variable.
        boolean variableSet = true;
        // 203: activity, 226: title, 105: subtitle, 224: tag
        if (203 == variableId) {
            setActivity((com.bririvan.pcddd.ui.activity.main.SelfInfoActivity) variable);
        }
        else if (226 == variableId) {
            setTitle((CharSequence) variable);
        }
        else if (105 == variableId) {
            setSubtitle((CharSequence) variable);
        }
        else if (224 == variableId) {
            setTagValue((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(com.bririvan.pcddd.ui.activity.main.SelfInfoActivity activity) {
        // Slot 0 observes the activity; its whole-object change notifications re-mark 0x1.
        updateRegistration(0, activity);
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    public void setTitle(CharSequence title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }
    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public void setTagValue(java.lang.Integer tagValue) {
        // The Integer becomes the root's tag, so a null value clears it on the next rebind.
        this.tagValue = tagValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivity((com.bririvan.pcddd.ui.activity.main.SelfInfoActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivity(com.bririvan.pcddd.ui.activity.main.SelfInfoActivity activity, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids on the activity return false and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and zeroed under the lock so a concurrent setter's bit is not lost.
            mDirtyFlags = 0;
        }
        com.bririvan.pcddd.ui.activity.main.SelfInfoActivity activity = this.activity;
        android.view.View.OnClickListener activityOnClickAndroidViewViewOnClickListener = null;
        java.lang.CharSequence title = this.title;
        java.lang.CharSequence subtitle = this.subtitle;
        java.lang.Integer tagValue = this.tagValue;

        // 0x11 covers activity or full refresh; a null activity leaves the listener null, which
        // removes the root's click handler.
        if ((dirtyFlags & 0x11L) != 0) {



                if (activity != null) {
                    // read activity::onClick
                    activityOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new SelfInfoItemClickListener()) : clickListener)).setActivity(activity);
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.root.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // 0x18 covers tag or full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

            this.root.setTag(tagValue);
        }
        // 0x14 covers subtitle or full refresh; example: setTitle alone gives 0x2, and 0x2 & 0x14,
        // 0x2 & 0x18 and 0x2 & 0x11 are all 0, so only the title below is rewritten.
        if ((dirtyFlags & 0x14L) != 0) {

            com.bririvan.pcddd.config.view.TextBindingAdapter.setText(this.iconView, subtitle);
        }
        // 0x12 covers title or full refresh.
        if ((dirtyFlags & 0x12L) != 0) {

            com.bririvan.pcddd.config.view.TextBindingAdapter.setText(this.titleText, title);
        }
    }
    public static class SelfInfoItemClickListener implements android.view.View.OnClickListener{
        private com.bririvan.pcddd.ui.activity.main.SelfInfoActivity activity;
        public SelfInfoItemClickListener setActivity(com.bririvan.pcddd.ui.activity.main.SelfInfoActivity activity) {
            this.activity = activity;
            // Null for a null activity so the root's listener is removed instead of pointing at
            // nothing.
            return (activity == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is the root row, which carries the Integer tag set in executeBindings.
            activity.onClick(arg0);
        }
    }

    public static SelfInfoItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not tagged with this layout's marker, including a null tag.
        if (!"layout/include_self_info_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelfInfoItemBinding(bindingComponent, view);
    }
    /**
     * The constructor's invalidateAll overwrites this all-ones value with 0x10 once the
     * initializer has run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): title
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): tag
        flag 4 (0x10L): inflate
    flag mapping end*/
}
