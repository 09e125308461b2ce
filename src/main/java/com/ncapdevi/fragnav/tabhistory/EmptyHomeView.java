/*
 * HomeView implementation whose three callbacks do nothing, so tab selection, creation and state
 * saving have no effect.
 */
package com.ncapdevi.fragnav.tabhistory;

import android.os.Bundle;

import com.ncapdevi.fragnav.FragNavPopController;

public final class EmptyHomeView extends BaseHomeView {

    public EmptyHomeView(FragNavPopController frag_nav_pop_controller) {
        super(frag_nav_pop_controller);
    }

    @Override
    public void onTabSelected(int index) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
