package com.soldanix.srm2021.app.module;

public final class PresenterModuleKt {
    /**
     * Built once when the class loads; every getModule call returns this same instance.
     */
    private static final k.a.b.i.a module = k.a.c.a.b(false, false, PresenterDefinitions.INSTANCE, 3, null);

    public static final k.a.b.i.a getModule() {
        return module;
    }
}
