package com.soldanix.srm2021.app.features.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseActivity;
import com.soldanix.srm2021.data.model.details.ItemDetails;
import com.soldanix.srm2021.data.model.search.TagItem;
import com.soldanix.srm2021.utils.URLViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one item (images, name, release date, tags, description and an optional link footer)
 * loaded by id through the presenter.
 */
public final class ItemDetailsActivity extends BaseActivity implements DetailsView {

    public static final Launcher launcher = new Launcher();

    /**
     * The presenter holds this screen from construction, but it calls back into it only from
     * onStart until onDestroy.
     */
    private final DetailsPresenter presenter = new DetailsPresenter(this);

    private ItemImageAdapter imageAdapter;
    private String itemId = "";

    private ItemDetails details;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_item_details);

        // The keys must match the ones written by launcher.start. A missing id becomes the literal
        // string "null", which the server does not know.
        itemId = String.valueOf(getIntent().getStringExtra("id"));
        setupImageList();
        setupListeners();

        // Loading starts here, as on the article screen; the result arrives after onStart attaches.
        presenter.loadDetails(itemId);
    }

    private void setupListeners() {
        ((ImageView) findCachedViewById(R.id.ivBackToolbar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((Button) findCachedViewById(R.id.btnOpenLink)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                URLViewUtils.INSTANCE.openURL(ItemDetailsActivity.this, details == null ? "" : details.getLink());
            }
        });
    }

    private void setupImageList() {
        RecyclerView imageList = (RecyclerView) findCachedViewById(R.id.rv);
        imageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageAdapter = new ItemImageAdapter();
        imageList.setAdapter(imageAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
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
        findCachedViewById(R.id.llProgress).setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.oops));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.dismiss), new DialogInterface.OnClickListener() {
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
        getProgressDialog().dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.oops));
        builder.setMessage(getResources().getString(R.string.error_message_network));
        builder.setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry reloads the same id.
                presenter.loadDetails(itemId);
            }
        });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    @Override
    public void showDetails(ItemDetails details) {
        this.details = details;

        // The first image is the cover; with no image the placeholder stays.
        List<String> images = details.getImages();
        Glide.with(this)
                .load(images.isEmpty() ? null : images.get(0))
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .placeholder(R.drawable.img_placeholder)
                .into((ImageView) findCachedViewById(R.id.iv));

        // The strip shows every image followed by the description images.
        List<String> allImages = new ArrayList<>(images);
        allImages.addAll(details.getDescriptionImages());
        imageAdapter.setItems(allImages);
        findCachedViewById(R.id.rv).setVisibility(allImages.isEmpty() ? View.GONE : View.VISIBLE);

        ((TextView) findCachedViewById(R.id.tvTitleToolbar)).setText(details.getName());
        ((TextView) findCachedViewById(R.id.tvTitle)).setText(details.getName());
        ((TextView) findCachedViewById(R.id.tvTime)).setText(details.getReleaseDate());
        ((TextView) findCachedViewById(R.id.tv)).setText(details.getDescription());

        List<String> tagNames = new ArrayList<>();
        for (TagItem tag : details.getTags()) {
            tagNames.add(tag.getName());
        }
        TextView tags = (TextView) findCachedViewById(R.id.tvTags);
        tags.setText(TextUtils.join(", ", tagNames));
        tags.setVisibility(tagNames.isEmpty() ? View.GONE : View.VISIBLE);

        // An empty link hides the footer and any other link shows it.
        LinearLayout footer = (LinearLayout) findCachedViewById(R.id.vgFooter);
        footer.setVisibility(details.getLink().length() == 0 ? View.GONE : View.VISIBLE);
    }

    private HashMap<Integer, View> viewCache;

    // Looks a view up once and keeps it by id for later calls
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Opens this screen for one item of the given list type.
         */
        public final void start(Context context, String id, String type) {
            Intent intent = new Intent(context, ItemDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
}
