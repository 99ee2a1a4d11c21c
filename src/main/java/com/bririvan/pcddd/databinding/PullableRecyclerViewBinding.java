/*
 * Binds a pull-to-refresh list with an empty-state panel: a RecyclerView inside a
 * PullToRefreshLayout, plus an image and a text shown for no data. Each of the four setters stores
 * one value, sets its own dirty bit (0x1 adapter, 0x2 refresh listener, 0x4 empty text, 0x8 empty
 * image) and requests a rebind. invalidateAll sets 0x10, and every update mask in executeBindings
 * includes that bit. executeBindings snapshots and clears the mask under the lock, then pushes
 * onto the views only the values whose bits were set. No observables are registered, so only these
 * setters or a full refresh reach the views.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.config.view.ImageLoader;
import com.bririvan.pcddd.config.view.TextBindingAdapter;
import com.bririvan.pcddd.ui.widget.PullToRefreshLayout;

/**
 * DataBinder for layout pullable_recycler_view.
 *
 *
 * @see android.support.v7.widget.RecyclerView.Adapter
 *
 * @see com.bririvan.pcddd.ui.widget.PullToRefreshLayout.OnRefreshListener
 *
 */
public class PullableRecyclerViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * emptyView alone is found by id rather than by tag, at binding index 5. It is exposed to
     * callers but executeBindings never changes it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.emptyView, 5);
    }

    private RecyclerView.Adapter mAdapter;

    private PullToRefreshLayout.OnRefreshListener mRefreshListener;

    private CharSequence mEmptyText;

    /**
     * Boxed so that null can be stored; executeBindings unboxes null to 0.
     */
    private Integer mEmptyImageRes;

    private long mDirtyFlags = -1L;

    public final LinearLayout emptyView;

    private final FrameLayout emptyContainer;

    private final ImageView emptyImage;

    private final TextView emptyTextView;

    public final PullToRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public PullableRecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six views: 0 is the root container, 1 the refresh layout, 2 the recycler, 3 the image, 4
        // the text and 5 emptyView. Tagged views have their tags cleared after lookup, while
        // emptyView's tag is left as it is.
        final Object[] bindings=mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyView=(LinearLayout)bindings[5];
        this.emptyContainer=(FrameLayout)bindings[0];
        emptyContainer.setTag(null);
        emptyImage=(ImageView)bindings[3];
        emptyImage.setTag(null);
        emptyTextView=(TextView)bindings[4];
        emptyTextView.setTag(null);
        refreshLayout=(PullToRefreshLayout)bindings[1];
        refreshLayout.setTag(null);
        recyclerView=(RecyclerView)bindings[2];
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is assigned. Because each update mask includes 0x10, the
            // next pass rewrites every bound view.
            mDirtyFlags = 0x10L ;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each accepted id goes to its setter through a cast, so a value of the wrong type throws
        // ClassCastException. An unknown id returns false and changes nothing.
        if (17 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (154 == variableId) {
            setRefreshListener((PullToRefreshLayout.OnRefreshListener) variable);
        }
        else if (73 == variableId) {
            setEmptyText((java.lang.CharSequence) variable);
        }
        else if (72 == variableId) {
            setEmptyImageRes((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(RecyclerView.Adapter Adapter) {
        // Example: after setAdapter alone the mask is 0x1, so in executeBindings only the 0x11
        // check matches and only the RecyclerView's adapter is replaced.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setRefreshListener(PullToRefreshLayout.OnRefreshListener RefreshListener) {
        this.mRefreshListener = RefreshListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    public void setEmptyText(CharSequence EmptyText) {
        this.mEmptyText = EmptyText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setEmptyImageRes(Integer EmptyImageRes) {
        this.mEmptyImageRes = EmptyImageRes;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observables, so no field change ever applies here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a setter that runs during this pass
            // queues another rebind and its bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = mAdapter;
        PullToRefreshLayout.OnRefreshListener refreshListener = mRefreshListener;
        java.lang.CharSequence emptyText = mEmptyText;
        Integer emptyImageRes = mEmptyImageRes;
        boolean emptyTextTextEmpty = false;
        int emptyImageResAndroidDatabindingSafeUnboxUnboxintEmptyImageRes0 = 0;
        java.lang.CharSequence emptyTextViewAndroidStringEmptyData = null;
        boolean androidDatabindingSafeUnboxEmptyImageRes0 = false;
        int emptyImageVisibility = 0;

        // Runs for an empty-text change or a full refresh. A null text falls back to the
        // empty_data string resource, while a non-null text, even an empty one, is shown as given.
        if ((dirtyFlags & 0x14L) != 0) {
                    // read empty text == null
                    emptyTextTextEmpty = (emptyText) == null;


            if((dirtyFlags & 0x14L) != 0) {
                if(emptyTextTextEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                    emptyTextViewAndroidStringEmptyData = ((emptyTextTextEmpty) ? (emptyTextView.getResources().getString(R.string.empty_data)) : (emptyText));
        }
        // Runs for an image change or a full refresh. safeUnbox turns a null Integer into 0, so
        // null and 0 both hide the image, and the unboxed id is still handed to the loader.
        if ((dirtyFlags & 0x18L) != 0) {
                    // read android.databinding.safeUnbox(emptyImageRes) == 0


                    androidDatabindingSafeUnboxEmptyImageRes0 = (DynamicUtil.safeUnbox(emptyImageRes)) == (0);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidDatabindingSafeUnboxEmptyImageRes0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if(androidDatabindingSafeUnboxEmptyImageRes0) {
                        // Resource 0 hides the image; any
                        // other value shows it.
                        emptyImageVisibility = View.GONE;
            }
            else {
                        emptyImageVisibility = View.VISIBLE;
            }


                    // read android.databinding.safeUnbox(emptyImageRes)
                    emptyImageResAndroidDatabindingSafeUnboxUnboxintEmptyImageRes0 = DynamicUtil.safeUnbox(emptyImageRes);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ImageLoader.loadResource(this.emptyImage, emptyImageResAndroidDatabindingSafeUnboxUnboxintEmptyImageRes0);
            // Visibility is set after loading, so with id 0 the image view ends up GONE.
            this.emptyImage.setVisibility(emptyImageVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextBindingAdapter.setText(this.emptyTextView, emptyTextViewAndroidStringEmptyData);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        // A null adapter is passed through, which detaches any previous adapter from the
        // RecyclerView.
        if ((dirtyFlags & 0x11L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
    public static PullableRecyclerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged for this layout throws before any view cast is attempted.
        if (!"layout/pullable_recycler_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PullableRecyclerViewBinding(bindingComponent, view);
    }
}
