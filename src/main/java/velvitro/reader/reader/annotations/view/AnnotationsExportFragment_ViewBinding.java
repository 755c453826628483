/*
 * ButterKnife.bind finds this class by name for the export dialog; its constructor assigns the
 * five view fields and attaches the listeners the dialog declares with OnClick and
 * OnCheckedChanged. Every lookup throws if its id is absent from the layout.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class AnnotationsExportFragment_ViewBinding implements Unbinder {

    public AnnotationsExportFragment_ViewBinding(final AnnotationsExportFragment fragmetn, final View source) {
        fragmetn.rgFormat = Utils.findRequiredViewAsType(source, R.id.rgFormat, "field 'rgFormat'", RadioGroup.class);
        fragmetn.rbDevice = Utils.findRequiredViewAsType(source, R.id.rbDevice, "field 'rbDevice'", RadioButton.class);

        // rbEmail is looked up once and serves both as the field and as the source of check
        // changes, which call emailChecked with the button and its new state so the email field
        // shows or hides.
        View view = Utils.findRequiredView(source, R.id.rbEmail, "field 'rbEmail' and method 'emailChecked'");
        fragmetn.rbEmail = Utils.castView(view, R.id.rbEmail, "field 'rbEmail'", RadioButton.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                fragmetn.emailChecked(p0, p1);
            }
        });
        fragmetn.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", AppCompatEditText.class);
        fragmetn.loadinView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadinView'", ProgressBar.class);

        // Export and cancel share onClick, which tells them apart by view id; the debouncing
        // listener drops further clicks posted before the first one has been handled.
        Utils.findRequiredView(source, R.id.btnExport, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                fragmetn.onClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                fragmetn.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
