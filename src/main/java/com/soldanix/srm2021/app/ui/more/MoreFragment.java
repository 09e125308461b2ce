package com.soldanix.srm2021.app.ui.more;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseFragment;
import com.soldanix.srm2021.app.contact.ContactDialogFragment;
import com.soldanix.srm2021.app.ui.update.UpdateDialog;
import com.soldanix.srm2021.data.model.settings.Settings;
import com.soldanix.srm2021.utils.URLViewUtils;

import com.soldanix.srm2021.data.storage.InternalStorageManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import java.util.HashMap;

public final class MoreFragment extends BaseFragment implements MoreView {
    /**
     * The constructor is private, so the only instance is the static Factory field, and callers
     * write MoreFragment.Factory.create().
     */
    public static final class Factory {
        private Factory() {
        }

        public final MoreFragment create() {
            return new MoreFragment();
        }
    }

    public static final Factory Factory = new Factory();

    /**
     * Stays null until the presenter first calls showSettings, so the update and website handlers
     * must cope with it being absent.
     */
    private Settings settings;

    /**
     * The lazy wrapper defers the Koin lookup of the storage manager until getPreferences is first
     * called, which happens after the view exists rather than during construction.
     */
    private final Lazy<InternalStorageManager> preferencesLazy;

    /**
     * The presenter keeps this fragment as its pending view but only forwards results to it
     * between attach in onStart and detach in onStop.
     */
    private final MorePresenter presenter;
    /**
     * Filled in by initViews and read later by the share text and the market URLs, so those
     * actions rely on initViews having run.
     */
    private String packageName;

    /**
     * Maps view ids to views found by findView, and is cleared by releaseViews when the view
     * hierarchy goes away.
     */
    private HashMap viewCache;

    public MoreFragment() {
        preferencesLazy = LazyKt.lazy(new SettingsProviderFactory(this, null, null));
        presenter = new MorePresenter(this);
        packageName = "";
    }

    private final InternalStorageManager getPreferences() {
        return (InternalStorageManager) this.preferencesLazy.getValue();
    }

