/*
 * Callback for a dialog button, identified by an int id.
 */
package com.selletro.addons.ui.dialogs;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
