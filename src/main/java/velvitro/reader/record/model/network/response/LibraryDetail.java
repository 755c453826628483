/*
 * Gson model naming one library, kept Serializable for passing between screens.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A library that holds copies of a record. */
public class LibraryDetail implements Serializable {
    @SerializedName("libraryId") private String libraryId;
    @SerializedName("libraryName") private String libraryName;

    /**
     * An absent id reads as an empty string, never null.
     */
    public String getLibraryId() { return libraryId == null ? "" : libraryId; }

    public String getLibraryName() { return libraryName; }
}
