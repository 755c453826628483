/*
 * A WebView whose constructors swap the given context for one built by createCompatContext: on API
 * 21 and 22 it is a configuration context, and on every other version the context passes through
 * unchanged.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(createCompatContext(context));
    }

    /**
     * The method is static because it runs inside the super(...) argument, before the instance
     * exists.
     */
    private static Context createCompatContext(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // On API 21-22 the WebView gets a context with a fresh configuration
            Configuration configuration = new Configuration();
            return context.createConfigurationContext(configuration);
        } else {
            return context;
        }
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
    }

}
