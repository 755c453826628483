package velvitro.reader.recoverPass.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.base.ui.BaseActivity;

import app.feature.recoverpass.presenter.RecoverPassPresenter;

import velvitro.reader.logIn.view.LoginView2;

public class RecoverPassActivity extends BaseActivity implements LoginView2
{

    @BindView(R.id.editIdentifier)
    AppCompatEditText editIdentifier;

    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindString(R.string.LOGIN_RECOVERPASS_TITLE)
    String titleApp;


    private RecoverPassPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recover_pass);
        ButterKnife.bind(this);

        presenter = new RecoverPassPresenter(this);

        setActionBarTitle(titleApp, true);

    }

    @Override
    public void showRecoverPassSent() {
        hideLoading();
        showDialog(R.string.LOGIN_RECOVERPASS_EMAIL_SENT_TITLE,
                R.string.LOGIN_RECOVERPASS_EMAIL_SENT,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog,which)-> dismissAndFinish(dialog,which));


    }

    @Override
    public void showRecoverPassError(String error) {
        hideLoading();
        if (error.contains("RESULT_ERROR_HAS_RECUERDO_RECIENTE")) {
           showErrorMessage(getString(R.string.LOGIN_RECOVERPASS_EMAIL_SENT_TITLE));
        } else if (error.contains("RESULT_ERROR_USUARIO_NOT_FOUND")) {
            showErrorMessage(getString(R.string.LOGIN_RECOVERPASS_ERROR_USERNOTFOUND));

        }
    }

    private void dismissAndFinish(DialogInterface dialog, int which) {
        dialog.dismiss();

        finish();
    }


    public void showLoading() {
        mLoadingView.post(()->showLoadingView());
    }

    @OnClick
    public void onClick(View view) {

        if(editIdentifier.getText()!=null && !editIdentifier.getText().toString().isEmpty()) {
            showLoading();

            presenter.sendRecoverPass(editIdentifier.getText().toString());
        }
    }


    public void hideLoading() {
        mLoadingView.post(()->hideLoadingView());
    }


    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

}
