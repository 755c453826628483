package velvitro.reader.logIn.view;

import java.util.List;

import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginConfig;
import velvitro.reader.logIn.model.network.response.ActiveDevice;
import velvitro.reader.main.model.network.dto.NetworkConfiguration;

public interface LoginView {
    void openUrl(String url);

    void onAccountActivated();

    void updateLibrarySelection();

    void showRegisterOption();

    void showRegisterButtonAsync();

    void setLibraryName(String name);

    String getUsername();

    String getPassword();

    void setLibraries(List<ClientLibrary> list);

    void setLoginOptions(boolean hasLogin, List<NetworkConfiguration.LibraryOption> list);

    void showForgotPasswordOption();

    void showForgotPasswordButtonAsync();

    void showLoading();

    void hideLoading();

    void hideLoadingIndicator();

    void showError(String message);

    void setTermsVisible(boolean visible);

    boolean isTermsChecked();

    void acceptTerms();

    void showTermsNotAcceptedDialog();

    void setPassword(String password);

    void showRedirectDialog(String messageDialog, String url);

    void setRegisterFallback(String registerUrl);

    void openIntroduction();

    void onSupportAvailable(boolean available);

    void showLoginProgress();

    void showCredentials();

    void hideCredentials();

    void hideLoginOptions();

    void setUsername(String username);

    void onLoginConfigLoaded(LoginConfig config);

    void onLoginError(String message);

    void onRedirectRequired(String redirectMessage);

    void onMaxDevicesError(List<ActiveDevice> activeDevices);

    void showMaxDevices();

    boolean isInputValid();
}
