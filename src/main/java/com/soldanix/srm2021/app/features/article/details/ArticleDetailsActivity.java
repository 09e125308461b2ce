/*
 * Shows one article: the id from the launching intent goes to the presenter, which loads the
 * article and calls back through the ArticleDetailsView methods to fill the cover, titles, date,
 * section list and link footer, or to show an error dialog. onCreate builds the section list and
 * listeners and starts the load. onStart attaches the presenter and onDestroy detaches it, so only
 * callbacks inside that window reach the screen. Views are looked up through a per-activity id
 * cache, and the start helper in Companion writes the same "id" extra that onCreate reads.
 */
package com.soldanix.srm2021.app.features.article.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseActivity;
import com.soldanix.srm2021.data.model.article.Article;
import com.soldanix.srm2021.utils.MetricsUtils;
import com.soldanix.srm2021.utils.SpacesItemDecoration;
import com.soldanix.srm2021.utils.URLViewUtils;
import com.soldanix.srm2021.ViewIds;

import java.util.HashMap;

public final class ArticleDetailsActivity extends BaseActivity implements ArticleDetailsView {

    /**
     * The presenter holds this screen from construction, but it calls back into it only from
     * onStart until onDestroy.
     */
    private final ArticleDetailsPresenter presenter = new ArticleDetailsPresenter(this);

    /**
     * Created in setupSectionList during onCreate and filled by showArticle.
     */
    private SectionAdapter sectionAdapter;
    /**
     * Holds the id read in onCreate so the network-error retry can reload the same article.
     */
    private String articleId = "";

