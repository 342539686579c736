/*
 * Row click callbacks with empty bodies; a subclass overrides only the ones it needs.
 */
package com.selletro.addons.ui.adapters;

public class ItemClickListener {
    public void onItemClick(int position) {
    }

    protected void onItemLongClick(int position) {
    }
}
