package velvitro.reader.main.view.intent;

import android.app.Activity;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

/** After sign-in and device activation: the main screen, as the only screen of the task. */
public class ActivateAccountIntent extends Intent {

    private final Activity activity;

    public ActivateAccountIntent(Activity activity) {
        super(activity, MainActivity.class);
        this.activity = activity;
        // CLEAR_TASK only works together with NEW_TASK. It drops every screen of the current task,
        // so Back cannot return to the sign-in screens.
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public void start() {
        activity.startActivity(this);
    }
}
