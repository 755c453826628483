/*
 * Builds the intent that opens DeactivateActivity once, at construction, with the activations JSON
 * under the key that activity reads; start then sends it.
 */
package velvitro.reader.deactivateDevice.view.launcher;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.deactivateDevice.view.DeactivateActivity;

public class DeactivateActivityLauncher {

    private final Intent intent;
    private final AppCompatActivity context;

    public DeactivateActivityLauncher(final AppCompatActivity context, final String jsonList) {

        this.context = context;
        intent = new Intent(context, DeactivateActivity.class);
        intent.putExtra("bundle_list_activation", jsonList);
        // Brings an existing DeactivateActivity in the task to the front instead of stacking a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    public void start() {
        context.startActivity(intent);
    }

}
