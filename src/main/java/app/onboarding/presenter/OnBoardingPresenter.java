/*
 * Drives the onboarding screen. loadScreen shows the configured sections and builds one empty
 * answer per section, in the same order, so a page index selects both a section and its answer.
 * updateAnswers fills answers page by page, submit sends them all, and skipOnboarding reports a
 * skip. loadScreen must run before hasAnswers or updateAnswers, because the answer list starts
 * empty.
 */
package app.onboarding.presenter;

import app.onboarding.api.OnBoardingSender;
import app.onboarding.api.SkipSender;
import app.onboarding.api.UserSession;

import java.util.ArrayList;

import velvitro.reader.main.model.network.dto.FormSection;
import velvitro.reader.onboarding.model.network.dto.QuestionResponse;
import velvitro.reader.onboarding.view.OnBoardingView;

public class OnBoardingPresenter {

    private final OnBoardingView view;
    private final UserSession userSession;
    private final OnBoardingSender onBoardingApi;
    private final SkipSender skipSender;

    /**
     * One QuestionResponse per section, indexed by page, and rebuilt on each loadAnswers call.
     */
    private final ArrayList<QuestionResponse> answers;

    public OnBoardingPresenter(OnBoardingView view) {
        this.answers = new ArrayList<>();
        this.view = view;
        this.userSession = new UserSession();
        this.onBoardingApi = new OnBoardingSender();
        this.skipSender = new SkipSender();
    }

    private void loadAnswers() {
        answers.clear();

        // Each answer carries only its section id until updateAnswers sets a response list.
        for (FormSection section : userSession.getAccount().getSections()) {
            QuestionResponse answer = new QuestionResponse();
            answer.setQuestionId(section.getId());
            answers.add(answer);
        }
    }

    public void submit() {
        answers.toString();
        onBoardingApi.sendResponses(userSession.getPatronId(), answers, new OnBoardingSender.ResponsesCallback() {

            @Override
            public void onSuccess() {
                // Only a 2xx reply closes the screen as accepted. Any failure shows a generic
                // error, and the message is not passed on.
                view.finishWithOk();
            }

            @Override
            public void onError(String error) {
                view.showError();
            }
        });
    }

    public void loadScreen() {
        view.hideIntro();
        view.showPageCounter();
        view.showProgress();
        view.showQuestions(userSession.getAccount().getSections());
        loadAnswers();
    }

    public boolean hasAnswers(int pageIndex) {
        // True once at least one choice has been stored for that page through updateAnswers.
        return answers.get(pageIndex).getResponse().size() > 0;
    }

    /**
     * Returns the section's multiple flag for that page.
     */
    public boolean isFinished(int pageIndex) {
        return userSession.getAccount().getSections().get(pageIndex).isMultiple();
    }

    public void showSummary() {
        view.showUserName(userSession.getPatronName());
        view.hideQuestions();
        view.hidePageCounter();
        view.hideProgress();
        view.showIntro();
    }

    public void updateAnswers(int page, ArrayList<String> answer) {
        answers.get(page).setResponse(answer);
    }

    public void skipOnboarding() {
        skipSender.sendSkip(userSession.getPatronId(), new SkipSender.SkipCallback() {

            @Override
            public void onSuccess() {
                view.finishWithCancel();
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}
