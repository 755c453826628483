/*
 * Fills the fragment's bound view fields from the inflated root. It attaches text watchers to the
 * new and confirm password fields, adds debounced click listeners to save and cancel, and reads
 * the two title strings from resources. Each findRequired call throws when its id is missing, so
 * the layout must contain every id listed. unbind nulls the view fields and the target reference;
 * the title strings, watchers and listeners stay as they are.
 */
package velvitro.reader.userData.view;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.edutecarm.R;

public class UserDataViewFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    private UserDataViewFragment target;


    /**
     * The anonymous watchers capture the constructor's final target, so they keep calling the
     * fragment even after unbind nulls this field; unbind does not remove them.
     */
    private TextWatcher newPasswordWatcher;
    private TextWatcher confirmPasswordWatcher;

    public UserDataViewFragment_ViewBinding(final UserDataViewFragment target, View source) {
        this.target = target;
        target.mDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvField,
                "field 'mDataRecyclerView'", RecyclerView.class);
        target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_password,
                "field 'editOldPassword'", AppCompatEditText.class);

        // The untyped view is kept so the watcher can be attached to it after castView checks the
        // type.
        View view1 = Utils.findRequiredView(source, R.id.edit_new_password,
                "field 'editNewPassword' and method 'onTextChanged'");
        target.editNewPassword = Utils.castView(view1,R.id.edit_new_password,
                "field 'editNewPassword'", AppCompatEditText.class);
        newPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged forwards; castParam hands the CharSequence to the fragment as
                // an Editable and fails if it is not one, and the before and after callbacks do
                // nothing.
                target.onTextChanged(Utils.castParam(s, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view1).addTextChangedListener(newPasswordWatcher);

        View view2 = Utils.findRequiredView(source, R.id.edit_confirm_new_password, "field 'editConfirmNewPassword' and method 'onTextChangedConfirm'");
        target.editConfirmNewPassword = Utils.castView(view2, R.id.edit_confirm_new_password, "field 'editConfirmNewPassword'", AppCompatEditText.class);
        confirmPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit of the confirmation field, which keeps its mismatch error
                // current as the user types.
                target.onTextChangedConfirm(Utils.castParam(s, "onTextChanged", 0, "onTextChangedConfirm", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view2).addTextChangedListener(confirmPasswordWatcher);

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view,
                "field 'loadingView'", ProgressBar.class);
        target.txtNewPassword = Utils.findRequiredViewAsType(source, R.id.text_new_password,
                "field 'txtNewPassword'", TextInputLayout.class);
        target.textConfirmPassword = Utils.findRequiredViewAsType(source, R.id.text_confirm_password,
                "field 'textConfirmPassword'", TextInputLayout.class);
        target.textCurrentpassword = Utils.findRequiredViewAsType(source, R.id.text_current_password,
                "field 'textCurrentpassword'", TextInputLayout.class);
        target.framePassword = Utils.findRequiredView(source, R.id.framePassword, "field 'framePassword'");
        target.titleTutors = Utils.findRequiredViewAsType(source, R.id.titleTutors, "field 'titleTutors'",
                AppCompatTextView.class);


        target.btnCancel = Utils.findRequiredView(source, R.id.btnCancelData, "field 'btnCancel' and method 'onClick'");
        // Debouncing drops taps that land before the main thread re-enables clicks, so a quick
        // double tap on a button reaches onClick once.
        target.btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.btnSave = Utils.findRequiredView(source, R.id.btnSaveData, "field 'btnSave' and method 'onClick'");
        target.btnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Strings are looked up through the root view's context, the same values the @BindString
        // fields name.
        Resources res = source.getContext().getResources();
        target.mTitleUser = res.getString(R.string.STRING_LABEL_USER_DATA);
        target.mTitlePass = res.getString(R.string.STRING_USER_CONTRASENNA);
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With these nulled, the fragment's null checks, such as the one in onPasswordUpdated,
        // take their fallback path.
        target.mDataRecyclerView = null;
        target.editOldPassword = null;
        target.editNewPassword = null;
        target.editConfirmNewPassword = null;
        target.loadingView = null;
        target.txtNewPassword = null;
        target.textConfirmPassword = null;
        target.textCurrentpassword = null;
        target.framePassword = null;
        target.titleTutors = null;
        target.btnCancel = null;
        target.btnSave = null;
        target = null;
    }


}
