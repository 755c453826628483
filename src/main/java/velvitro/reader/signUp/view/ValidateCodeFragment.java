/*
 * Takes a promotional code from the user, checks it with the registration service, and on success
 * passes it to the host activity, which must implement SignUpView, or otherwise shows an error.
 * The layout is inflated and bound before any click arrives, and the pending check is cancelled
 * when the view is torn down.
 */
package velvitro.reader.signUp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.signUp.model.network.RegisterApi;
import velvitro.reader.utils.PreferenceStore;

public class ValidateCodeFragment extends BaseFragment {

  @BindView(R.id.editPromoCode)
  AppCompatEditText editPromoCode;

  @BindView(R.id.footerLogin)
  AppCompatTextView footerLogin;

  private Subscription validation;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_promotional_code, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.button_validate_promo_code)
  public void onValidateClick(View view) {
    // Null text counts as empty, and whitespace is trimmed, so "  AB12 " is sent as "AB12".
    String code = editPromoCode.getText() == null ? "" : editPromoCode.getText().toString().trim();
    // Blank input sends no request and shows no error.
    if (code.isEmpty()) return;
    // Results arrive on the main thread for the UI and activity calls, and any emitted value
    // counts as success.
    validation = new RegisterApi(PreferenceStore.getInstance().getClientLibrary()).createRegisterService().getValidateCode(code)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(valid -> ((SignUpView) requireActivity()).onCodeValidated(code),
            error -> showErrorMessage(getString(R.string.SIGNUP_PROMOCODE_WRONG_CODE)));
  }

  @Override
  public void onDestroyView() {
    // Unsubscribing keeps callbacks from reaching this fragment after its views are gone.
    if (validation != null) validation.unsubscribe();
    super.onDestroyView();
  }
}
