// Stand-in for me.kaede:tagview (not served by any registry here): the look and text of one chip
// in a TagView, read when the chip is drawn.
package me.kaede.tagview;

import android.graphics.drawable.Drawable;

public class Tag {
    public String text;
    /** In sp. */
    public float tagTextSize = 14f;
    public Drawable background;
    public int tagTextColor = 0xFF000000;

    public Tag(String text) {
        this.text = text;
    }
}