    /**
     * Every lookup goes through findView, which needs getView() to be non-null, so this runs from
     * onViewCreated. It also runs before initViews, so the switch listener is already in place
     * when initViews sets the stored state; if that changes the switch, the same value is written
     * straight back.
     */
    private final void bindListeners() {
        ((ImageView) findView(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }

            }
        });
        ((CardView) findView(R.id.cvNotifications)).setOnClickListener(new View.OnClickListener() {
            // Tapping the card goes through the switch's toggle, so the checked-change listener
            // below stays the only place the preference is written.
            @Override
            public final void onClick(View view) {
                ((SwitchMaterial) findView(R.id.swNotifications)).toggle();
            }
        });
        ((SwitchMaterial) findView(R.id.swNotifications)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change of the switch is saved at once; nothing is buffered until the screen
                // closes.
                preferencesOf(MoreFragment.this).setShowNotification(isChecked);
            }
        });
        ((CardView) findView(R.id.cvUpdate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Before the first showSettings call the field is null and the click does nothing.
                Settings settings = settingsOf(MoreFragment.this);
                if (settings != null) {
                    UpdateDialog.Factory.create(settings, false).show(getChildFragmentManager(), "UpdateDialog");
                }
            }
        });
        ((CardView) findView(R.id.cvRate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openMarketOf(MoreFragment.this);
            }
        });
        ((CardView) findView(R.id.cvShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                shareAppOf(MoreFragment.this);
            }
        });
        ((CardView) findView(R.id.cvWebsite)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A detached fragment has no context and skips the action. A missing Settings or
                // website becomes an empty string before it reaches openURL.
                Context context = getContext();
                if (context != null) {
                    URLViewUtils utils = URLViewUtils.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(context, "it1");
                    Settings settings = settingsOf(MoreFragment.this);
                    String website = settings != null ? settings.getWebsite() : null;
                    if (website == null) {
                        website = "";
                    }
                    utils.openURL(context, website);
                }
            }
        });
        ((CardView) findView(R.id.cvFeedback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactDialogFragment.Companion companion = ContactDialogFragment.Companion;
                String string = getString(R.string.label_feedback);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.label_feedback)");
                String string2 = getString(R.string.feedback);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.feedback)");
                companion.newInstance(string, string2).show(getChildFragmentManager(), "Feedback");
            }
        });
        ((CardView) findView(R.id.cvCopyrights)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactDialogFragment.Companion companion = ContactDialogFragment.Companion;
                String string = getString(R.string.label_copyrights);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.label_copyrights)");
                String string2 = getString(R.string.copyrights);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.copyrights)");
                companion.newInstance(string, string2).show(getChildFragmentManager(), "Copyrights");
            }
        });
        ((TextView) findView(R.id.tvVersion)).setOnLongClickListener(MoreFragment.LongClickConsumer.INSTANCE);
    }

    private final void initViews() {
        Activity activity = getActivity();
        // Reads the package name used by the share and market actions; with no activity attached
        // it becomes null.
        packageName = activity != null ? activity.getPackageName() : null;
        TextView textView = (TextView) findView(R.id.tvVersion);
        Intrinsics.checkNotNullExpressionValue(textView, "tvVersion");
        textView.setText(getString(R.string.label_version, "1.0.0"));
        SwitchMaterial switchMaterial = (SwitchMaterial) findView(R.id.swNotifications);
        Intrinsics.checkNotNullExpressionValue(switchMaterial, "swNotifications");
        // The switch starts from the stored flag; the listener bound earlier keeps the flag in
        // step after that.
        switchMaterial.setChecked(getPreferences().canShowNotification());
    }

    /**
     * Builds plain text from the full app name, a blank line, the Play Store URL with packageName
     * and a blank line. For package a.b the URL ends in details?id=a.b. Any exception is
     * swallowed, so a failed share shows nothing.
     */
    private final void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, (getResources().getString(R.string.app_name_full) + "\n" + "\n") + "https://play.google.com/store/apps/details?id=" + packageName + "\n" + "\n");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.title_share_app)));
        } catch (Exception unused) {
        }
    }

    private final void openMarket() {
        try {
            // Tries the market: scheme first. If no installed app handles it, the catch below
            // falls back to the https Play Store page for the same package.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // Shows the update card when the reported version code is newer than this build's (2).
    @Override
    public void showSettings(Settings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
        int version_code = 2;
        try {
            // A missing or non-numeric value is swallowed and the default stays. For example "abc"
            // leaves 2, so the update card is left unchanged.
            version_code = Integer.parseInt(settings.getVersion_code());
        } catch (Exception ex) {
        }
        // Example: "3" parses to 3, so the card is shown. "2" parses to 2 and leaves the card's
        // visibility as the layout set it.
        if (version_code > 2) {
            CardView cardView = (CardView) findView(R.id.cvUpdate);
            Intrinsics.checkNotNullExpressionValue(cardView, "cvUpdate");
            // 0 is View.VISIBLE; the label below is formatted with the server's version name.
            cardView.setVisibility(0);
            TextView textView = (TextView) findView(R.id.tvUpdateLabel);
            Intrinsics.checkNotNullExpressionValue(textView, "tvUpdateLabel");
            textView.setText(getString(R.string.label_update, settings.getVersion_name()));
        }
    }

    @Override
    public void showError(String str) {
        // Shows a dialog titled from the oops resource with the given message and a dismiss
        // button. It is skipped when the fragment has no context.
        Intrinsics.checkNotNullParameter(str, "message");
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder aVar = new AlertDialog.Builder(context);
            aVar.setTitle(getResources().getString(R.string.oops));
            aVar.setMessage(str);
            aVar.setPositiveButton(getResources().getString(R.string.dismiss), MoreFragment.DismissListener.INSTANCE);
            aVar.create();
            aVar.show();
        }
    }

    /**
     * Function0 used by the lazy preferences field. Each invoke asks the Koin root scope, reached
     * through the fragment's component callbacks, for InternalStorageManager. The fragment passes
     * null qualifier and parameters, so the unqualified definition is used.
     */
    public static final class SettingsProviderFactory extends Lambda<InternalStorageManager> implements Function0<InternalStorageManager> {
        final ComponentCallbacks callbacks;
        final Qualifier qualifier;
        final Function0 parameters;

        @Override
        public final InternalStorageManager invoke() {
            ComponentCallbacks callbacks = this.callbacks;
            Qualifier qualifier = this.qualifier;
            Function0 parameters = this.parameters;
            return (InternalStorageManager) ComponentCallbackExtKt.getKoin(callbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(InternalStorageManager.class), qualifier, parameters);
        }

        public SettingsProviderFactory(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.callbacks = componentCallbacks;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    /**
     * Stateless shared long-click listener; returning true consumes the event.
     */
    static final class LongClickConsumer implements View.OnLongClickListener {
        public static final MoreFragment.LongClickConsumer INSTANCE = new MoreFragment.LongClickConsumer();

        @Override
        public final boolean onLongClick(View view) {
            return true;
        }
    }

    /**
     * Stateless shared button listener that only dismisses the dialog it was clicked in.
     */
    static final class DismissListener implements DialogInterface.OnClickListener {
        public static final MoreFragment.DismissListener INSTANCE = new MoreFragment.DismissListener();

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container is passed only so layout params resolve; attachToRoot is false because the
        // fragment manager adds the view itself.
        View inflate = inflater.inflate(R.layout.fragment_more, container, false);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching before loading means a result that arrives fast still finds a view. Because
        // this runs on every start, coming back to the screen fetches settings again.
        this.presenter.attach();
        this.presenter.loadSettings();
    }

    @Override
    public void onStop() {
        // Detach disposes any load still running before clearing the view, so late results are
        // dropped and never reach a stopped fragment.
        this.presenter.detach();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from the destroyed hierarchy from being returned once a
        // new view is created.
        releaseViews();
    }

    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * This screen shows no loading indicator, so there is nothing to hide.
     */
    @Override
    public void hideLoading() {
    }

    /**
     * A network failure while loading settings leaves the screen as it is, with no message.
     */
    @Override
    public void showNetworkError() {
    }

    // Looks up views by id and caches them until the view is destroyed.
    public View findView(int i2) {
        // The cache map is created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Before onCreateView, or after the view is destroyed, there is no root view; null is
        // returned and nothing is cached.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i2);
        // A null result from findViewById is stored as well, but get returns null for it, so the
        // next call searches again.
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    /**
     * This and the static accessors below let the anonymous listener classes reach the fragment's
     * private state and methods.
     */
    public static final InternalStorageManager preferencesOf(MoreFragment fragment) {
        return fragment.getPreferences();
    }

    public static final Settings settingsOf(MoreFragment fragment) {
        return fragment.settings;
    }

    public static final void openMarketOf(MoreFragment fragment) {
        fragment.openMarket();
    }

    public static final void shareAppOf(MoreFragment fragment) {
        fragment.shareApp();
    }
}
