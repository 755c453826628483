package velvitro.reader.onboarding.view;

import java.util.List;

import velvitro.reader.main.model.network.dto.FormSection;

public interface OnBoardingView {
    void showUserName(String userName);

    void finishWithOk();

    void showIntro();

    void hidePageCounter();

    void hideProgress();

    void hideQuestions();

    void finishWithCancel();

    void showPageCounter();

    void hideIntro();

    void showQuestions(List<FormSection> sections);

    void showProgress();

    void showError();
}
