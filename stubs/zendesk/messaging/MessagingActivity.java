// Stand-in for Zendesk Messaging SDK's MessagingActivity (not served by any registry here): only its builder.
package zendesk.messaging;

public final class MessagingActivity {
    public static MessagingConfiguration.Builder builder() {
        return new MessagingConfiguration.Builder();
    }
}
