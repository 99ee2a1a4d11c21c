package com.bririvan.pcddd.self;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.pcddd.AppTest;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.activity.main.SelfInfoActivity;
import com.bririvan.pcddd.ui.widget.dialog.common.MessageDialog;

/** Opening the self info screen from the self page's top, and filling forms. */
abstract class SelfTest extends AppTest {

    static SelfInfoActivity openSelfInfo() throws Exception {
        click(loggedIn().findViewById(R.id.nickname_row));
        return next(SelfInfoActivity.class);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The message of the dialog on screen, or null. */
    static String dialogMessage() {
        MessageDialog dialog = messageDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }
}
