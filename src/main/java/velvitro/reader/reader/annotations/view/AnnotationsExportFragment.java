package velvitro.reader.reader.annotations.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

public class AnnotationsExportFragment extends androidx.fragment.app.DialogFragment {

    @BindView(R.id.rgFormat)
    RadioGroup rgFormat;
    @BindView(R.id.rbDevice)
    RadioButton rbDevice;
    @BindView(R.id.rbEmail)
    RadioButton rbEmail;
    @BindView(R.id.edEmail)
    AppCompatEditText edEmail;
    @BindView(R.id.loading_view)
    ProgressBar loadinView;

    @OnClick({ R.id.btnExport, R.id.btnCancel })
    public void onClick(final View view) {
        throw null;
    }

    @OnCheckedChanged(R.id.rbEmail)
    void emailChecked(final CompoundButton button, final boolean checked) {
        throw null;
    }
}
