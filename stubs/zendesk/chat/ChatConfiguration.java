// Stand-in for Zendesk Chat SDK's ChatConfiguration (not served by any registry here).
package zendesk.chat;

public final class ChatConfiguration {
    public final boolean preChatForm, offlineForm, agentAvailability;

    private ChatConfiguration(Builder b) {
        preChatForm = b.preChatForm;
        offlineForm = b.offlineForm;
        agentAvailability = b.agentAvailability;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Options that are never set stay false in this stub, whereas Zendesk's builder enables
         * them by default.
         */
        private boolean preChatForm, offlineForm, agentAvailability;

        public Builder withPreChatFormEnabled(boolean v) { preChatForm = v; return this; }
        public Builder withOfflineFormEnabled(boolean v) { offlineForm = v; return this; }
        public Builder withAgentAvailabilityEnabled(boolean v) { agentAvailability = v; return this; }
        public ChatConfiguration build() { return new ChatConfiguration(this); }
    }
}
