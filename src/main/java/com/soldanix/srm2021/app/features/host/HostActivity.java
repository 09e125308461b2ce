/*
 * Opens one of six standalone screens inside a single container, chosen by an integer extra.
 * Callers use the static launcher, whose start method stores the number under the key navigationId
 * and starts the activity. onCreate reads that key back with a default of 0, replaces the content
 * of R.id.fl with the matching fragment under a text tag, and finishes at once for any other
 * value.
 */
package com.soldanix.srm2021.app.features.host;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseActivity;
import com.soldanix.srm2021.app.alert.AlertFragment;
import com.soldanix.srm2021.app.article.ArticleFragment;
import com.soldanix.srm2021.app.ui.media.MediaFragment;
import com.soldanix.srm2021.app.ui.more.MoreFragment;
import com.soldanix.srm2021.app.ui.signboard.SignboardFragment;
import com.soldanix.srm2021.app.slogan.SloganFragment;

/**
 * Generic Activity to hold any fragment that does not need to be on Navigation.
 */
public final class HostActivity extends BaseActivity {
    /**
     * Outside code can only get a launcher through this shared instance, because the HostLauncher
     * constructor is private.
     */
    public static final HostLauncher launcher = new HostLauncher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_host);
        // A missing extra yields 0, which matches no case and so reaches finish(). For example, an
        // intent built without the launcher closes the activity straight away.
        int navigationId = this.getIntent().getIntExtra("navigationId", 0);
        // Each case calls replace rather than add, so the container holds only the chosen
        // fragment, even if an older one is present.
        switch (navigationId) {
            case 99:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl, MoreFragment.Factory.create(), "More");
                transaction.commit();
                break;
            case 5:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl, ArticleFragment.Companion.newInstance(), "News");
                transaction.commit();
                break;
            case 6:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl, MediaFragment.Companion.newInstance(), "Media");
                transaction.commit();
                break;
            case 7:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl, SloganFragment.Companion.newInstance(), "Slogans");
                transaction.commit();
                break;
            case 8:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl, SignboardFragment.companion.create(), "Signboards");
                transaction.commit();
                break;
            case 9:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl, AlertFragment.Companion.newInstance(), "Alerts");
                transaction.commit();
                break;
            // Any other number ends the activity without showing content. This includes 0 through
            // 4, which LandingActivity keeps as its own tabs and never sends here.
            default:
                this.finish();
        }
    }

    public static final class HostLauncher {
        private HostLauncher() {
        }

        /**
         * The key written here must stay equal to the one read in onCreate, or every launch falls
         * through to finish().
         */
        public final void start(Context context, int navigationId) {
            Intent intent = new Intent(context, HostActivity.class);
            intent.putExtra("navigationId", navigationId);
            context.startActivity(intent);
        }
    }
}
