/*
 * Wrapper for a JSON object whose audiobook key holds the metadata.
 */
package velvitro.reader.findaway.model.network.response;

import com.google.gson.annotations.SerializedName;

public class AudiobookResponse {
    @SerializedName("audiobook")
    public AudiobookInfo audiobook;
}
