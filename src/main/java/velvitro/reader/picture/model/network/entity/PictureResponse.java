package velvitro.reader.picture.model.network.entity;

import com.google.gson.annotations.SerializedName;

/** The patron's picture as stored by the server. */
public class PictureResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }
}
