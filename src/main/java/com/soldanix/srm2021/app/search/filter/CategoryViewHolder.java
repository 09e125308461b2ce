/*
 * Shows one tag category as a title above a row of clickable tags, one tag per TagItem. Tapping a
 * tag flips that item's selected flag in place, redraws only that tag in its selected or plain
 * style, and posts an add or remove filter event for the item on the RxBus. The TagItem objects
 * are changed directly, so anything holding the same category sees the new selection.
 */
package com.soldanix.srm2021.app.search.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseViewHolder;
import com.soldanix.srm2021.data.model.event.AddFilterEvent;
import com.soldanix.srm2021.data.model.event.RemoveFilterEvent;
import com.soldanix.srm2021.data.model.search.TagCategory;
import com.soldanix.srm2021.data.model.search.TagItem;
import com.soldanix.srm2021.utils.RxBus;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public final class CategoryViewHolder extends BaseViewHolder {
    public static final Companion factory = new Companion();

    /**
     * Both styles use text size 14. Selected items get the red rounded background with white text,
     * and the rest get the plain rounded background with the primary text colour, so rebuilding a
     * tag after a toggle is enough to restyle it.
     */
    private final Tag buildTagView(TagItem tagItem) {
        Tag tag = new Tag(tagItem.getName());
        View view = this.itemView;
        if (tagItem.isSelected()) {
            tag.tagTextSize = 14.0f;
            Context context = view.getContext();
            tag.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_radius_8_red);
            Context context2 = view.getContext();
            tag.tagTextColor = ContextCompat.getColor(context2, R.color.white);
        } else {
            tag.tagTextSize = 14.0f;
            Context context3 = view.getContext();
            tag.background = ContextCompat.getDrawable(context3, R.drawable.bg_rounded_radius_8);
            Context context4 = view.getContext();
            tag.tagTextColor = ContextCompat.getColor(context4, R.color.textColorPrimary);
        }
        return tag;
    }

    /**
     * Tags are added in list order, so a tag's index in the TagView equals its item's index in
     * getTagItemList; the click listener relies on that match.
     */
    public final void bind(final TagCategory tagCategory) {
        View view = this.itemView;
        TextView textView = (TextView) view.findViewById(R.id.tvCategory);
        textView.setText(tagCategory.getName());
        ((TagView) view.findViewById(R.id.tagView)).removeAllTags();
        for (TagItem tagItem : tagCategory.getTagItemList()) {
            ((TagView) view.findViewById(R.id.tagView)).addTag(buildTagView(tagItem));
        }
        ((TagView) view.findViewById(R.id.tagView)).setOnTagClickListener(new OnTagClickListener() {
            @Override
            public final void onTagClick(int index, Tag tag) {
                TagItem tagItem = tagCategory.getTagItemList().get(index);
                boolean selected = true;
                // Example: an unselected item becomes selected here, its tag is rebuilt red with
                // white text, and an AddFilterEvent is posted; a second tap reverses both and
                // posts a RemoveFilterEvent.
                tagItem.setSelected(!tagCategory.getTagItemList().get(index).isSelected());
                View view = itemView;
                ((TagView) view.findViewById(R.id.tagView)).setTagAt(index, CategoryViewHolder.createTagView(CategoryViewHolder.this, tagCategory.getTagItemList().get(index)));
                if (!tagCategory.getTagItemList().get(index).isSelected()) {
                    selected = false;
                }
                if (selected) {
                    RxBus.INSTANCE.get().post(new AddFilterEvent(tagCategory.getTagItemList().get(index)));
                } else {
                    RxBus.INSTANCE.get().post(new RemoveFilterEvent(tagCategory.getTagItemList().get(index)));
                }
            }
        });
    }

    /**
     * Static bridge that lets the anonymous click listener reach the private buildTagView through
     * the holder instance.
     */
    public static final Tag createTagView(CategoryViewHolder categoryViewHolder, TagItem tagItem) {
        return categoryViewHolder.buildTagView(tagItem);
    }

    public CategoryViewHolder(View view) {
        super(view);
    }

    public static final class Companion {
        private Companion() {
        }

        public final CategoryViewHolder create(ViewGroup viewGroup) {
            // Inflated against the parent to get its layout params but not attached, because the
            // RecyclerView attaches the row itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_category, viewGroup, false);
            return new CategoryViewHolder(inflate);
        }
    }
}
