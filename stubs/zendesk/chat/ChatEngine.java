// Stand-in for Zendesk Chat SDK's ChatEngine (not served by any registry here).
package zendesk.chat;

import zendesk.messaging.Engine;

public final class ChatEngine implements Engine {
    public static Engine engine() {
        return new ChatEngine();
    }
}
