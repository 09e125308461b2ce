/*
 * Holds a set of R.id view ids as public int constants, each assigned straight from the R.id field
 * of the same name. Code can then reach these ids through this one class. It keeps no state and
 * has no methods beyond these values.
 */
package com.soldanix.srm2021;

/**
 * View ids shared by the screens, each the R.id of the same name.
 */
public final class ViewIds {
    public static final int appBar = R.id.appBar;
    public static final int btnClose = R.id.btnClose;
    public static final int btnDownload = R.id.btnDownload;
    public static final int btnEmail = R.id.btnEmail;
    public static final int btnMessenger = R.id.btnMessenger;
    public static final int btnOpenLink = R.id.btnOpenLink;
    public static final int btnSkip = R.id.btnSkip;
    public static final int btnUpdate = R.id.btnUpdate;
    public static final int clToolbar = R.id.clToolbar;
    public static final int cv = R.id.cv;
    public static final int iv = R.id.iv;
    public static final int ivBack = R.id.ivBack;
    public static final int ivBackToolbar = R.id.ivBackToolbar;
    public static final int ivClose = R.id.ivClose;
    public static final int ivCover = R.id.ivCover;
    public static final int ivThumbnail = R.id.ivThumbnail;
    /**
     * Same id as the progress block that the details screen hides on any result or error.
     */
    public static final int llProgress = R.id.llProgress;
    public static final int navigation = R.id.navigation;
    public static final int pb = R.id.pb;
    /**
     * Same id as the image strip, which is hidden when an item has no images at all.
     */
    public static final int rv = R.id.rv;
    public static final int rvArticles = R.id.rvArticles;
    public static final int rvSection = R.id.rvSection;
    public static final int srl = R.id.srl;
    public static final int tv = R.id.tv;
    public static final int tvBody = R.id.tvBody;
    public static final int tvDate = R.id.tvDate;
    public static final int tvGuide = R.id.tvGuide;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvTime = R.id.tvTime;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvTitleToolbar = R.id.tvTitleToolbar;
    /**
     * Same id as the link footer, which is shown only for a non-empty link.
     */
    public static final int vgFooter = R.id.vgFooter;
}
