/*
 * Shows a chat message's send time as formatted text in a single TextView. The message comes in
 * through setMessage or setVariable(59), is observed in slot 0 and marks bit 0x1, while
 * invalidateAll marks 0x2. executeBindings clears the mask under the lock and, when either bit is
 * set, passes the send time through TimeFormatter into the text view.
 */
package com.bririvan.pcddd.databinding;

import android.view.View;

public class ChatTimeBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView timeText;
    // variables
    private com.bririvan.pcddd.bean.chat.IMMessage message;

    public ChatTimeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The only bound view is the layout root itself, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.timeText = (android.widget.TextView) bindings[0];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-refresh bit; with the message bit 0x1 it forms the 0x3 mask
                // every update in executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // Moves the slot-0 observer to the new message, so its whole-object change notifications
        // reach onFieldChange.
        updateRegistration(0, message);
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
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
            return true;
        }
        // Other field ids return false, so per-field notifications from the message do not refresh
        // the time.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a concurrent setMessage from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bririvan.pcddd.bean.chat.IMMessage message = this.message;
        // Stays 0 when no message is set, so a null message still passes 0 to TimeFormatter.format
        // instead of clearing the text.
        long messageGetSendtime = 0L;

        if ((dirtyFlags & 0x3L) != 0) {



                if (message != null) {
                    // read message.getSendtime()
                    messageGetSendtime = message.getSendtime();
                }
        }
        // Same 0x3 mask as the read above: a new message object or a full refresh always rewrites
        // the text.
        if ((dirtyFlags & 0x3L) != 0) {

            com.bririvan.pcddd.config.view.TextBindingAdapter.setText(this.timeText, com.bririvan.pcddd.config.view.TimeFormatter.format(messageGetSendtime));
        }
    }

    public static ChatTimeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, a null tag included.
        if (!"layout/include_chat_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatTimeBinding(bindingComponent, view);
    }
    /**
     * Runs before the constructor body, which then overwrites this all-ones value with 0x2 through
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
