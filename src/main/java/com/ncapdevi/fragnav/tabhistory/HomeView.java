/*
 * Callbacks for tab selection, creation from saved state, and saving state.
 */
package com.ncapdevi.fragnav.tabhistory;

import android.os.Bundle;

public interface HomeView {

    void onTabSelected(int index);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

}
