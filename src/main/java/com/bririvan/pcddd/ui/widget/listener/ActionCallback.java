/*
 * One-method callback; the dialogs here call onAction with a null param.
 */
package com.bririvan.pcddd.ui.widget.listener;

public interface ActionCallback {
    void onAction(Object param);
}
