// Stand-in for Zendesk Chat SDK's Chat (not served by any registry here): no chat service, init only logs.
package zendesk.chat;

import android.content.Context;
import android.util.Log;

public final class Chat {
    public static final Chat INSTANCE = new Chat();

    /**
     * Context and account key are ignored here, whereas the real SDK sets up chat with them.
     */
    public void init(Context context, String accountKey) {
        Log.i("ZendeskChat", "chat service not available");
    }
}
