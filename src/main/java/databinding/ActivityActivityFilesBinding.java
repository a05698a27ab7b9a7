/*
 * Holds typed references to the views of the files activity's layout. inflate creates that layout
 * with no parent, casts its root to DrawerLayout, binds the included app bar and looks up the
 * navigation view. The root and drawerLayout are the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import app.calvetix.personalaccountant.R;

import com.google.android.material.navigation.NavigationView;

/**
 * View binding of layout/activity_activity_files.xml, with the views that ActivityFiles uses.
 */
public final class ActivityActivityFilesBinding {
  /**
   * getRoot returns this view, and it is the same instance as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarActivityFilesBinding appBarActivityFiles;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityActivityFilesBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarActivityFilesBinding appBarActivityFiles, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarActivityFiles = appBarActivityFiles;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach false, the caller must place getRoot into the window itself, for
    // example with setContentView.
    View root = inflater.inflate(R.layout.activity_activity_files, null, false);
    DrawerLayout drawerLayout = (DrawerLayout) root;
    // If the layout has no view with this id, bind is handed null and throws.
    AppBarActivityFilesBinding appBarActivityFiles =
        AppBarActivityFilesBinding.bind(root.findViewById(R.id.app_bar_activity_files));
    NavigationView navView = root.findViewById(R.id.nav_view);
    // The root is passed twice, once as the root and once as the drawer.
    return new ActivityActivityFilesBinding(drawerLayout, appBarActivityFiles, drawerLayout, navView);
  }
}
