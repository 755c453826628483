package velvitro.reader.utils.widgets;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import es.velvitro.edutecarm.R;

/** The app's alert-dialog builder: AlertDialog.Builder with the app's dialog style. */
public class LoadingWidget extends AlertDialog.Builder {

    public LoadingWidget(Context context) {
        // Every dialog built this way takes the DialogStyle theme.
        super(context, R.style.DialogStyle);
    }
}
