/*
 * Gson model of a service link in which only kind and link have getters. link defaults to "", so
 * getLink returns an empty string when the JSON omits it.
 */
package velvitro.reader.main.model.network.dto;

import com.google.gson.annotations.SerializedName;

public class ServiceLink {

    @SerializedName("id")
    private Integer id;


    @SerializedName("hostId")
    private Integer hostId;


    @SerializedName("name")
    private String name;

    @SerializedName("kind")
    private String kind;

    @SerializedName("order")
    private Integer order;

    @SerializedName("withLocale")
    private Object withLocale;

    @SerializedName("link")
    private String link = "";

    public String getKind() {
        return kind;
    }

    public String getLink() {
        return link;
    }
}
