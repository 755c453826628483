package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.base.view.BaseFragment;

public class ValidateCodeFragment extends BaseFragment {

  @BindView
  AppCompatEditText editPromoCode;

  @BindView
  AppCompatTextView footerLogin;

  @OnClick
  public void onValidateClick(View view) {
    throw null;
  }
}
