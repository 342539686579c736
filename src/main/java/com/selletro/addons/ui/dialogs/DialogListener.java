package com.selletro.addons.ui.dialogs;

/**
 * The dialog's button listener under the name MainActivity uses.
 */
public interface DialogListener extends OnButtonClickListener {
    void onClick(int id);

    @Override
    default void onButtonClick(int id) {
        onClick(id);
    }
}
