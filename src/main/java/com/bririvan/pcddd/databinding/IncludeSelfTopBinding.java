/*
 * Binds the top block of a profile page: an avatar, a nickname and a signature read from
 * UserManager.getInstance().getUser(), plus clicks on the nickname row and edit icon routed to a
 * MainHandler. Three objects are observed in local slots: the user data in 0, the UserManager in 1
 * and the handler in 2, and their notifications set dirty bits that executeBindings() turns into
 * view updates. Each pass re-reads the singleton and its current data and re-registers both, so a
 * replaced data object is followed. A null nickname or signature falls back to a string resource.
 */
package com.bririvan.pcddd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.config.view.TextBindingAdapter;
import com.bririvan.pcddd.ui.activity.main.MainHandler;

/**
 * Dirty bits: 0x1 data object or UserManager field 241, 0x2 UserManager, 0x4 handler, 0x8 data
 * field 243, 0x10 data field 145, 0x20 data field 215, 0x40 full rebind.
 */
public class IncludeSelfTopBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final ImageView avatar;
    private final LinearLayout nicknameRow;
    private final TextView nickname;
    private final TextView signature;
    private final ImageView editIcon;
    private com.bririvan.pcddd.ui.activity.main.MainHandler handler;
    private com.bririvan.pcddd.databinding.IncludeSelfTopBinding.SelfTopClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public IncludeSelfTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Six views by binding index: root, avatar, nickname row, nickname, signature, edit icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nicknameRow = (LinearLayout) bindings[2];
        this.nicknameRow.setTag(null);
        this.nickname = (TextView) bindings[3];
        this.nickname.setTag(null);
        this.signature = (TextView) bindings[4];
        this.signature.setTag(null);
        this.editIcon = (ImageView) bindings[5];
        this.editIcon.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * 0x40 is in every mask in executeBindings(), so the next pass reloads the user and rewrites all views.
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
        // Only the handler can be set from outside; the user values are pulled from UserManager
        // inside executeBindings().
        if (141 == variableId) {
            setHandler((com.bririvan.pcddd.ui.activity.main.MainHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(MainHandler Handler) {
        // Slot 2 is the handler's observation slot, so a notification from it sets 0x4 and renews
        // both click listeners.
        updateRegistration(2, Handler);
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((User.Data) object, fieldId);
            case 1 :
                return onUserChanged((UserManager) object, fieldId);
            case 2 :
                return onHandlerChanged((MainHandler) object, fieldId);
        }
        return false;
    }
    /**
     * Each known data field sets the bit of the one view whose mask includes it: 243 gives 0x8 (in
     * 0x4b, avatar), 145 gives 0x10 (in 0x53, nickname), 215 gives 0x20 (in 0x63, signature); id 0
     * sets 0x1, which all three masks include.
     */
    private boolean onDataChanged(User.Data object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 243: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 145: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 215: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUserChanged(UserManager object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field 241 sets 0x1, the same bit as a whole-data change, so the data is re-read and
            // all three views refresh.
            case 241: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHandlerChanged(MainHandler object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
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
            // Takes the pending bits and resets the field in one locked step; bits set by
            // notifications during the pass survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userDataSignature = null;
        java.lang.String userDataNick_name = null;
        java.lang.String userDataUser_logo = null;
        boolean userDataSignatureEmpty = false;
        com.bririvan.pcddd.ui.activity.main.MainHandler handler = this.handler;
        com.bririvan.pcddd.bean.User.Data userData = null;
        java.lang.String userDataSignatureC = null;
        com.bririvan.pcddd.databinding.IncludeSelfTopBinding.SelfTopClickListener handlerOnSelfTopClickAndroidViewViewOnClickListener = null;
        boolean userDataNick_nameEmpty = false;
        UserManager user = null;
        java.lang.String userDataNick_nameC = null;

        // 0x7b is every bit except 0x4, so a handler-only change skips reading the user. Example:
        // a data notification with field 145 gives 0x10, which passes 0x7b and 0x53 but not 0x63
        // or 0x4b, so only the nickname is read and written.
        if ((dirtyFlags & 0x7bL) != 0) {
            // read user
            user = UserManager.getInstance();
            // Re-registering on each read keeps slots 1 and 0 attached to whatever objects the
            // singleton returns now; null data leaves all three strings null.
            updateRegistration(1, user);
            // read user.data
            userData = (user) != (null)?user.getUser():null;
            updateRegistration(0, userData);

            if ((dirtyFlags & 0x63L) != 0) {
                // read user.data.signature
                userDataSignature = (userData) != (null)?userData.getSignature():null;
                // True only for null; an empty signature string is shown as is instead of the
                // placeholder.
                userDataSignatureEmpty = (userDataSignature) == (null);
                if ((dirtyFlags & 0x63L) != 0) {
                    if (userDataSignatureEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }

            if ((dirtyFlags & 0x4bL) != 0) {
                // read user.data.user_logo
                userDataUser_logo = (userData) != (null)?userData.getUser_logo():null;
            }

            if ((dirtyFlags & 0x53L) != 0) {
                // read user.data.nick_name
                userDataNick_name = (userData) != (null)?userData.getNick_name():null;
                // Same rule as the signature: only null selects the placeholder.
                userDataNick_nameEmpty = (userDataNick_name) == (null);
                if ((dirtyFlags & 0x53L) != 0) {
                    if (userDataNick_nameEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        // 0x44 is the handler bit plus full rebind; with a null handler both the nickname row and
        // the edit icon lose their click listener.
        if ((dirtyFlags & 0x44L) != 0) {
            if ((handler) == (null)) {
                handlerOnSelfTopClickAndroidViewViewOnClickListener = null;
            } else {
                if (clickListener == null) {
                    clickListener = new com.bririvan.pcddd.databinding.IncludeSelfTopBinding.SelfTopClickListener();
                }
                handlerOnSelfTopClickAndroidViewViewOnClickListener = clickListener.setHandler(handler);
            }
        }
        if ((dirtyFlags & 0x63L) != 0) {
            if (userDataSignatureEmpty) {
                // The placeholder is fetched from the signature view's resources only when the
                // value is null.
                userDataSignatureC = this.signature.getResources().getString(R.string.none_signature);
            } else {
                userDataSignatureC = userDataSignature;
            }
        }
        if ((dirtyFlags & 0x53L) != 0) {
            if (userDataNick_nameEmpty) {
                userDataNick_nameC = this.nickname.getResources().getString(R.string.none_nickname);
            } else {
                userDataNick_nameC = userDataNick_name;
            }
        }

        if ((dirtyFlags & 0x4bL) != 0) {
            // Runs on any user, data, logo or full-rebind change; a null user_logo is passed to
            // ImageLoader unchanged, together with default_head drawables and four R.dimen.zero
            // dimensions.
            com.bririvan.pcddd.config.view.ImageLoader.loadUrlTransformedDefault(this.avatar, userDataUser_logo, getDrawableFromResource(this.avatar, R.drawable.default_head), getDrawableFromResource(this.avatar, R.drawable.default_head), this.avatar.getResources().getDimension(R.dimen.zero), this.avatar.getResources().getDimension(R.dimen.zero), this.avatar.getResources().getDimension(R.dimen.zero), this.avatar.getResources().getDimension(R.dimen.zero));
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Both clickable areas share one listener, so either forwards its own view to
            // onSelfTopClick.
            this.nicknameRow.setOnClickListener(handlerOnSelfTopClickAndroidViewViewOnClickListener);
            this.editIcon.setOnClickListener(handlerOnSelfTopClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            TextBindingAdapter.setText(this.nickname, userDataNick_nameC);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            TextBindingAdapter.setText(this.signature, userDataSignatureC);
        }
    }

    public static IncludeSelfTopBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root view carries this layout's tag string.
        if (!"layout/include_self_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeSelfTopBinding(bindingComponent, view);
    }
    /**
     * Returns null for a null handler, so executeBindings() removes the listener instead of installing one whose
     * onClick would dereference null.
     */
    public static class SelfTopClickListener implements android.view.View.OnClickListener{
        private MainHandler handler;

        public SelfTopClickListener setHandler(MainHandler value) {
            this.handler = value;
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.onSelfTopClick(view);
        }
    }
}
