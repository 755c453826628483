package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import rx.android.schedulers.AndroidSchedulers;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.signUp.model.network.RegisterApi;
import velvitro.reader.utils.PreferenceStore;

public class ValidateCodeFragment extends BaseFragment {

  @BindView(R.id.editPromoCode)
  AppCompatEditText editPromoCode;

  @BindView(R.id.footerLogin)
  AppCompatTextView footerLogin;

  @OnClick(R.id.button_validate_promo_code)
  public void onValidateClick(View view) {
    String code = editPromoCode.getText() == null ? "" : editPromoCode.getText().toString().trim();
    if (code.isEmpty()) return;
    new RegisterApi(PreferenceStore.getInstance().getClientLibrary()).createRegisterService().getValidateCode(code)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(valid -> ((SignUpView) requireActivity()).hideValidateCode(),
            error -> showErrorMessage(getString(R.string.SIGNUP_PROMOCODE_WRONG_CODE)));
  }
}
