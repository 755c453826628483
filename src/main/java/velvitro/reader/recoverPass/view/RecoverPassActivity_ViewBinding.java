/*
 * Binds RecoverPassActivity to its layout: looks up the identifier field and loading view in the
 * source view, routes send-button clicks to onClick, and loads the title string from resources.
 */
package velvitro.reader.recoverPass.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class RecoverPassActivity_ViewBinding implements Unbinder {

    private RecoverPassActivity target;

    public RecoverPassActivity_ViewBinding(final RecoverPassActivity target, View source) {
        this.target = target;
        target.editIdentifier = Utils.findRequiredViewAsType(source, R.id.editIdentifier, "field 'editIdentifier'", AppCompatEditText.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        // The send button is looked up only to attach the listener; the activity keeps no field
        // for it.
        View view = Utils.findRequiredView(source, R.id.btnSend, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        target.titleApp = res.getString(R.string.LOGIN_RECOVERPASS_TITLE);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.editIdentifier = null;
        target.mLoadingView = null;
        target = null;
    }
}
