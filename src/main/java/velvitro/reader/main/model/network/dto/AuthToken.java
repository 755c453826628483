/*
 * Gson target for an authentication token: the token string and its expiration time are public,
 * while the id, creation time, library id and user id stay private.
 */
package velvitro.reader.main.model.network.dto;

import com.google.gson.annotations.SerializedName;

public class AuthToken {
    @SerializedName("id")
    private String id;

    @SerializedName("creationTime")
    private long creationTime;

    @SerializedName("libraryId")
    private String libraryId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("expirationTime")
    public long expirationTime;
}
