/*
 * Holds one score line: a point value, an amount and a subtotal taken from the JSON, plus a label
 * set separately.
 */
package velvitro.reader.gamification.model.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreDetail {

    /**
     * This field has no Gson annotations, so the label comes through setLabel rather than from the
     * JSON.
     */
    private String label;

    @Expose
    @SerializedName("value")
    private int value;

    @Expose
    @SerializedName("amount")
    private int amount;

    @Expose
    @SerializedName("subtotal")
    private int subtotal;

    /**
     * Stores the three numbers as given; subtotal is not derived from value and amount.
     */
    public ScoreDetail(int value, int amount, int subtotal) {
        this.value = value;
        this.amount = amount;
        this.subtotal = subtotal;
    }

    public int getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public int getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
