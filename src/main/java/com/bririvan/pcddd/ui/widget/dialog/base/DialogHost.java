/*
 * A dialog reports through getOwner the object set as its owner.
 */
package com.bririvan.pcddd.ui.widget.dialog.base;

/**
 * 对话框的所有者
 */
public interface DialogHost {
    Object getOwner();
}
