/*
 * Turns a view click into a call on one callback, tagged with the number given at construction, so
 * a single ClickCallback can serve many views and tell them apart by that number.
 */
package app.generated.callback;

public final class CallbackListener implements android.view.View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;
    public CallbackListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
