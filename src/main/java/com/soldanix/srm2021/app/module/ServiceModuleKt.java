/*
 * Holds the service Koin module, built once at class initialisation by running ServiceDefinitions
 * on a new module.
 */
package com.soldanix.srm2021.app.module;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ServiceModuleKt {
    private static final Module module = ModuleKt.module(false, false, ServiceDefinitions.INSTANCE);

    public static final Module getModule() {
        return module;
    }
}
