/*
 * Holds one clickable list row: a root LinearLayout with an icon and a text view, filled from
 * values pushed in through the setters or setVariable. Each setter stores its value, ORs a bit
 * into dirtyFlags under the object's lock and requests a rebind. executeBindings() later takes and
 * clears those bits and rewrites only the views they select. The MainHandler is also observed, so
 * a notification on it renews the click listener, and a click on the row reaches the handler with
 * the root view.
 */
package com.bririvan.pcddd.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddd.config.view.TextBindingAdapter;
import com.bririvan.pcddd.ui.activity.main.MainHandler;

/**
 * Binds a MainHandler, an icon, text and an Integer tag onto one clickable row. Dirty bits: 0x1
 * handler, 0x2 icon, 0x8 tag, 0x10 text, 0x20 full rebind. executeBindings() rewrites a view only when its own
 * bit or 0x20 is set.
 */
public class IncludeSelfItemBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final ImageView iconView;
    private final TextView textView;
    // handler
    private MainHandler handler;
    // tag
    private Integer tag;
    // text
    private CharSequence text;
    // icon
    private Drawable icon;
    // title
    private CharSequence title;
    /**
     * Created on the first pass that has a non-null handler and reused afterwards; only its
     * handler reference changes.
     */
    private com.bririvan.pcddd.databinding.IncludeSelfItemBinding.SelfItemClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public IncludeSelfItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final 1 reserves one observable slot, which setHandler fills at index 0 so handler
        // notifications reach onFieldChange.
        super(bindingComponent, root, 1);
        // Looks up the layout's three views by binding index: 0 is the root, 1 the icon, 2 the
        // text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Clears the tags used to locate the views; the root's tag is later rewritten with the
        // bound Integer tag.
        this.root.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x20. All masks in executeBindings() contain 0x20, so the next pass writes
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the 0x20 the constructor leaves until the first
            // pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 105, 52, 224, 228 and 141 go to the matching setter; any other id returns false so
        // the caller knows this binding has no such variable, and a value of the wrong type fails
        // at the cast.
        if (105 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        } else if (52 == variableId) {
            setTitle((CharSequence) variable);
        } else if (224 == variableId) {
            setTag((java.lang.Integer) variable);
        } else if (228 == variableId) {
            setText((CharSequence) variable);
        } else if (141 == variableId) {
            setHandler((com.bririvan.pcddd.ui.activity.main.MainHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    public void setTitle(CharSequence Title) {
        this.title = Title;
    }

    public void setTag(Integer Tag) {
        this.tag = Tag;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    public void setText(CharSequence Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    public void setHandler(MainHandler Handler) {
        // Moves the slot 0 observation to the new handler before storing it, so its later
        // notifications land in onHandlerChanged.
        updateRegistration(0, Handler);
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHandlerChanged((MainHandler) object, fieldId);
        }
        return false;
    }
    private boolean onHandlerChanged(MainHandler object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the handler marks the listener dirty; returning true lets the
            // base class schedule a rebind, while other ids return false and trigger nothing.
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
        synchronized (this) {
            // Copies and clears the pending bits in one locked step, so a setter running during
            // this pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.Integer tag = this.tag;
        java.lang.CharSequence text = this.text;
        com.bririvan.pcddd.ui.activity.main.MainHandler handler = this.handler;
        com.bririvan.pcddd.databinding.IncludeSelfItemBinding.SelfItemClickListener handlerOnSelfItemClickAndroidViewViewOnClickListener = null;

        // Mask 0x21 is the handler bit plus the full-rebind bit; with a null handler the listener
        // stays null and the row's click listener is removed.
        if ((dirtyFlags & 0x21L) != 0) {
            if ((handler) == (null)) {
                handlerOnSelfItemClickAndroidViewViewOnClickListener = null;
            } else {
                if (clickListener == null) {
                    clickListener = new com.bririvan.pcddd.databinding.IncludeSelfItemBinding.SelfItemClickListener();
                }
                handlerOnSelfItemClickAndroidViewViewOnClickListener = clickListener.setHandler(handler);
            }
        }

        if ((dirtyFlags & 0x21L) != 0) {
            this.root.setOnClickListener(handlerOnSelfItemClickAndroidViewViewOnClickListener);
        }
        // Example: after setTag(3) alone the flags are 0x8; 0x8 & 0x28 is nonzero so the root gets
        // tag 3, while 0x8 & 0x21, 0x22 and 0x30 are zero and the listener, icon and text are left
        // as they are.
        if ((dirtyFlags & 0x28L) != 0) {
            this.root.setTag(tag);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextBindingAdapter.setText(this.textView, text);
        }
    }

    public static IncludeSelfItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag, null included, throws
        // before any view is cast.
        if (!"layout/include_self_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSelfItemBinding(bindingComponent, view);
    }
    /**
     * The onClick receives the root view, which carries the bound tag. setHandler returns null for
     * a null handler, so executeBindings() removes the listener rather than install one whose onClick would
     * dereference null.
     */
    public static class SelfItemClickListener implements android.view.View.OnClickListener{
        private MainHandler handler;

        public SelfItemClickListener setHandler(MainHandler value) {
            this.handler = value;
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.onSelfItemClick(view);
        }
    }
}
