/*
 * Ignores clicks that arrive while an earlier click is still being handled. It uses one static
 * flag shared by every instance, so a click on any view blocks all these listeners until that
 * view's message queue runs the re-enable runnable.
 */
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    public DebouncingOnClickListener() {
    }

    public abstract void doClick(View view);

    // Further clicks are ignored until the posted runnable has re-enabled them.
    @Override
    public final void onClick(View view) {
        if (enabled) {
            enabled = false;
            // Queued before doClick, so the flag is reset on a later queue pass.
            view.post(ENABLE_AGAIN);
            this.doClick(view);
        }

    }
}
