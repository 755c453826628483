/*
 * Gson model of one form question or answer option, where formResponses holds nested entries of
 * the same type. Questions and their responses therefore share one class. isMultiple and
 * isMultipleSelection both read the same multiple flag.
 */
package velvitro.reader.main.model.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormQuestion {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("text")
    private String text;

    @SerializedName("formResponseDTOList")
    private List<FormQuestion> formResponses;

    @Expose
    private boolean multiple;

    public List<FormQuestion> getFormResponses() {
        return formResponses;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public String getText() {
        return text;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isMultipleSelection() {
        return multiple;
    }

    public void setFormResponses(List<FormQuestion> formResponses) {
        this.formResponses = formResponses;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setMultiple(boolean isMultiple) {
        this.multiple = isMultiple;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
