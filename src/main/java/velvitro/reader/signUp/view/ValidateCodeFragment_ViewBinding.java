/*
 * Binds the fragment's code field and footer to views in the inflated form and sends
 * validate-button clicks to onValidateClick. A missing view, or one of the wrong type, fails at
 * bind time.
 */
package velvitro.reader.signUp.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class ValidateCodeFragment_ViewBinding implements Unbinder {

  public ValidateCodeFragment_ViewBinding(ValidateCodeFragment target, View source) {
    target.editPromoCode = Utils.findRequiredViewAsType(source, R.id.editPromoCode, "field 'editPromoCode'", AppCompatEditText.class);

    target.footerLogin = Utils.findRequiredViewAsType(source, R.id.footerLogin, "field 'footerLogin'", AppCompatTextView.class);

    // The validate button has no field, so it is looked up only to attach the debounced click
    // handler.
    View view = Utils.findRequiredView(source, R.id.button_validate_promo_code, "method 'onValidateClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
