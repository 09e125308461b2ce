/*
 * Lazily creates one shared Bus on the first get() and returns that same instance afterward.
 */
package com.soldanix.srm2021.utils

import com.hwangjr.rxbus.Bus

object RxBus {

    private var sBus: Bus? = null

    @Synchronized
    fun get(): Bus {
        if (sBus == null) {
            sBus = Bus()
        }
        return sBus as Bus
    }
}
