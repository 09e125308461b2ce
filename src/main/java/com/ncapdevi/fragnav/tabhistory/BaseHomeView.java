/*
 * Abstract HomeView base that holds the FragNavPopController passed in at construction.
 */
package com.ncapdevi.fragnav.tabhistory;

import com.ncapdevi.fragnav.FragNavPopController;

public abstract class BaseHomeView implements HomeView {

    private final FragNavPopController frag_nav_pop_controller;

    public BaseHomeView(FragNavPopController frag_nav_pop_controller) {
        this.frag_nav_pop_controller = frag_nav_pop_controller;
    }

}
