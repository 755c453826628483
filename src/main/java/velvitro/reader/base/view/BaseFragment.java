/*
 * Common base for the app's fragments: it keeps the hosting BaseActivity captured in onAttach and
 * hands dialogs, messages, progress and action bar changes to it. Most helpers do nothing while
 * that activity is null. A title and its enabled flag are stored so applyTitle can restore them
 * when the fragment becomes visible again, through setUserVisibleHint or onHiddenChanged.
 * applyDefaultStyle resets the shared action bar on resume, when the fragment is shown again, and
 * on the visible BaseFragment when this one stops.
 */
package velvitro.reader.base.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.base.ui.BaseActivity;

import es.velvitro.edutecarm.R;

import velvitro.reader.main.view.MainActivity;

public class BaseFragment extends Fragment {
  /**
   * Last title given to setTitleAndFlag or applyTitleWithFlag, kept with titleEnabled so
   * applyTitle can restore both later; null until first set.
   */
  private String title;
  private boolean titleEnabled;

  /**
   * Host captured in onAttach; null before attachment, which is why most helpers check it first.
   */
  protected BaseActivity activity;

  @Override
  public void onHiddenChanged(boolean isVisibleToUser) {
    super.onHiddenChanged(isVisibleToUser);
    if(getView()!=null) {
      // The framework passes true when the fragment becomes hidden, so a true isVisibleToUser
      // hides the view from accessibility services and false exposes it again.
      getView().setImportantForAccessibility(isVisibleToUser ?
              View.IMPORTANT_FOR_ACCESSIBILITY_NO :
              View.IMPORTANT_FOR_ACCESSIBILITY_YES);

    }
    // Only when the fragment is shown again (false) are the stored title and default style
    // re-applied, so the action bar matches this fragment once more.
    if (!isVisibleToUser) {
      applyTitle();
      applyDefaultStyle();
    }
  }

  protected void showNoInternetDialog(){
    if(activity!=null)
      activity.showAlertDialog(R.string.STRING_ERROR,
              R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
              R.string.REUSABLE_KEY_ACCEPT,(dialog,which)->dialog.dismiss());
  }

  @Override
  public void onResume() {
    super.onResume();
    applyDefaultStyle();
  }

  @Override
  public void onStop() {
    super.onStop();
    // When this fragment stops, whichever BaseFragment the activity now reports as visible
    // re-applies its default style.
    if (activity.getVisibleFragment() instanceof BaseFragment) {
      ((BaseFragment) activity.getVisibleFragment()).applyDefaultStyle();
    }
  }

  /**
   * Apply default fragment style
   */
  public void applyDefaultStyle() {
    // Resets the shared action bar: options menu on, colour color_14, and the MainActivity back
    // arrow hidden.
    setHasOptionsMenu(true);
    setActionBarColorRes(R.color.color_14);
    setDrawerEnabled(false);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the host is not a BaseActivity.
    this.activity = (BaseActivity) context;
  }



  protected void stopLoading() {
    if(activity!=null) {
      activity.hideProgressDialog();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Forwards the hint so onVisibilityChanged receives both visible and hidden transitions.
    onVisibilityChanged(isVisibleToUser);
  }

  /** The fragment became visible to the user (true) or stopped being so (false). */
  public void onVisibilityChanged(boolean isVisible) {
    // A false argument does nothing; a title is re-applied only if one was enabled through
    // setTitleAndFlag or applyTitleWithFlag.
    if (isVisible && titleEnabled) applyTitle();
  }

  protected void applyTitle(){
    applyTitleWithFlag(title,titleEnabled);
  }

  void setDrawerEnabled(boolean enabled) {
    // Only MainActivity has the back arrow; on other hosts this call has no effect.
    if (activity != null && activity instanceof MainActivity) {
      ((MainActivity) activity).setBackArrowShown(enabled);
    }
  }

  protected void runOnUi(Runnable action){
    if(activity!= null){
      activity.runOnUiThread(action);
    }
  }

  /**
   * Change action bar color
   * @param color
   */
  public void refreshActionBarColor(int color) {
    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setBackgroundDrawable(new ColorDrawable(color));

      // Switching title display off and on again leaves it enabled, whatever its previous state.
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayShowTitleEnabled(true);
    }
  }

