package velvitro.reader.main.model.network.response.signup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A field of the library's sign-up form: its type, label and, for choices, its options. */
public class SignUpSection {

    /** A choice of a field; {@code parent} ties it to the value chosen in the field before (a town to its province). */
    public static class SignUpOption {
        @SerializedName("value")
        private String value;
        @SerializedName("name")
        private String name;
        @SerializedName("parent")
        private String parent;

        public String getValue() {
            return value;
        }

        public String getParent() {
            return parent;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("required")
    private boolean required;
    @SerializedName("value")
    private String value;
    @SerializedName("options")
    private List<SignUpOption> options;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isRequired() {
        return required;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public List<SignUpOption> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }
}
