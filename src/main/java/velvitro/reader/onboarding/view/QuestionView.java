package velvitro.reader.onboarding.view;

import java.util.ArrayList;

public interface QuestionView {
    void hideDescription();

    void setQuestion(String question);

    void showDescription(String description);

    void setResponseType(String responseType);

    void notifyAnswerChanged(int currentPosition, ArrayList<String> results, boolean sectionFinished);
}
