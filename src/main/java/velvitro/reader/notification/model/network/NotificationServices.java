package velvitro.reader.notification.model.network;

import java.util.List;

import m.i_2;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NotificationServices {

  @GET("/opac/api/v2/patrons/{patronID}/notifications")
  i_2<List<Object>> getNotificationList(@Path("patronID") String patronID);

  @GET("/opac/api/v2/patrons/{patronID}/notifications/unread")
  i_2<List<Object>> getNotificationUnreadList(@Path("patronID") String patronID);

  @POST("/opac/api/v2/patrons/{patronID}/notifications/{notificationID}/read")
  i_2<Void> postNotificationRead(
      @Path("patronID") String patronID, @Path("notificationID") String notificationId);

  @DELETE("/opac/api/v2/patrons/{patronID}/notifications/{notificationID}")
  i_2<Void> deleteNotification(
      @Path("patronID") String patronID, @Path("notificationID") String notificationId);
}
