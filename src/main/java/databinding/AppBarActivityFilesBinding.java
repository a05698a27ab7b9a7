/*
 * Wraps the app bar layout that the files activity includes. bind takes the app bar's root view,
 * finds the toolbar by id and casts the root to LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.calvetix.personalaccountant.R;

/**
 * View binding of layout/app_bar_activity_files.xml (included in activity_activity_files), with
 * the toolbar that ActivityFiles uses.
 */
public final class AppBarActivityFilesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarActivityFilesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarActivityFilesBinding bind(@NonNull View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    // The cast throws ClassCastException if the included root is not a LinearLayout. findViewById
    // also searches descendants, so the toolbar may be nested at any depth.
    return new AppBarActivityFilesBinding((LinearLayout) rootView, toolbar);
  }
}
