/*
 * Binds a home-screen game tile: the root and a secondary icon forward clicks to a presenter, a
 * drawable fills the first icon, and an Integer is set as the tag of both root and secondary icon.
 * Setters record one dirty bit each and request a rebind. executeBindings then touches only views
 * whose bits, or the 0x8 full-refresh bit, are set. Two listener objects are created on the first
 * rebind with a presenter and reused afterwards, each retargeted to the current presenter.
 */
package com.bririvan.pcddd.databinding;

import android.view.View;

/**
 * Dirty bits: 0x1 presenter, 0x2 icon, 0x4 tag, 0x8 full refresh. Only presenter is passed to
 * updateRegistration(0, ...), so icon and tag change only through their setters.
 */
public class HomeGameBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout root;
    private final android.widget.ImageView secondIcon;
    /**
     * Created lazily and reused; calls the presenter's onSecondaryClick.
     */
    private SecondClickListener secondClickListener;
    private final android.widget.ImageView firstIcon;
    private com.bririvan.pcddd.ui.activity.main.MainClickHandler presenter;
    /**
     * Created lazily and reused; calls the presenter's onGameClick.
     */
    private FirstClickListener firstClickListener;
    private android.graphics.drawable.Drawable icon;
    private java.lang.Integer tag;

    public HomeGameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Index 0 is the root frame, 1 the first icon, 2 the secondary icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.secondIcon = (android.widget.ImageView) bindings[2];
        this.secondIcon.setTag(null);
        this.firstIcon = (android.widget.ImageView) bindings[1];
        this.firstIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigned, not ORed: 0x8 alone forces every view update.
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
        // Any other id returns false so the caller knows this layout lacks that variable.
        boolean variableSet = true;
        // 104: presenter, 105: icon, 224: tag
        if (104 == variableId) {
            setPresenter((com.bririvan.pcddd.ui.activity.main.MainClickHandler) variable);
        }
        else if (105 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (224 == variableId) {
            setTagValue((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.bririvan.pcddd.ui.activity.main.MainClickHandler presenter) {
        // Slot 0 tracks the presenter; its whole-object change notifications re-mark 0x1 through
        // onChangePresenter.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    public void setIcon(android.graphics.drawable.Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public void setTagValue(java.lang.Integer tag) {
        // The Integer becomes a View tag, so a null value clears both tags at the next rebind.
        this.tag = tag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.bririvan.pcddd.ui.activity.main.MainClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.bririvan.pcddd.ui.activity.main.MainClickHandler presenter, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids on the presenter return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock keeps a setter's bit from being lost if it races
            // with this pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener presenterOnSecondaryClickAndroidViewViewOnClickListener = null;
        com.bririvan.pcddd.ui.activity.main.MainClickHandler presenter = this.presenter;
        android.view.View.OnClickListener presenterOnGameClickAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.Integer tag = this.tag;

        // 0x9 covers presenter or full refresh; a null presenter leaves both listeners null, which
        // removes click handling from the root and the secondary icon.
        if ((dirtyFlags & 0x9L) != 0) {



                if (presenter != null) {
                    // read presenter::onGameClick
                    presenterOnGameClickAndroidViewViewOnClickListener = (((firstClickListener == null) ? (firstClickListener = new FirstClickListener()) : firstClickListener)).setPresenter(presenter);
                    // read presenter::onSecondaryClick
                    presenterOnSecondaryClickAndroidViewViewOnClickListener = (((secondClickListener == null) ? (secondClickListener = new SecondClickListener()) : secondClickListener)).setPresenter(presenter);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.root.setOnClickListener(presenterOnGameClickAndroidViewViewOnClickListener);
            // setOnClickListener makes the secondary icon clickable, so taps on it go to
            // onSecondaryClick instead of the root's onGameClick.
            this.secondIcon.setOnClickListener(presenterOnSecondaryClickAndroidViewViewOnClickListener);
        }
        // 0xc covers tag or full refresh; the same Integer goes to both views, so a handler can
        // read it from whichever view was clicked.
        if ((dirtyFlags & 0xcL) != 0) {

            // The root's plain tag, cleared of the layout marker in the constructor, is reused
            // here for the Integer.
            this.root.setTag(tag);
            this.secondIcon.setTag(tag);
        }
        // 0xa covers icon or full refresh; example: setTagValue alone gives 0x4, and 0x4 & 0xa is
        // 0, so the image is left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.firstIcon, icon);
        }
    }
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private com.bririvan.pcddd.ui.activity.main.MainClickHandler presenter;
        public FirstClickListener setPresenter(com.bririvan.pcddd.ui.activity.main.MainClickHandler presenter) {
            this.presenter = presenter;
            // Null for a null presenter, so the root's listener is removed instead of pointing at
            // nothing.
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is the root frame, whose tag holds the Integer set in executeBindings.
            presenter.onGameClick(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.bririvan.pcddd.ui.activity.main.MainClickHandler presenter;
        public SecondClickListener setPresenter(com.bririvan.pcddd.ui.activity.main.MainClickHandler presenter) {
            this.presenter = presenter;
            // Null for a null presenter, which removes the secondary icon's listener.
            return (presenter == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is the secondary icon, carrying the same Integer tag as the root.
            presenter.onSecondaryClick(arg0);
        }
    }

    public static HomeGameBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws before construction.
        if (!"layout/include_home_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeGameBinding(bindingComponent, view);
    }
    /**
     * The constructor's invalidateAll replaces this initial all-ones value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
