/*
 * Variant of the activity base with no page statistics and no pre-layout hook; onCreate binds
 * views, runs initView and initData, then loadData, before registering with ActivityManager and
 * attaching listeners.
 */
package com.zaldavan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener
{
  protected rx.subscriptions.CompositeSubscription compositeSubscription;

  protected Intent intent;

  public abstract int getLayoutId();

  public abstract void initView();

  public abstract void initData(Bundle bundle);

  protected abstract void initListener();

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    intent = getIntent();
    compositeSubscription = new rx.subscriptions.CompositeSubscription();
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    initView();
    initData(savedInstanceState);
    loadData();
    ActivityManager.push(this);
    initListener();
  }

  /**
   * Called once from onCreate after initData, so it can rely on bound views and initial state
   * being in place.
   */
  public abstract void loadData();

  @Override protected void onDestroy()
  {
    super.onDestroy();
    ActivityManager.pop(this);
  }
}
