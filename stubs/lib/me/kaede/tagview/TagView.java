// Stand-in for me.kaede:tagview (not served by any registry here): a flow layout with one
// TextView chip per Tag, wrapping chips onto new lines when a line is full.
package me.kaede.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagView extends ViewGroup {

    private final List<Tag> tags = new ArrayList<>();
    private OnTagClickListener listener;
    private final int spacing;
    private final int padH;
    private final int padV;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        spacing = Math.round(6 * density);
        padH = Math.round(10 * density);
        padV = Math.round(5 * density);
    }

    public void addTag(Tag tag) {
        tags.add(tag);
        TextView chip = new TextView(getContext());
        final int index = tags.size() - 1;
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(index, tags.get(index));
                }
            }
        });
        style(chip, tag);
        addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }

    public List<Tag> getTags() {
        return tags;
    }

    /** Replaces the tag at index and redraws its chip. */
    public void setTagAt(int index, Tag tag) {
        tags.set(index, tag);
        style((TextView) getChildAt(index), tag);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    private void style(TextView chip, Tag tag) {
        chip.setText(tag.text);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
        chip.setTextColor(tag.tagTextColor);
        chip.setBackground(tag.background);
        chip.setGravity(Gravity.CENTER);
        chip.setPadding(padH, padV, padH, padV);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean wrap = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (wrap && x > 0 && x + w > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            widest = Math.max(widest, x + w);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        widest += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
