/*
 * Abstract binding for the fragment_otk_web_view layout. It holds a web view inside a
 * swipe-to-refresh layout and its container, plus a loading overlay with a progress bar and a
 * status container. It stores only the view references passed in by the concrete subclass and
 * binds no data. inflate gets that subclass from the data-binding framework.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import es.velvitro.edutecarm.R;

import velvitro.reader.otk.view.webview.OtkWebview;

public abstract class ReaderWebBinding extends ViewDataBinding {

  @NonNull public final FrameLayout loadingLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final FrameLayout statusContainer;

  @NonNull public final SwipeRefreshLayout swipeRefresh;

  @NonNull public final FrameLayout webViewContainer;

  @NonNull public final OtkWebview webview;

  /**
   * Views arrive already resolved and cast. _localFieldCount goes to the base class to set the
   * size of its observed-field table.
   */
  protected ReaderWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingLayout, ProgressBar progressBar, FrameLayout statusContainer,
      SwipeRefreshLayout swipeRefresh, FrameLayout webViewContainer, OtkWebview webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.statusContainer = statusContainer;
    this.swipeRefresh = swipeRefresh;
    this.webViewContainer = webViewContainer;
    this.webview = webview;
  }

  @NonNull
  public static ReaderWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the framework's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null and is passed straight to inflateInternal. When attachToRoot is true
    // the inflated view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otk_web_view, root, attachToRoot, component);
  }
}
