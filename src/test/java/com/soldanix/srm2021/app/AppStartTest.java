/*
 * Checks that Robolectric starts the manifest's application as App, that its start registered Koin
 * definitions the root scope resolves for six data and scheduler types, and that the package's
 * launch intent targets SplashActivity.
 */
package com.soldanix.srm2021.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.app.features.splash.SplashActivity;
import com.soldanix.srm2021.data.scheduler.IoScheduler;
import com.soldanix.srm2021.data.scheduler.MainScheduler;
import com.soldanix.srm2021.data.source.AppDataSource;
import com.soldanix.srm2021.data.source.ArticleDataSource;
import com.soldanix.srm2021.data.source.SearchDataSource;
import com.soldanix.srm2021.data.storage.InternalStorageManager;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartsTheContainerAndTheLauncherIsSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        // The global Koin only exists because App started it for this test; the base class stops
        // it afterwards.
        Scope root = GlobalContext.get().getKoin().getRootScope();
        Class<?>[] types = {IoScheduler.class, MainScheduler.class, AppDataSource.class,
                ArticleDataSource.class, SearchDataSource.class, InternalStorageManager.class};
        for (Class<?> type : types) {
            // The type's simple name is the failure message, so a missing or mismatched binding
            // names itself.
            assertTrue(type.getSimpleName(), type.isInstance(root.get(type)));
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    }
}
