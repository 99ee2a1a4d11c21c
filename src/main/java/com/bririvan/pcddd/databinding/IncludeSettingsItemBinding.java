/*
 * Binds one settings row: a root LinearLayout holding an IconView and a text view, with the row's
 * clicks sent to SettingsActivity.OnClick. Setters store title, tag and text and set one dirty bit
 * each, and executeBindings() writes the title into the IconView through TextBindingAdapter, the
 * text into the text view and the Integer tag onto the root, which is the view passed to OnClick.
 * The activity is observed in slot 0, and a notification on it renews the click listener.
 */
package com.bririvan.pcddd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddd.config.view.TextBindingAdapter;
import com.bririvan.pcddd.ui.activity.main.SettingsActivity;
import com.bririvan.pcddd.ui.widget.IconView;

/**
 * Dirty bits: 0x1 activity, 0x2 title, 0x4 tag, 0x8 text, 0x10 full rebind; each view is written
 * when its bit or 0x10 is set.
 */
public class IncludeSettingsItemBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final IconView icon;
    private final TextView textView;
    // activity
    private SettingsActivity activity;
    // text
    private CharSequence text;
    // tag
    private Integer tag;
    // title
    private CharSequence title;
    private com.bririvan.pcddd.databinding.IncludeSettingsItemBinding.SettingsItemClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public IncludeSettingsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (IconView) bindings[1];
        this.icon.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * 0x10 is in all four masks in executeBindings(), so the next pass writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 105 here sets the title, which ends up as IconView text; any unknown id returns
        // false.
        if (206 == variableId) {
            setActivity((SettingsActivity) variable);
        } else if (105 == variableId) {
            setTitle((CharSequence) variable);
        } else if (224 == variableId) {
            setTag((java.lang.Integer) variable);
        } else if (228 == variableId) {
            setText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(SettingsActivity Activity) {
        // Observing the activity in slot 0 routes its change notifications to onActivityChanged,
        // which sets 0x1.
        updateRegistration(0, Activity);
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    public void setTitle(CharSequence Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    public void setTag(Integer Tag) {
        this.tag = Tag;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    public void setText(CharSequence Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActivityChanged((SettingsActivity) object, fieldId);
        }
        return false;
    }
    private boolean onActivityChanged(SettingsActivity object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the listener dirty; other ids return false and no rebind is
            // scheduled.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set while this pass runs are kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.bririvan.pcddd.databinding.IncludeSettingsItemBinding.SettingsItemClickListener activityOnClickAndroidViewViewOnClickListener = null;
        com.bririvan.pcddd.ui.activity.main.SettingsActivity activity = this.activity;
        java.lang.CharSequence title = this.title;
        java.lang.Integer tag = this.tag;
        java.lang.CharSequence text = this.text;

        // 0x11 covers the activity bit and full rebind; a null activity yields a null listener,
        // which removes any click listener from the row.
        if ((dirtyFlags & 0x11L) != 0) {
            if ((activity) == (null)) {
                activityOnClickAndroidViewViewOnClickListener = null;
            } else {
                if (clickListener == null) {
                    clickListener = new com.bririvan.pcddd.databinding.IncludeSettingsItemBinding.SettingsItemClickListener();
                }
                activityOnClickAndroidViewViewOnClickListener = clickListener.setActivity(activity);
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            this.root.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.root.setTag(tag);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: setTitle(x) sets 0x2; 0x2 & 0x12 is nonzero so the IconView gets x, while
            // 0x11, 0x14 and 0x18 miss and nothing else is rewritten.
            TextBindingAdapter.setText(this.icon, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.textView, text);
        }
    }

    public static IncludeSettingsItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root view carries this layout's tag string.
        if (!"layout/include_settings_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSettingsItemBinding(bindingComponent, view);
    }

    /**
     * setActivity returns null for a null activity, so executeBindings() clears the listener
     * rather than install one whose onClick would dereference null; the clicked root view,
     * carrying the bound tag, goes to OnClick.
     */
    public static class SettingsItemClickListener implements android.view.View.OnClickListener {
        private SettingsActivity activity;

        public SettingsItemClickListener setActivity(SettingsActivity value) {
            this.activity = value;
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.activity.OnClick(view);
        }
    }
}
