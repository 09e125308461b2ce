package com.soldanix.srm2021.app.module;

public final class ServiceModuleKt {
    /**
     * Built once when the class loads; every getModule call returns this same instance.
     */
    private static final k.a.b.i.a module = k.a.c.a.b(false, false, ServiceDefinitions.INSTANCE, 3, null);

    public static final k.a.b.i.a getModule() {
        return module;
    }
}
