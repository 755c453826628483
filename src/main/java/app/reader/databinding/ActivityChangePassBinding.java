/*
 * Abstract data-binding base for the change-password layout. The views from the layout are handed
 * in by a subclass's constructor and kept as public final fields. The bound ChangePassViewModel
 * sits in a protected field that only the subclass's setViewModel implementation fills. inflate is
 * the entry point; it lets the data binding library pick the concrete subclass for the layout.
 */
package app.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class ActivityChangePassBinding extends ViewDataBinding {
    public final com.google.android.material.textfield.TextInputLayout userInfo;
    public final com.google.android.material.textfield.TextInputEditText userName;
    public final com.google.android.material.textfield.TextInputEditText currentPassword;
    public final com.google.android.material.textfield.TextInputLayout newPasswordLayout;
    public final com.google.android.material.textfield.TextInputEditText newPassword;
    public final com.google.android.material.textfield.TextInputLayout confirmPasswordLayout;
    public final com.google.android.material.textfield.TextInputEditText confirmPassword;
    public final velvitro.reader.utils.widgets.ButtonView submitButton;
    public final android.widget.ProgressBar progressBar;
    /**
     * Null until setViewModel is called; getViewModel only reads it back.
     */
    protected velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel viewModel;
    public velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel viewModel);

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the binding
     * tracks; the views are looked up by the subclass before this call.
     */
    protected ActivityChangePassBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.textfield.TextInputLayout userInfo, com.google.android.material.textfield.TextInputEditText userName, com.google.android.material.textfield.TextInputEditText currentPassword, com.google.android.material.textfield.TextInputLayout newPasswordLayout, com.google.android.material.textfield.TextInputEditText newPassword, com.google.android.material.textfield.TextInputLayout confirmPasswordLayout, com.google.android.material.textfield.TextInputEditText confirmPassword, velvitro.reader.utils.widgets.ButtonView submitButton, android.widget.ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.userInfo = userInfo;
        this.userName = userName;
        this.currentPassword = currentPassword;
        this.newPasswordLayout = newPasswordLayout;
        this.newPassword = newPassword;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.confirmPassword = confirmPassword;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
    }

    /**
     * Inflates R.layout.activity_changed_pass with no parent and without attaching. The data
     * binding library picks the concrete subclass matching that layout.
     */
    public static ActivityChangePassBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_changed_pass, null, false, DataBindingUtil.getDefaultComponent());
    }
}
