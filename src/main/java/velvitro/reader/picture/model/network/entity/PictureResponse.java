/*
 * Reply to a picture upload; Gson fills url from the JSON field of that name.
 */
package velvitro.reader.picture.model.network.entity;

import com.google.gson.annotations.SerializedName;

public class PictureResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
