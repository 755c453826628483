package velvitro.reader.onboarding.model.network;

import java.util.List;

import rx.Single;

import org.json.JSONObject;

import velvitro.reader.onboarding.model.network.dto.QuestionResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OnBoardingService {

    @POST("/opac/api/v2/patrons/{userId}/responses")
    Single<Response<List<QuestionResponse>>> postSendResponse(@Path("userId") String userId, @Body List<QuestionResponse> questionsResponses);

    @POST("/opac/api/v2/patrons/{userId}/responses/skip")
    Single<Response<JSONObject>> postSkipResponse(@Path("userId") String userId);
}
