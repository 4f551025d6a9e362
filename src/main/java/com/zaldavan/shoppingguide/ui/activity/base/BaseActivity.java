/*
 * Template base for app screens: onCreate fixes the order of subclass setup (pre-layout hook,
 * layout inflation and view binding, view setup, data setup with saved state, registration with
 * ActivityManager, then listeners), and onPause and onResume report page stop and start to the
 * statistics SDK.
 */
package com.zaldavan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.c.a.a.stats.StatSdk;
import com.zaldavan.shoppingguide.util.log.Logger;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener
{
  protected rx.subscriptions.CompositeSubscription compositeSubscription;

  protected Intent intent;

  protected String pageTag = null;

  public abstract int getLayoutId();

  protected abstract void initPreview();

  public abstract void initView();

  public abstract void initData(Bundle bundle);

  protected abstract void initListener();

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    intent = getIntent();
    compositeSubscription = new rx.subscriptions.CompositeSubscription();
    // initPreview runs before setContentView, so it cannot touch views, while ButterKnife.bind
    // must come before initView so the bound fields are set when it runs.
    initPreview();
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    initView();
    initData(savedInstanceState);
    // Registration happens before initListener, so an activity whose listener setup throws is
    // already in the list.
    ActivityManager.push(this);
    initListener();
  }

  @Override protected void onDestroy()
  {
    super.onDestroy();
    ActivityManager.pop(this);
  }


  @Override protected void onPause()
  {
    super.onPause();
    Logger.debug("className-->end" + this.getClass().getSimpleName());
    StatSdk.recordPageStop();
  }

  @Override protected void onResume()
  {
    super.onResume();
    Logger.debug("className-->start" + this.getClass().getSimpleName() + pageTag);
    // A class named Foo launched with intentTag "sale" is recorded as "Foo-sale", and a missing
    // extra or the literal string "null" adds no suffix.
    String tag = intent.getStringExtra("intentTag") == null || intent.getStringExtra("intentTag")
        .equals("null") ? "" : "-" + intent.getStringExtra("intentTag");
    StatSdk.recordPageStart(this.getClass().getSimpleName() + tag);
  }
}
