/*
 * Bottom-navigation host that answers a tapped item by showing a SectionDialog for its menu id and
 * then finishing itself. Window transition animations are turned off on finish and on pause.
 */
package velvitro.reader.main.view;

import android.view.MenuItem;

import app.base.ui.BaseActivity;

import velvitro.reader.main.view.navigation.SectionDialog;

public class MainBottomNavigationActivity extends BaseActivity implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener {
  protected void openSection(int idMenu) {
    new SectionDialog(this, idMenu).show();
    finish();
  }

  @Override
  public void finish() {
    super.finish();
    // Passing 0 for both animations makes the close happen with no transition.
    this.overridePendingTransition(0, 0);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem menuItem) {
    this.openSection(menuItem.getItemId());
    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
    this.overridePendingTransition(0, 0);
  }
}
