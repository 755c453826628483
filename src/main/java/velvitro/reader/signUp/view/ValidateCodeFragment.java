package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.base.view.BaseFragment;

public class ValidateCodeFragment extends BaseFragment {

  @BindView(es.velvitro.edutecarm.R.id.editPromoCode)
  AppCompatEditText editPromoCode;

  @BindView(es.velvitro.edutecarm.R.id.footerLogin)
  AppCompatTextView footerLogin;

  @OnClick(es.velvitro.edutecarm.R.id.button_validate_promo_code)
  public void onValidateClick(View view) {
    throw null;
  }
}
