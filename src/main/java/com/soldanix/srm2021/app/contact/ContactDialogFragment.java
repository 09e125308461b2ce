/*
 * Shows a dialog with a title and message from its arguments, plus buttons that send a feedback
 * email, open a fixed messenger URL, or close it. newInstance stores both strings in a Bundle, and
 * each onStart reads them back into the text views and rebinds the click handlers. Views come from
 * a per-fragment id-to-view cache that onDestroyView empties, so lookups after the view is
 * recreated reach the new hierarchy.
 */
package com.soldanix.srm2021.app.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseDialogFragment;
import com.soldanix.srm2021.utils.EmailUtils;
import com.soldanix.srm2021.utils.URLViewUtils;
import com.soldanix.srm2021.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContactDialogFragment extends BaseDialogFragment {
    /**
     * Shared factory holder; the null argument selects the public marker constructor, which only
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Raw map from view id to the View found for it; created on the first lookup and later
     * emptied, not dropped, by releaseViews.
     */
    private HashMap viewCache;
    private String title = "";
    private String message = "";

    private final void setupClickListeners() {
        ((Button) findCachedViewById(ViewIds.btnEmail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // getContext returns null once the fragment is detached, so a click arriving then
                // does nothing.
                Context it1 = ContactDialogFragment.this.getContext();
                if (it1 != null) {
                    EmailUtils emailUtils = EmailUtils.INSTANCE;
                    emailUtils.send(it1, "Feedback from SRM2021 App", "Feedback");
                }

            }
        });
        ((Button) findCachedViewById(ViewIds.btnMessenger)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context it1 = ContactDialogFragment.this.getContext();
                if (it1 != null) {
                    URLViewUtils urlViewUtils = URLViewUtils.INSTANCE;
                    urlViewUtils.openURL(it1, "https://messenger.example/contact");
                }

            }
        });
        ((Button) findCachedViewById(ViewIds.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ContactDialogFragment.this.dismiss();
            }
        });
        ((ImageView) findCachedViewById(ViewIds.ivClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ContactDialogFragment.this.dismiss();
            }
        });
    }

    private final void populateViews() {
        // newInstance keeps both values in the arguments, which the system hands back to the
        // fragment it rebuilds.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString falls back to "" both when the key is missing and when it holds null, so
            // newInstance(null, "Hi") still yields an empty title.
            this.title = arguments.getString("title", "");
            this.message = arguments.getString("message", "");
        }
        // The lookup returns null before the view exists, so this has to run after onCreateView,
        // as it does from onStart.
        TextView tvTitle = (TextView) findCachedViewById(ViewIds.tvTitle);
        tvTitle.setText(this.title);
        TextView tvMessage = (TextView) findCachedViewById(ViewIds.tvMessage);
        tvMessage.setText(this.message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_contact, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the texts and listeners are reapplied each time; setting a
        // listener again replaces the earlier one.
        populateViews();
        setupClickListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps it from handing out views of the destroyed hierarchy to a
        // later view.
        releaseViews();
    }

    @Override
    public void releaseViews() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    // Looks up views by id once and caches them until the view is destroyed.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // A null stored when findViewById found nothing also reads as a miss, so that id is looked
        // up again next time.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // With no root, nothing is cached, so a later call can still succeed once the view
            // exists.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Values go into arguments, so a fragment rebuilt by the system through the no-arg
         * constructor shows them again.
         */
        public final ContactDialogFragment newInstance(String title, String message) {
            ContactDialogFragment fragment = new ContactDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("title", title);
            arguments.putString("message", message);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
