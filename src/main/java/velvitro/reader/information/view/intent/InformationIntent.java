/*
 * Builds an explicit launch of InformationActivity carrying the requested MenuItem2's getValue()
 * as the load-type extra. An inner Intent does the work, and start launches that inner intent
 * rather than this object. FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance forward
 * instead of creating a new one.
 */
package velvitro.reader.information.view.intent;

import android.content.Context;
import android.content.Intent;

import app.navigation.menu.MenuItem2;

import velvitro.reader.information.view.InformationActivity;

public class InformationIntent extends Intent {

    private Context context;
    private Intent intent;

    public InformationIntent(Context context, MenuItem2 informationLoadType){
        this.context = context;
        this.intent = new Intent(context, InformationActivity.class);
        this.intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.intent.putExtra(InformationActivity.EXTRA_INFORMATION_LOAD_TYPE, informationLoadType.getValue());
    }

    public void start(){
        this.context.startActivity(this.intent);
    }
}
