// Stand-in for me.kaede:tagview (not served by any registry here): called when a chip is clicked.
package me.kaede.tagview;

public interface OnTagClickListener {
    void onTagClick(int position, Tag tag);
}
