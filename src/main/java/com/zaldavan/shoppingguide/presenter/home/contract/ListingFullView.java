/*
 * Declares app-level actions: cache clearing, sharing, app info, update check, intent-typed pages
 * and page display.
 */
package com.zaldavan.shoppingguide.presenter.home.contract;

public interface ListingFullView {
    void clearCache();

    void shareApp();

    void showAppInfo();

    void checkUpdate();

    void openTaobaoPage(int intentType);

    void showPage(int page);
}
