/*
 * Wires both dialog buttons to TutorsDialogFragment.onClick through ButterKnife's debouncing
 * listener, which ignores repeat taps until the main thread re-enables clicks. findRequiredView
 * throws if either id is missing from the inflated view. unbind does nothing, so both listeners
 * stay attached and keep calling the captured target.
 */
package velvitro.reader.userData.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class TutorsDialogFragment_ViewBinding implements Unbinder {
    public TutorsDialogFragment_ViewBinding(final TutorsDialogFragment target, View source) {
        Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        Utils.findRequiredView(source, R.id.btnRemember, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    public void unbind() {

    }
}
