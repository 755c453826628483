/*
 * Gson model of one form section with its list of FormQuestion entries. Every field carries
 * @Expose, and the class has only getters, so its values come from deserialization alone.
 */
package velvitro.reader.main.model.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormSection {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Uses the same "formResponseDTOList" key as the nested list in FormQuestion.
     */
    @Expose
    @SerializedName("formResponseDTOList")
    private List<FormQuestion> formResponses;

    @Expose
    @SerializedName("multiple")
    private boolean multiple;

    public String getDescription() {
        return description;
    }

    public List<FormQuestion> getFormResponses() {
        return formResponses;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isMultiple() {
        return multiple;
    }
}
