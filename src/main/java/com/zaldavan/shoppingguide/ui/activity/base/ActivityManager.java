/*
 * Keeps one static, process-wide list of live activities: the base activity classes add each one
 * near the end of onCreate and remove it in onDestroy, so finishAll can close the open ones in a
 * single pass.
 */
package com.zaldavan.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.zaldavan.shoppingguide.ui.activity.IndexActivity;
import com.zaldavan.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager
{
  public static List<Activity> activities = new ArrayList<>();

  // Finishes every open activity except the index one.
  public static void finishAll()
  {
    for (Activity activity : activities)
    {
      if (!activity.isFinishing())
      {
        Logger.debug("FI_AC", "" + activity);
        // instanceof also spares subclasses of IndexActivity, and entries already finishing are
        // skipped before this check and are not logged.
        if (!(activity instanceof IndexActivity))
        {
          activity.finish();
        }
      }
    }
  }

  public static void push(Activity activity)
  {
    activities.add(activity);
    Logger.debug("ADD_AC", "" + activity);
  }

  public static void pop(Activity activity)
  {
    activities.remove(activity);
    Logger.debug("RE_AC", "" + activity);
  }
}
