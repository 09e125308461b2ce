/*
 * Shows an app-update prompt built from a Settings object. The title and description fill the text
 * views, the download button stays only when an APK URL is set, and a forced setting hides skip
 * and close. Factory.create stores the settings and a force flag on the fragment. onStart then
 * binds text and listeners through findCachedViewById, whose cache releaseViews empties in
 * onDestroyView. When the force flag is set, each action dismisses the dialog and calls
 * finishAffinity before opening the store, the APK URL or the landing screen.
 */
package com.soldanix.srm2021.app.ui.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseDialogFragment;
import com.soldanix.srm2021.app.features.landing.LandingActivity;
import com.soldanix.srm2021.data.model.settings.Settings;
import com.soldanix.srm2021.utils.URLViewUtils;

import com.soldanix.srm2021.ViewIds;

import kotlin.text.StringsKt;

import java.util.HashMap;

public final class UpdateDialog extends BaseDialogFragment {
    /**
     * Static instance, used as UpdateDialog.Factory.create(...).
     */
    public static final Factory Factory = new Factory();
    /**
     * Set only by Factory.create; when it is null the texts are set to null and the download
     * button is hidden.
     */
    private Settings settings;
    /**
     * Boxed flag from Factory.create, read with Boolean.TRUE.equals so that null counts as false;
     * it drives click behaviour, while settings.getForce_update() drives visibility.
     */
    private Boolean forceUpdate;
    /**
     * Id-to-view map, created on first lookup and emptied in releaseViews.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    @Override
    public void onStart() {
        // Binding waits until onStart, when getView() is non-null, so the lookups can reach the
        // inflated layout.
        super.onStart();
        bindSettings();
        bindClickListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    private void bindClickListeners() {
        ((Button) findCachedViewById(ViewIds.btnUpdate)).setOnClickListener(view -> {
            Activity activity = getActivity();
            String packageName = activity != null ? activity.getPackageName() : null;
            try {
                if (Boolean.TRUE.equals(forceUpdate)) {
                    dismissDialog();
                    Activity current = getActivity();
                    if (current != null) {
                        current.finishAffinity();
                    }
                }
                // The market: scheme targets an installed store app; when nothing handles it, the
                // catch sends the same package id to the Google Play web page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                if (Boolean.TRUE.equals(forceUpdate)) {
                    dismissDialog();
                    Activity current = getActivity();
                    if (current != null) {
                        current.finishAffinity();
                    }
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });

        ((Button) findCachedViewById(ViewIds.btnDownload)).setOnClickListener(view -> {
            String apkUrl = settings != null ? settings.getApk_url() : null;
            // isBlank treats whitespace-only as empty, matching bindSettings, which hides this
            // button in the same case.
            if (apkUrl != null && !StringsKt.isBlank(apkUrl)) {
                if (Boolean.TRUE.equals(forceUpdate)) {
                    dismissDialog();
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finishAffinity();
                    }
                }
                Context context = getContext();
                if (context != null) {
                    String url = settings != null ? settings.getApk_url() : null;
                    // The empty-string fallback only meets the non-null parameter, since apk_url
                    // was checked as non-blank above.
                    URLViewUtils.INSTANCE.openURL(context, url != null ? url : "");
                }
            }
        });

        ((Button) findCachedViewById(ViewIds.btnSkip)).setOnClickListener(view -> {
            dismissToLanding();
        });

        ((ImageView) findCachedViewById(ViewIds.ivClose)).setOnClickListener(view -> {
            dismissToLanding();
        });
    }

    /**
     * Skip and close both end here. The dialog closes, and when the force flag is set the task's
     * activities are finished and LandingActivity starts from the saved context; otherwise the
     * current screen stays. Nothing happens when the fragment has no context.
     */
    private void dismissToLanding() {
        Context context = getContext();
        if (context != null) {
            dismissDialog();
            if (Boolean.TRUE.equals(forceUpdate)) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finishAffinity();
                }
                LandingActivity.launcher.start(context);
            }
        }
    }

    private void bindSettings() {
        ((TextView) findCachedViewById(ViewIds.tvTitle)).setText(settings != null ? settings.getTitle() : null);
        ((TextView) findCachedViewById(ViewIds.tvMessage)).setText(settings != null ? settings.getDescription() : null);
        String apkUrl = settings != null ? settings.getApk_url() : null;
        if (apkUrl == null || StringsKt.isBlank(apkUrl)) {
            ((Button) findCachedViewById(ViewIds.btnDownload)).setVisibility(View.GONE);
        }

        // Visibility follows settings.getForce_update(), not the forceUpdate field given to
        // Factory.create.
        if (settings != null && settings.getForce_update()) {
            ((Button) findCachedViewById(ViewIds.btnSkip)).setVisibility(View.GONE);
            ((ImageView) findCachedViewById(ViewIds.ivClose)).setVisibility(View.GONE);
        }
    }

    // Closes the dialog. dismiss() commits asynchronously, so the fragment is still attached
    // right after it and the callers can go on using getActivity() and startActivity().
    private void dismissDialog() {
        dismiss();
    }

    @Override
    public void releaseViews() {
        // Emptying the cache makes lookups after a recreated view search the new layout rather
        // than return views from the destroyed one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up views by id once and keeps them until the view is destroyed.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Returns null without caching when there is no view yet, so a later call can
                // still succeed.
                return null;
            }
            view = root.findViewById(id);
            // An id missing from the layout stores null, so the next call searches again.
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Factory {
        private Factory() {}

        /**
         * Sets the fields directly on the new fragment, with forceUpdate boxed into its Boolean
         * field.
         */
        public final UpdateDialog create(Settings settings, boolean forceUpdate) {
            UpdateDialog correctionDialog = new UpdateDialog();
            correctionDialog.settings = settings;
            correctionDialog.forceUpdate = forceUpdate;
            return correctionDialog;
        }
    }
}
