/*
 * Declares accessors for a host Activity and for cache-size, version-name and logo widgets that a
 * screen exposes.
 */
package com.zaldavan.shoppingguide.ui.fragment.home;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface ErrorView {
    Activity getHostActivity();

    TextView getCacheSizeText();

    TextView getVersionNameText();

    LinearLayout getVersionNameLayout();

    ImageView getLogoImage();
}
