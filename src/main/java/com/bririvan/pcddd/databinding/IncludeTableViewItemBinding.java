/*
 * Binds one item of a MainTableView: an icon, a text and an Integer tag on a clickable root, with
 * the text color showing whether the item's tag equals the table's getFouceAt() value. The table
 * view is observed in slot 0; field 0 on it renews the click listener and field 81 marks only the
 * color. executeBindings() takes the pending bits, picks the main_color or table_text_color
 * resource, and writes each view whose mask matches. Clicks go to the table's onItemClick with the
 * root view, which holds the bound tag.
 */
package com.bririvan.pcddd.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.config.view.TextBindingAdapter;
import com.bririvan.pcddd.ui.widget.MainTableView;

/**
 * Dirty bits: 0x1 table view, 0x4 text, 0x8 icon, 0x10 tag, 0x20 table field 81, 0x40 full rebind.
 */
public class IncludeTableViewItemBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final ImageView iconView;
    private final TextView textView;
    // tableView
    private MainTableView tableView;
    // position
    private Integer position;
    // text
    private CharSequence text;
    private com.bririvan.pcddd.databinding.IncludeTableViewItemBinding.TableViewItemClickListener clickListener;
    // icon
    private Drawable icon;
    // tag
    private Integer tag;
    // dirty flag
    private long dirtyFlags = -1;

    public IncludeTableViewItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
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
     * 0x40 is in every mask in executeBindings(), so the next pass writes every view and the color.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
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
        // In this binding text arrives as id 226; an unknown id returns false.
        if (227 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (127 == variableId) {
            setTableView((com.bririvan.pcddd.ui.widget.MainTableView) variable);
        } else if (226 == variableId) {
            setText((CharSequence) variable);
        } else if (105 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        } else if (224 == variableId) {
            setTag((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPosition(Integer Position) {
        this.position = Position;
    }

    public void setTableView(MainTableView TableView) {
        // Slot 0 observation: notifications on the table land in onTableViewChanged.
        updateRegistration(0, TableView);
        this.tableView = TableView;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    public void setText(CharSequence Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }

    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    public void setTag(Integer Tag) {
        this.tag = Tag;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTableViewChanged((MainTableView) object, fieldId);
        }
        return false;
    }
    private boolean onTableViewChanged(MainTableView object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 81 sets 0x20, which only the color mask 0x71 contains, so a focus change
            // recolors the text without touching the listener, tag, icon or text.
            case 81: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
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
            // Snapshot and reset under the lock; bits set during the pass are kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int tableViewFouceAt = 0;
        com.bririvan.pcddd.ui.widget.MainTableView tableView = this.tableView;
        java.lang.CharSequence text = this.text;
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.Integer tag = this.tag;
        boolean tagEqTableViewFouceAt = false;
        int tagEqTableViewFouceAtTextViewMainColorTextViewTableTextColor = 0;
        com.bririvan.pcddd.databinding.IncludeTableViewItemBinding.TableViewItemClickListener tableViewOnItemClickAndroidViewViewOnClickListener = null;

        // 0x71 combines table, tag, field 81 and full rebind, since the color depends on both the
        // table's value and this item's tag; a null table view counts as 0.
        if ((dirtyFlags & 0x71L) != 0) {
            // read tableView.fouceAt
            tableViewFouceAt = (tableView) != (null)?tableView.getFouceAt():0;

            // the item whose tag matches the focused position is highlighted
            tagEqTableViewFouceAt = (tableViewFouceAt) == (android.databinding.DynamicUtil.safeUnbox(tag));
            if ((dirtyFlags & 0x71L) != 0) {
                if (tagEqTableViewFouceAt) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (tagEqTableViewFouceAt) {
                tagEqTableViewFouceAtTextViewMainColorTextViewTableTextColor = getColorFromResource(this.textView, R.color.main_color);
            } else {
                tagEqTableViewFouceAtTextViewMainColorTextViewTableTextColor = getColorFromResource(this.textView, R.color.table_text_color);
            }
        }
        // 0x41 is the table bit or full rebind; a null table removes the row's click listener.
        if ((dirtyFlags & 0x41L) != 0) {
            if ((tableView) == (null)) {
                tableViewOnItemClickAndroidViewViewOnClickListener = null;
            } else {
                if (clickListener == null) {
                    clickListener = new com.bririvan.pcddd.databinding.IncludeTableViewItemBinding.TableViewItemClickListener();
                }
                tableViewOnItemClickAndroidViewViewOnClickListener = clickListener.setTableView(tableView);
            }
        }

        if ((dirtyFlags & 0x41L) != 0) {
            this.root.setOnClickListener(tableViewOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.root.setTag(tag);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Uses the same mask as the computation above, so the color applied here is always the
            // one computed in this pass.
            this.textView.setTextColor(tagEqTableViewFouceAtTextViewMainColorTextViewTableTextColor);
        }
    }

    public static com.bririvan.pcddd.databinding.IncludeTableViewItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root view carries this layout's tag string.
        if (!"layout/include_table_view_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.bririvan.pcddd.databinding.IncludeTableViewItemBinding(bindingComponent, view);
    }
    /**
     * Returns null for a null table view, so executeBindings() removes the listener rather than install one
     * whose onClick would dereference null.
     */
    public static class TableViewItemClickListener implements android.view.View.OnClickListener{
        private MainTableView tableView;

        public TableViewItemClickListener setTableView(MainTableView value) {
            this.tableView = value;
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.tableView.onItemClick(view);
        }
    }
}
