package velvitro.reader.onboarding.model.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionResponse {
    @SerializedName("questionId")
    int questionId;
    @SerializedName("response")
    ArrayList<String> response;

    public ArrayList<String> getResponse() {
        if (response == null) {
            response = new ArrayList<>();
        }
        return response;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setResponse(ArrayList<String> response) {
        this.response = response;
    }
}
