/*
 * Connects SignUpActivity's annotated fields to views in the inflated layout and routes
 * register-button clicks to onClickRegister. Each lookup is required, so a missing id or a view of
 * the wrong type fails at bind time, with the quoted field name in the error. unbind releases
 * nothing.
 */
package velvitro.reader.signUp.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

public class SignUpActivity_ViewBinding implements Unbinder {
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    target.registerFieldsList = Utils.findRequiredViewAsType(source, R.id.register_fields_list, "field 'registerFieldsList'", RecyclerView.class);
    target.progressCircular = Utils.findRequiredView(source, es.velvitro.edutecarm.R.id.progress_circular, "field 'progressCircular'");
    target.registerLibraryList = Utils.findRequiredViewAsType(source, R.id.register_library_list, "field 'registerLibraryList'", SpinnerWithTitle.class);
    target.acceptTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.accept_terms_and_conditions, "field 'acceptTermsAndConditions'", CheckBoxTermsAndConditions.class);
    View view;
    // The register button is fetched once as a plain View, so the same reference serves both the
    // typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onClickRegister'");
    target.registerButton = Utils.castView(view, R.id.register_button, "field 'registerButton'", AppCompatButton.class);
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap calls onClickRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister(v);
      }
    });
    target.footerLogin = Utils.findRequiredViewAsType(source, R.id.footerLogin, "field 'footerLogin'", AppCompatTextView.class);
    target.containerValidateCode = Utils.findRequiredViewAsType(source, R.id.container_validate_code, "field 'containerValidateCode'", FragmentContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
