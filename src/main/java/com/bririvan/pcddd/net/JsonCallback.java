/*
 * Wraps a request listener for BaseJson responses. a(int) shows the current BaseActivity's loading
 * dialog, and the other callbacks dismiss it. The response's flag then leads either to onSuccess
 * or to a message dialog followed by onError. Subclasses override those two hooks, and setSilent
 * skips both the dialogs and the flag checks. Dialogs for session-ending flags carry the static
 * logoutCallback, which clears the user in UserManager, reverts HttpConfig.token and returns to
 * MainActivity.
 */
package com.bririvan.pcddd.net;

import android.app.Activity;
import android.content.DialogInterface;

import com.bririvan.pcddd.PcddApplication;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.Token;
import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.bean.base.BaseJson;
import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.activity.SplashActivity;
import com.bririvan.pcddd.ui.activity.account.LoginActivity;
import com.bririvan.pcddd.ui.activity.game.GameRoomActivity;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.widget.dialog.base.DialogHost;
import com.bririvan.pcddd.ui.widget.dialog.common.MessageDialog;
import com.bririvan.pcddd.ui.widget.listener.ActionCallback;
import com.bririvan.pcddd.util.IpHelper;
import com.bririvan.pcddd.util.StringUtils;
import com.yanzhenjie.nohttp.f.d;
import com.yanzhenjie.nohttp.f.h;

