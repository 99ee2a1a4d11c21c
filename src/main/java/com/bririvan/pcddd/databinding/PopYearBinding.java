/*
 * Binds a three-entry year picker: three text views show the current year and the two years before
 * it, and each passes taps to a YearPopup presenter. Setters and observable callbacks only set
 * bits in a shared dirty mask and request a rebind. executeBindings later swaps the mask to zero
 * under the lock and updates only the views whose bits were set. Bit 0x1 marks a presenter change
 * and bit 0x2 a full refresh, so the click listeners follow either bit while the year labels
 * follow only the full refresh.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddd.config.view.TextBindingAdapter;
import com.bririvan.pcddd.ui.widget.popup.YearPopup;

/**
 * DataBinder for layout pop_year.
 *
 * @see YearPopup
 */
public class PopYearBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Read once per executeBindings and also observed through registration slot 0, so its property
     * changes mark the binding dirty.
     */
    private YearPopup mPresenter;
    /**
     * One listener instance is kept across rebinds and pointed at whichever presenter is current.
     */
    private PopYearClickListener mPresenterListener;

    /**
     * Guarded by synchronized(this): 0x1 means presenter, 0x2 means everything. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x2 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootView;

    private final TextView yearMinus2;

    private final TextView yearMinus1;

    private final TextView currentYear;

    public PopYearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Collects four tagged views: index 0 is the root, then yearMinus2, yearMinus1 and
        // currentYear. Each tag is cleared after lookup.
        final Object[] bindings=mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootView=(LinearLayout)bindings[0];
        rootView.setTag(null);
        yearMinus2=(TextView)bindings[1];
        yearMinus2.setTag(null);
        yearMinus1=(TextView)bindings[2];
        yearMinus1.setTag(null);
        currentYear=(TextView)bindings[3];
        currentYear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment rather than an OR, because the 0x3 listener mask also matches
            // 0x2, so a full refresh already covers a presenter change.
            mDirtyFlags = 0x2L ;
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
        // Only id 257 belongs to this layout. For any other id nothing changes, and false tells
        // the caller the variable was not taken.
        if (257 == variableId) {
            setPresenter((YearPopup) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(YearPopup Presenter) {
        // Observation of slot 0 moves to the new presenter, so its later property changes arrive
        // through onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangePresenter((YearPopup) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported with field id 0 marks the presenter dirty and returns true so a rebind
     * follows. Other field ids return false and leave the mask alone.
     */
    private boolean onChangePresenter(YearPopup Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change arriving while views
        // update sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YearPopup presenter = mPresenter;
        PopYearClickListener presenterListener = null;
        java.lang.String currentYearAndroidStringLYear = null;
        java.lang.String yearMinus2AndroidStringLYearMinus2 = null;
        java.lang.String yearMinus1AndroidStringLYearMinus1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read presenter
                // read presenter != null
            if(presenter != null) {


                // read presenter::onItemClick
                if (mPresenterListener == null) {
                    mPresenterListener = new PopYearClickListener();
                }
                // For a non-null presenter this returns the listener itself. With a null presenter
                // the local stays null, and the three views lose their click listeners below.
                presenterListener = mPresenterListener.setPresenter(presenter);
            }
        }
        // The years are read only on a full refresh, not on a presenter change alone. The labels
        // keep the year read at construction or at the last invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                    // read Calendar.getInstance
                    java.util.Calendar CalendarGetInstance = null;
                    // read Calendar.getInstance.get(YEAR)
                    int CalendarYear = 0;
                    // read Calendar.getInstance.get(YEAR) - 2
                    int CalendarYearMinus2 = 0;
                    // read Calendar.getInstance.get(YEAR) - 1
                    int CalendarYearMinus1 = 0;
                    // read String.valueOf(Calendar.getInstance.get(YEAR))
                    java.lang.String CalendarYearJavaStringString = null;
                    // read String.valueOf(Calendar.getInstance.get(YEAR) - 1)
                    java.lang.String CalendarYearMinus1JavaStringString = null;
                    // read String.valueOf(Calendar.getInstance.get(YEAR) - 2)
                    java.lang.String CalendarYearMinus2JavaStringString = null;

                    CalendarGetInstance = java.util.Calendar.getInstance();

                CalendarYear = CalendarGetInstance!=null?CalendarGetInstance.get(java.util.Calendar.YEAR):0;
                // Example: with a current year N, yearMinus2 shows N-2, yearMinus1 shows N-1 and
                // currentYear shows N, each as a decimal string.
                CalendarYearMinus2 = CalendarYear - 2;
                CalendarYearMinus1 = CalendarYear - 1;
                CalendarYearJavaStringString = java.lang.String.valueOf(CalendarYear);
                CalendarYearMinus1JavaStringString = java.lang.String.valueOf(CalendarYearMinus1);
                CalendarYearMinus2JavaStringString = java.lang.String.valueOf(CalendarYearMinus2);

                    currentYearAndroidStringLYear = CalendarYearJavaStringString;
                    yearMinus2AndroidStringLYearMinus2 = CalendarYearMinus2JavaStringString;
                    yearMinus1AndroidStringLYearMinus1 = CalendarYearMinus1JavaStringString;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views share one listener, so the presenter tells the years apart only by
            // the clicked view passed to onItemClick.
            this.yearMinus2.setOnClickListener(presenterListener);
            this.yearMinus1.setOnClickListener(presenterListener);
            this.currentYear.setOnClickListener(presenterListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextBindingAdapter.setText(this.yearMinus2, yearMinus2AndroidStringLYearMinus2);
            TextBindingAdapter.setText(this.yearMinus1, yearMinus1AndroidStringLYearMinus1);
            TextBindingAdapter.setText(this.currentYear, currentYearAndroidStringLYear);
        }
    }
    public static PopYearBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker throws here, before any view cast is
        // attempted.
        if (!"layout/pop_year_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopYearBinding(bindingComponent, view);
    }
    public static class PopYearClickListener implements View.OnClickListener{
        private YearPopup presenter;
        public PopYearClickListener setPresenter(YearPopup value) {
            presenter = value;
            // Returning null for a null presenter lets the caller clear click handling instead of
            // installing a listener with no presenter to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            presenter.onItemClick(view);
        }
    }
}
