/*
 * Shows the splash screen, moves the device from the test messaging topic to the general one, and
 * then either offers an update or moves on to the main screen. SplashPresenter does the loading:
 * onStart attaches the view and requests settings, onStop detaches it and drops the request, and
 * the presenter calls back into the SplashView methods implemented here. Loaded settings either
 * open UpdateDialog or, after a two second delay, replace this screen's task with LandingActivity.
 * A network failure shows a dialog that cannot be cancelled.
 */
package com.soldanix.srm2021.app.features.splash;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseActivity;
import com.soldanix.srm2021.app.features.landing.LandingActivity;
import com.soldanix.srm2021.app.ui.update.UpdateDialog;
import com.soldanix.srm2021.data.model.settings.Settings;

import com.soldanix.srm2021.ViewIds;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity implements SplashView {
    private HashMap _$_findViewCache;
    /**
     * Created with this activity as its view. It only delivers callbacks between attach in onStart
     * and detach in onStop.
     */
    private final SplashPresenter presenter = new SplashPresenter(this);

    private final void navigateToLandingDelayed() {
        (new Handler(this.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public final void run() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // finishAffinity closes this activity and those below it in the same task
                        // before LandingActivity starts, so back from the landing screen does not
                        // return to the splash.
                        SplashActivity.this.finishAffinity();
                        LandingActivity.launcher.start(SplashActivity.this);
                    }
                });
            }
        }, 2000L);
    }

    @Override
    public void hideProgress() {
        ProgressBar progressBar = (ProgressBar) this._$_findCachedViewById(ViewIds.pb);
        progressBar.setVisibility(8);
    }

    @Override
    public void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.oops));
        builder.setMessage(message);
        builder.setPositiveButton(this.getResources().getString(R.string.dismiss), DismissListener.INSTANCE);
        builder.create();
        builder.show();
    }

    @Override
    public void showNetworkError() {
        this.getProgressDialog().dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.oops));
        builder.setMessage(this.getResources().getString(R.string.error_message_network));
        builder.setPositiveButton(this.getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SplashActivity.this.navigateToLandingDelayed();
            }
        });
        // Not cancellable, so the dialog only goes away through its button.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    @Override
    public void onSettingsLoaded(Settings settings) {
        // Starts at 2, so a version code that is missing or not a number counts as current and the
        // app continues to the landing screen.
        int remoteVersion = 2;

        try {
            remoteVersion = Integer.parseInt(settings.getVersion_code());
        } catch (Exception ignored) {
        }

        // a remote version above 2 shows the update dialog
        if (remoteVersion > 2) {
            // Example: a version_code of "3" parses to 3, which is above 2. UpdateDialog opens,
            // and no navigation to the landing screen starts from here.
            UpdateDialog dialog = UpdateDialog.Factory.create(settings, true);
            dialog.show(this.getSupportFragmentManager(), "UpdateDialog");
        } else {
            this.navigateToLandingDelayed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        // Runs on each creation of the activity. Both calls return tasks whose results are not
        // checked.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("test");
        FirebaseMessaging.getInstance().subscribeToTopic("general");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // attach must come before loadSettings; otherwise a result could find no view and be
        // dropped.
        this.presenter.attach();
        this.presenter.loadSettings();
    }

    @Override
    protected void onStop() {
        // Detaching before super.onStop disposes the pending request, so a result arriving after
        // the screen stops is never delivered. onStart loads again when the screen returns.
        this.presenter.detach();
        super.onStop();
    }

    /**
     * Same id-to-view cache as on the landing screen; a null lookup is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
