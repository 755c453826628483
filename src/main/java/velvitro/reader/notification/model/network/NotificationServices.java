package velvitro.reader.notification.model.network;

import java.util.List;

import rx.Single;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NotificationServices {

  @GET("/opac/api/v2/patrons/{patronID}/notifications")
  Single<List<Object>> getNotificationList(@Path("patronID") String patronID);

  @GET("/opac/api/v2/patrons/{patronID}/notifications/unread")
  Single<List<Object>> getNotificationUnreadList(@Path("patronID") String patronID);

  @POST("/opac/api/v2/patrons/{patronID}/notifications/{notificationID}/read")
  Single<Void> postNotificationRead(
      @Path("patronID") String patronID, @Path("notificationID") String notificationId);

  @DELETE("/opac/api/v2/patrons/{patronID}/notifications/{notificationID}")
  Single<Void> deleteNotification(
      @Path("patronID") String patronID, @Path("notificationID") String notificationId);
}