public class JsonCallback<T extends BaseJson> implements d<T> {
    /**
     * Static, so one instance serves every callback. It captures the old user before clearing it
     * so it can tell afterwards whether anyone was logged in; MainActivity's page is reset only in
     * that case. The token reverts to fetchedToken, which is null if no token has been fetched
     * yet.
     */
    private static final ActionCallback logoutCallback = new ActionCallback() {
        @Override
        public void onAction(Object param) {
            User.Data oldUser = UserManager.getInstance().getUser();
            UserManager.getInstance().setUser(null);
            HttpConfig.token = HttpConfig.fetchedToken;

            if (PcddApplication.getInstance().getCurrentActivity() instanceof SplashActivity) {
                SplashActivity splashActivity = (SplashActivity) PcddApplication.getInstance().getCurrentActivity();
                splashActivity.requestToken();
            } else {
                UserManager.getInstance().requestToken(new JsonCallback<Token>() {
                    public void onSuccess(int what, Token json) {
                        HttpConfig.fetchedToken = json.getAccess_token();
                        // fetchedToken is always refreshed, but token is filled only while still
                        // null, so a token set elsewhere between the request and its reply is not
                        // overwritten.
                        if (HttpConfig.token == null) {
                            HttpConfig.token = HttpConfig.fetchedToken;
                        }
                    }
                });
                PcddApplication.getInstance().returnToActivity(false, MainActivity.class);
            }

            MainActivity mainActivity = (MainActivity) PcddApplication.getInstance().getActivity(MainActivity.class);
            if (mainActivity != null) {
                if (oldUser != null) {
                    mainActivity.resetPage();
                }
            }
        }
    };
    private BaseActivity loadingView;
    /**
     * When true, no loading or message dialog appears, and every non-null result goes straight to
     * onSuccess whatever its flag.
     */
    private boolean silent;
    /**
     * An activity's title marks the message its dialog is showing (see the duplicate check below),
     * so clearing it on dismiss lets the same message be shown again. It clears the owner's title
     * when the owner is an Activity; otherwise it clears the current activity's title, as for a
     * dialog that owns itself.
     */
    private DialogInterface.OnDismissListener titleResetListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            Activity activity;
            Object owner = ((DialogHost) dialogInterface).getOwner();
            if (owner != null && owner instanceof Activity) {
                activity = (Activity) owner;
                activity.setTitle(null);
            } else {
                activity = PcddApplication.getInstance().getCurrentActivity();
                if (activity != null) {
                    activity.setTitle(null);
                }
            }
        }
    };

    @Override
    public void a(int what) {
        if (silent) {
            if (loadingView != null) {
                loadingView.dismissLoadingDialog();
            }
            loadingView = null;
        } else {
            Activity activity = PcddApplication.getInstance().getCurrentActivity();
            if (activity != null && activity instanceof BaseActivity) {
                this.loadingView = (BaseActivity) activity;
                if (!loadingView.isDestroyed()) {
                    loadingView.showLoadingDialog();
                }
            }
        }
    }

    public JsonCallback<T> setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /**
     * Empty by default. It runs when silent, or when the flag yields no message: flag 1, an
     * unlisted flag, flag 0 on GameRoomActivity or LoginActivity, or flag 0, 2 or 100 whose
     * getMsg() is null.
     */
    public void onSuccess(int what, T json) {

    }

    @Override
    @Deprecated
    public void a(int what, h<T> response) {
        Activity activity = null;
        if (loadingView != null) {
            loadingView.dismissLoadingDialog();
        }
        loadingView = null;
        // A null response only dismisses the dialog; neither onSuccess nor onError runs.
        if (response != null) {
            T result = response.b();
            if (result != null) {
                CharSequence msg = null;
                if (!silent) {
                    int flag = result.getFlag();
                    switch (flag) {
                        case 0:
                            activity = PcddApplication.getInstance().getCurrentActivity();
                            // In the game room and on the login screen a flag-0 message is
                            // suppressed, so the result reaches onSuccess instead of onError.
                            if (activity instanceof GameRoomActivity) {
                                msg = null;
                            } else if (activity instanceof LoginActivity) {
                                msg = null;
                            } else {
                                msg = result.getMsg();
                                activity = PcddApplication.getInstance().getCurrentActivity();
                            }
                            break;
                        case 1:

                            break;
                        case 2:
                        case 100:
                            msg = result.getMsg();
                            activity = PcddApplication.getInstance().getCurrentActivity();
                            break;
                        case -2:
                            msg = PcddApplication.getInstance().getResources().getString(R.string.hint_out_line);
                            break;
                        case -3:
                            msg = PcddApplication.getInstance().getString(R.string.hint_user_bean_closure);
                            break;
                        case -4:
                            msg = PcddApplication.getInstance().getResources().getString(R.string.hint_long_time_no_login);
                            break;
                    }
                    // Any non-null message ends in onError(flag) and return, even when the text is
                    // empty or the dialog is skipped as a duplicate.
                    if (msg != null) {
                        if (!StringUtils.isEmpty(msg.toString())) {
                            Activity currentActivity = PcddApplication.getInstance().getCurrentActivity();
                            if (currentActivity != null) {
                                String title = (String) currentActivity.getTitle();
                                // A title equal to the message means a dialog for it is already
                                // up; for example, two requests that both return flag -2 show a
                                // single dialog.
                                if (!msg.toString().equalsIgnoreCase(title)) {
                                    currentActivity.setTitle(msg.toString());
                                    MessageDialog md = new MessageDialog(currentActivity);
                                    md.setMessage(msg);
                                    if (activity == null) {
                                        md.setOwner(md);
                                    } else {
                                        md.setOwner(activity);
                                    }
                                    // Only flags 100, -2, -3 and -4 get the logout action here; 0
                                    // and 2 are plain notices.
                                    if (flag != 0 && flag != 2) {
                                        md.setOnConfirmCallback(logoutCallback);
                                    }
                                    md.setOnDismissListener(titleResetListener);
                                    md.show();
                                }
                            }
                        }
                        // Passes the response flag, while the null-result path below passes the
                        // request id, so onError cannot tell which kind of number it got.
                        onError(flag);
                        return;
                    }
                }
                onSuccess(what, result);
            } else {
                onError(what);
            }
        }
    }

    @Override
    @Deprecated
    public void b(int what, h<T> response) {
        // Reports the failure to IpHelper, then calls onError with what and dismisses the dialog;
        // RequestManager also calls this with 400 and a null response when it does not queue a
        // request.
        IpHelper.onRequestFailed();

        onError(what);
        if (loadingView != null) {
            loadingView.dismissLoadingDialog();
        }
        loadingView = null;
    }

    @Override
    public void c(int what) {
        if (loadingView != null) {
            loadingView.dismissLoadingDialog();
        }
        loadingView = null;
    }

    public void onError(int flag) {

    }
}
