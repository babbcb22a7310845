/*
 * Identifies a page by its page string and identity, optionally with its Activity. build attaches
 * the activity, copies page into an empty identity, and passes both strings to the
 * not-null-or-empty check.
 */
package com.kwai.middleware.azeroth.logger;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class UrlPage {

  public abstract String page();

  public abstract String identity();

  @Nullable
  public abstract Activity activity();

  public static UrlPageBuilder newBuilder() {
    // Identity starts as "", so unless it is set explicitly it ends up equal to page.
    return new PageTagValue.Builder().setIdentity("");
  }

  @AutoValue.Builder
  public abstract static class UrlPageBuilder {

    public abstract UrlPageBuilder setActivity(@Nullable Activity activity);

    public abstract UrlPageBuilder setPage(String page);

    abstract String getPage();

    public abstract UrlPageBuilder setIdentity(String identity);

    abstract String getIdentity();

    @CheckResult
    abstract UrlPage buildUrlPage();

    public UrlPage build(final Activity activity) {
      setActivity(activity);
      // Android's TextUtils.isEmpty is true for both null and "". For example, page "detail" with
      // identity "" builds identity "detail".
      if (TextUtils.isEmpty(getIdentity())) {
        setIdentity(getPage());
      }
      UrlPage page = buildUrlPage();
      Utils.checkAllNotNullOrEmpty(page.page(), page.identity());
      return page;
    }
  }
}
