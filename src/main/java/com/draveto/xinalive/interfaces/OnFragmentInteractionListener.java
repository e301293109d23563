package com.draveto.xinalive.interfaces;

/** Implemented by MainActivity for its tab fragments. */
public interface OnFragmentInteractionListener {

    void onOpenDrawer();

    void onSelectBottom(int menuItemId);
}