  /**
   * Set action bar color by color resource id
   *
   * @param colorId color resource id
   */
  public void setActionBarColorRes(int colorId) {
    if (activity != null && activity.getSupportActionBar() != null) {
      // The resource id is resolved to a colour int before it is wrapped in a drawable.
      activity.getSupportActionBar()
      .setBackgroundDrawable(new ColorDrawable(
                  ContextCompat.getColor(requireContext(), colorId)));
    }
  }

  protected void setStatusBarColor(int res){
    if (activity != null){
      activity.setNavigationIconTint(res);
    }
  }

  protected void setTitleAndFlag(String title){
    this.title=title;
    // Unlike applyTitleWithFlag, the flag is always set to true, so later visibility changes
    // re-apply this title.
    this.titleEnabled=true;
    if(activity!=null) {
      activity.setActionBarTitle(title, true);
    }
  }

  protected void applyTitleWithFlag(String title, boolean enabled){
    this.title=title;
    this.titleEnabled=enabled;
    if(activity!=null) {
      activity.setActionBarTitle(title, enabled);
    }
  }

  protected void setTitleColor(int color) {
    if (activity != null && activity.getSupportActionBar() != null && activity.getSupportActionBar().getTitle() != null) {
      // The span covers the whole current title, e.g. indices 0 to 7 for a seven-character title,
      // and nothing happens when the action bar has no title.
      Spannable text = new SpannableString(activity.getSupportActionBar().getTitle());
      text.setSpan( new ForegroundColorSpan(color), 0, text.length(),
              Spannable.SPAN_INCLUSIVE_INCLUSIVE );
      activity.getSupportActionBar().setTitle(text);
    }
  }

  public void showErrorMessage(String message) {
    // messages mentioning cloudfront are not shown
    if(message != null && message.contains("cloudfront")){
      return;
    }
    // A null message skips the filter and still reaches the activity; the contains check is
    // case-sensitive, so a message with CloudFront in other letter case is shown.
    if(activity!=null){
        activity.showErrorMessage(message);
    }
  }

  public void showDialog(final int title, final int message, final int okText, DialogInterface.OnClickListener target) {
    if(activity!=null) {
      activity.showAlertDialog(title,message,okText,target);
    }
  }

  public void showSingleButtonDialog(final int title, final int message, final int okText, DialogInterface.OnClickListener target) {
    showDialog(title, message, okText, target);
  }

  public void showTwoButtonDialog(final int title, final int message,
                                  final int rightBtn, DialogInterface.OnClickListener rightAction,
                                  final int leftBtn, DialogInterface.OnClickListener leftAction) {
    if(activity!=null) {
      activity.showTwoButtonDialog(title,message,rightBtn,rightAction,leftBtn,leftAction);
    }
  }

  /**
   * @return title or an empty string
   */
  protected String getCurrentTitle(){
    return  title==null?"":title;
  }

  /**
   * Show a dialog with a title, a message and two buttons
   *
   * @param title Title of the dialog
   * @param message Message of the dialog
   * @param okText Text of positive button
   * @param okEventListener Event Listener of positive button
   * @param cancelText Text of negative button
   * @param cancelEventListener Event Listener of negative button
   */
  public void showTitledDialog(final String title, final String message, final int okText, DialogInterface.OnClickListener okEventListener, final int cancelText, DialogInterface.OnClickListener cancelEventListener) {
    if(activity!=null) {
      activity.showDialogWithButtons(title,message,okText,okEventListener,cancelText,cancelEventListener);
    }
  }


  public void showToastResource(final int resource){
    runOnUi(new Runnable() {
      @Override public void run() {
        // activity is checked again inside the runnable because it runs later on the UI thread;
        // the text is shown with showErrorMessage, not as a toast.
        if(activity!=null)
          activity.showErrorMessage(getString(resource));
      }
    });
  }

  public void showDialogWithListener(String message, DialogInterface.OnClickListener listener) {
    if(activity != null){
      activity.showErrorWithListener(message, listener);
    }
  }

  protected void showMessageDialog(String message, String text) {
    // Opens the activity's progress dialog, which stopLoading closes via hideProgressDialog.
    if(activity!=null)
      activity.showProgressDialog(message,text);
  }
}
