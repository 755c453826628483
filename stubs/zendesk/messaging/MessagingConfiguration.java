// Stand-in for Zendesk Messaging SDK's MessagingConfiguration (not served by any registry here): no chat opens.
package zendesk.messaging;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;
import java.util.List;

public final class MessagingConfiguration {
    public static final class Builder {
        private List<Engine> engines;

        public Builder withEngines(Engine... engines) {
            this.engines = Arrays.asList(engines);
            return this;
        }

        /**
         * Configurations are ignored, unlike the real SDK.
         */
        public void show(Context context, Object... configurations) {
            Log.i("ZendeskMessaging", "chat not available (" + engines + ")");
        }
    }
}