    /**
     * Last article passed to showArticle; it is null until the first load succeeds, which the
     * open-link button checks for.
     */
    private Article article;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_article_details);

        // String.valueOf never returns null here: a missing extra becomes the text "null", and
        // that text is passed to the presenter as the id.
        articleId = String.valueOf(getIntent().getStringExtra("id"));
        setupSectionList();
        setupListeners();

        // The load starts before onStart attaches the presenter; a result delivered while no view
        // is attached is dropped.
        presenter.loadArticle(articleId);
    }

    /**
     * Wires the back arrow, the collapsing app bar and the open-link button.
     */
    private void setupListeners() {
        ((ImageView) findCachedViewById(ViewIds.ivBackToolbar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((AppBarLayout) findCachedViewById(ViewIds.appBar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                // The style change is posted to run later on the app bar's thread rather than
                // inside the offset callback itself.
                appBarLayout.post(new Runnable() {

                    @Override
                    public final void run() {
                        // The toolbar title is shown only while the app bar is fully collapsed
                        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                            // Example: with a total scroll range of 300, an offset of -300 gives
                            // 300 - 300 = 0 and lands here, while -120 gives 180 and goes to the
                            // else branch.
                            TextView toolbarTitle = (TextView) ArticleDetailsActivity.this.findCachedViewById(ViewIds.tvTitleToolbar);
                            if (toolbarTitle != null) {
                                // 0 is View.VISIBLE.
                                toolbarTitle.setVisibility(0);
                            }


                            ImageView backButton = (ImageView) ArticleDetailsActivity.this.findCachedViewById(ViewIds.ivBackToolbar);
                            backButton.setBackground(ContextCompat.getDrawable(ArticleDetailsActivity.this, R.drawable.bg_rounded_transparent_8));
                            // The collapsed bar gets its solid background back, under the white title.
                            ConstraintLayout appBarView = (ConstraintLayout) ArticleDetailsActivity.this.findCachedViewById(ViewIds.clToolbar);
                            appBarView.setBackgroundColor(ContextCompat.getColor(ArticleDetailsActivity.this, R.color.colorPrimary));
                        } else {
                            ConstraintLayout appBarView = (ConstraintLayout) ArticleDetailsActivity.this.findCachedViewById(ViewIds.clToolbar);

                            // Expanded or partly expanded: the bar turns transparent, the title is
                            // hidden (8 is View.GONE) and the back arrow gets the dark translucent
                            // background.
                            appBarView.setBackgroundColor(ContextCompat.getColor(ArticleDetailsActivity.this, android.R.color.transparent));

                            TextView toolbarTitle = (TextView) ArticleDetailsActivity.this.findCachedViewById(ViewIds.tvTitleToolbar);
                            if (toolbarTitle != null) {
                                toolbarTitle.setVisibility(8);
                            }
                            ImageView backButton = (ImageView) ArticleDetailsActivity.this.findCachedViewById(ViewIds.ivBackToolbar);
                            backButton.setBackground(ContextCompat.getDrawable(ArticleDetailsActivity.this, R.drawable.bg_rounded_black_transparent_8));
                        }
                    }
                });
            }
        });
        ((Button) findCachedViewById(ViewIds.btnOpenLink)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With no article loaded yet, or a null link, an empty URL is passed to openURL.
                URLViewUtils.INSTANCE.openURL(ArticleDetailsActivity.this, article == null || article.getLink() == null ? "" : article.getLink());
            }
        });
    }

    /**
     * Vertical list (orientation 1), not reversed, using 16 dp converted to pixels as the item
     * spacing.
     */
    private void setupSectionList() {
        ((RecyclerView) findCachedViewById(ViewIds.rvSection)).addItemDecoration(new SpacesItemDecoration(1, MetricsUtils.convertDpToPixel(16, this), false));

        LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
        RecyclerView sectionList = (RecyclerView) findCachedViewById(ViewIds.rvSection);
        sectionList.setLayoutManager(manager);

        sectionAdapter = new SectionAdapter();
        sectionList = (RecyclerView) findCachedViewById(ViewIds.rvSection);
        sectionList.setAdapter(sectionAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here on, presenter callbacks reach this screen.
        presenter.attach();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy keeps presenter callbacks from touching the screen once
        // it is destroyed.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void hideProgress() {
        // Hides the in-layout progress block (8 is View.GONE); this class never shows it again.
        View progressLayout = findCachedViewById(ViewIds.llProgress);
        progressLayout.setVisibility(8);
    }

    @Override
    public void showError(String message) {
        // Generic error dialog: the message comes from the presenter's fallback chain, and its
        // single button just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.oops));
        builder.setMessage(message);

        builder.setPositiveButton(getResources().getString(R.string.dismiss), new DialogInterface.OnClickListener(){
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    public void showNetworkError() {
        // Closes the progress dialog owned by the base activity, then shows a dialog that cannot
        // be cancelled, so the user can only leave it through Retry.
        getProgressDialog().dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.oops));
        builder.setMessage(getResources().getString(R.string.error_message_network));

        builder.setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry issues a fresh load for the same articleId; its observer joins the
                // presenter's disposables.
                presenter.loadArticle(articleId);
            }
        });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    @Override
    public void showArticle(Article article) {

        this.article = article;

        // The cover loads into iv with a 400 ms cross-fade and shows a placeholder until the image
        // arrives.
        RequestBuilder request = Glide.with(this).load(article.getCover());

        request.transition(DrawableTransitionOptions.withCrossFade(400));
        ((RequestBuilder) request.placeholder(R.drawable.img_placeholder)).into((ImageView) findCachedViewById(ViewIds.iv));

        // The title goes to both the collapsed toolbar label and the large header title.
        TextView title = (TextView) findCachedViewById(ViewIds.tvTitleToolbar);
        title.setText(article.getTitle());

        title = (TextView) findCachedViewById(ViewIds.tvTitle);
        title.setText(article.getTitle());

        title = (TextView) findCachedViewById(ViewIds.tvTime);
        title.setText(article.getRelease_date());

        // The adapter copies the sections into its own list and redraws the whole list.
        if (sectionAdapter != null) {
            sectionAdapter.setItems(article.getSections());
        }

        // An empty link hides the footer that holds the open-link button; any other link shows it.
        if (article.getLink().length() == 0) {
            LinearLayout footer = (LinearLayout) findCachedViewById(ViewIds.vgFooter);
            footer.setVisibility(View.GONE);
        } else {
            LinearLayout footer = (LinearLayout) findCachedViewById(ViewIds.vgFooter);
            footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Raw map from Integer id to View, created on the first lookup.
     */
    private HashMap viewCache;

    // Looks a view up once and keeps it by id for later calls
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A lookup that found nothing stores null, so that id is searched again on the next call.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


    /**
     * Static holder for the start helper.
     */
    public final static ArticleDetailsActivity.Companion Companion = new ArticleDetailsActivity.Companion();

    public static final class Companion {

        /**
         * Launches this screen with id stored as the "id" extra that onCreate reads back.
         */
        public final void start(Context context, String id) {
            Intent intent = new Intent(context, ArticleDetailsActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }

        private Companion() {
        }
    }
}
