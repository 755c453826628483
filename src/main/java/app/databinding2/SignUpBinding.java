/*
 * Base binding for the activity_sign_up layout, offering inflate entry points and a slot for a
 * SignUpViewModel while leaving setViewModel to subclasses. The constructor passes only the root
 * and the field count to ViewDataBinding. No view fields are declared, so callers reach the views
 * through getRoot().
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel;

public abstract class SignUpBinding extends ViewDataBinding {

  protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBoxTermsAndConditions checkBoxAcceptHabeasData, NestedScrollView scroller,
      FragmentContainerView fragments, AppCompatTextView loginRedirect,
      FrameLayout registerContainer, ButtonView register, RecyclerView spinnerDocumentType,
      SpinnerWithTitle spinnerWithTitleCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root comes back detached and its layout
    // params are not resolved against a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Nullable protected SignUpViewModel viewModel;

  @Nullable public SignUpViewModel getViewModel() { return viewModel; }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);
}
