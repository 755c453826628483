package velvitro.reader.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import es.velvitro.edutecarm.R;

import java.util.Locale;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.widgets.LoadingWidget;

public class RootCheckActivity extends AppCompatActivity {
  static {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }
  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(wrapWithLocale(newBase));
  }

  /**
   * Display a dialog, adapted by the params
   * @param title title id
   * @param message message id
   * @param acceptButtonId text of the accept button for dismiss the dialog
   * @param onAcceptDialog listener to dismiss the dialog
   */
  public void showAlertDialog(final int title, final int message, final int acceptButtonId, final DialogInterface.OnClickListener onAcceptDialog){
    runOnUiThread(() -> buildAlertDialog(title, message, acceptButtonId, onAcceptDialog));
  }

  /**
   * Hides the action bar if it is showing
   */
  public void stopMediaIfPlaying() {
    if(getSupportActionBar() != null && getSupportActionBar().o()) {
      getSupportActionBar().m();
    }
  }

  @Override
  public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    if (overrideConfiguration != null) {
      int uiMode = overrideConfiguration.uiMode;
      overrideConfiguration.setTo(getApplicationContext().getResources().getConfiguration());
      overrideConfiguration.uiMode = uiMode;
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    if (AppUtils.isChromeOsDevice(this)) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }
    super.onCreate(savedInstanceState);
  }

  @Override protected void onResume() {
    super.onResume();
    wrapWithLocale(this.getBaseContext());
    checkRootedDevice();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  private void checkRootedDevice() {
    if (AppUtils.isAvailable()) {
      CrashReporter.recordRootedDevice();
      runOnUiThread(() -> showRootedDialog());
    }
  }

  private void onRootedDialogAccepted(final DialogInterface dialog, final int which) {
    finish();
  }

  private void showRootedDialog() {
    final AlertDialog.Builder builder = new LoadingWidget(this);
    builder.setTitle(R.string.STRING_ERROR_MESSAGE_DIALOG_TITLE_ROOTED_DEVICES);
    builder.setMessage(R.string.STRING_ERROR_MESSAGE_DIALOG_MESSAGE_ROOTED_DEVICES);
    builder.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) ->
            onRootedDialogAccepted(dialog, which));
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * Build alert dialog
   *
   * @param title          title id
   * @param message        message id
   * @param acceptButtonId acceptButtonId id
   * @param onAcceptDialog onAcceptDialog
   */
  private void buildAlertDialog(final int title, final int message, final int acceptButtonId,final DialogInterface.OnClickListener onAcceptDialog) {
    final AlertDialog.Builder builder = new LoadingWidget(this);
    builder.setCancelable(false);
    builder.setTitle(title <0?R.string.empty:title);
    builder.setMessage(message<0?R.string.empty:message);
    builder.setPositiveButton(acceptButtonId, onAcceptDialog);
    builder.show();
  }

  /**
   * Set a new language configuration for this activity, using the language stored
   * in the preferences
   *
   * @param context Context to use
   * @return Context configured for a specific locale
   */
  private Context wrapWithLocale(final Context context) {
    String appLanguage = PreferenceStore.getInstance().getLanguageCode();
    Locale locale = new Locale(appLanguage);
    Locale.setDefault(locale);

    return createLocalizedContext(context, locale);
  }

  /**
   * Get a new context configured with the given locale
   *
   * @param context Context to use
   * @param locale Locale to use
   * @return Context configured for a specific locale
   */
  @TargetApi(VERSION_CODES.N)
  private Context createLocalizedContext(final Context context, final Locale locale) {
    final Configuration configuration = context.getResources().getConfiguration();
    configuration.setLocale(locale);
    return context.createConfigurationContext(configuration);
  }
}
