/*
 * Reads the onboarding configuration and the current user's id and name from the shared preference
 * store on every call, keeping no state of its own.
 */
package app.onboarding.api;

import velvitro.reader.main.model.network.dto.FormSection;
import velvitro.reader.main.model.network.dto.config.OnboardingConfig;
import velvitro.reader.utils.PreferenceStore;

public class UserSession {

    public OnboardingConfig getAccount() {
        return PreferenceStore.getInstance().getConfiguration().getOnboarding();
    }

    /**
     * section is an index into the configured onboarding sections, in configuration order.
     */
    public FormSection getResponse(int section) {
        return PreferenceStore.getInstance().getConfiguration().getOnboarding().getSections().get(section);
    }

    public String getPatronId() {
        return PreferenceStore.getInstance().getUserId();
    }

    public String getPatronName() {
        return PreferenceStore.getInstance().getUserName();
    }
}
