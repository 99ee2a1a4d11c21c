/*
 * Fills a chat row's nickname text and grade icon from one IMMessage. The message arrives through
 * setMessage or setVariable(59). It is then observed in slot 0, so a whole-object change reported
 * to onFieldChange marks the same 0x1 bit as the setter and requests a rebind. executeBindings
 * takes and clears the dirty mask under the lock, reads nickname and grade resource once, and
 * writes the text, the icon resource and the icon's visibility. bind() accepts only a root view
 * carrying this layout's tag.
 */
package com.bririvan.pcddd.databinding;

import android.view.View;

/**
 * Binds an IMMessage to a nickname line with a grade icon. Dirty bits: 0x1 is the message and 0x2
 * is a full refresh. Every view update in executeBindings() checks the mask 0x3, so either bit rewrites all
 * three view values.
 */
public class ChatNameBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so mapBindings is given no included layouts and no extra id lookup table.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout root;
    private final android.widget.TextView nicknameText;
    private final android.widget.ImageView gradeIcon;
    // variables
    private com.bririvan.pcddd.bean.chat.IMMessage message;

    public ChatNameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 sizes the observer slots for the single observed variable, slot 0, which
        // setMessage fills.
        super(bindingComponent, root, 1);
        // Three bound views at index 0 root, 1 nickname, 2 grade icon; each setTag(null) below
        // clears the layout marker once the view is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[1];
        this.nicknameText.setTag(null);
        this.gradeIcon = (android.widget.ImageView) bindings[2];
        this.gradeIcon.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes all three view values even
        // before any message is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR: any pending 0x1 bit is dropped because 0x2
                // alone already makes every update run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any bit is set, including the full-refresh bit, until executeBindings() clears the
        // flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 59 is the id of the message variable
        if (59 == variableId) {
            setMessage((com.bririvan.pcddd.bean.chat.IMMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(com.bririvan.pcddd.bean.chat.IMMessage message) {
        // Moves the slot-0 observer to the new message so its whole-object changes reach
        // onFieldChange; a null message leaves the slot empty.
        updateRegistration(0, message);
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 59 changed; the views themselves wait for
        // the rebind requested next.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other id falls through to false and
                // schedules nothing.
                return onChangeMessage((com.bririvan.pcddd.bean.chat.IMMessage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(com.bririvan.pcddd.bean.chat.IMMessage message, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule executeBindings.
            return true;
        }
        // Changes to single message fields are ignored; only a whole-object change refreshes the
        // row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during the update sets a
        // fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bririvan.pcddd.bean.chat.IMMessage message = this.message;
        int messageGetUserGradeRes = 0;
        boolean messageGetUserGradeResBoolean = false;
        java.lang.String messageGetNickname = null;
        int messageGetUserGradeResViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message the defaults stay: null nickname and grade resource 0, which
                // leads to the GONE branch below.
                if (message != null) {
                    // read message.getUserGradeRes()
                    messageGetUserGradeRes = message.getUserGradeRes();
                    // read message.getNickname()
                    messageGetNickname = message.getNickname();
                }


                // read message.getUserGradeRes() == 0
                messageGetUserGradeResBoolean = messageGetUserGradeRes == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(messageGetUserGradeResBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read message.getUserGradeRes() == 0 ? View.GONE : View.VISIBLE
                messageGetUserGradeResViewGONEViewVISIBLE = ((messageGetUserGradeResBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.bririvan.pcddd.config.view.TextBindingAdapter.setText(this.nicknameText, messageGetNickname);
            com.bririvan.pcddd.config.view.ImageLoader.loadResource(this.gradeIcon, messageGetUserGradeRes);
            // Grade resource 0 hides the icon with GONE so it takes no space; any nonzero resource
            // id shows it as VISIBLE.
            this.gradeIcon.setVisibility(messageGetUserGradeResViewGONEViewVISIBLE);
        }
    }

    public static ChatNameBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag, including a null tag, throws here before a binding is
        // constructed.
        if (!"layout/include_chat_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatNameBinding(bindingComponent, view);
    }
    /**
     * This initializer runs after super(...) but before the constructor body, so invalidateAll
     * there replaces the all-ones value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
