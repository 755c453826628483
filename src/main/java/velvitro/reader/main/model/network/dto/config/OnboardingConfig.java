package velvitro.reader.main.model.network.dto.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.main.model.network.dto.FormSection;

/** The library's onboarding questionnaire: its sections of questions. */
public class OnboardingConfig {

    @SerializedName("sections")
    private List<FormSection> sections;

    public List<FormSection> getSections() {
        return sections == null ? new ArrayList<>() : sections;
    }
}
