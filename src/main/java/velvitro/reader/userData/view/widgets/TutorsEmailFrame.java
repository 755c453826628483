/*
 * Builds a vertical column of e-mail fields from the addresses in PreferenceStore, with the add
 * button always last. It writes the list back only when validateEmails finds every non-blank entry
 * well formed. init must be called before the frame is used, and it rebuilds everything, so
 * calling it again discards unsaved typing. The fields list mirrors the field views in their
 * order.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.userData.view.TutorsCallback;
import velvitro.reader.utils.PasswordValidator;
import velvitro.reader.utils.PreferenceStore;

/** The e-mails of the patron's tutors: one field each, a button to add one; valid e-mails are kept. */
public class TutorsEmailFrame extends LinearLayout implements TutorsCallback {

    private final List<TextInputLayout> fields = new ArrayList<>();

    public TutorsEmailFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the kept e-mails (or one empty field) and the button that adds a field. */
    public void init(View root) {
        removeAllViews();
        fields.clear();
        for (String email : PreferenceStore.getInstance().getTutorEmails()) addField(email);
        // With no saved addresses one blank field is shown, so the patron always has somewhere to
        // type.
        if (fields.isEmpty()) addField("");
        AppCompatButton add = new AppCompatButton(getContext());
        add.setText(R.string.USER_DATA_ADD_TUTOR);
        add.setOnClickListener(v -> onTutorsAction());
        addView(add);
    }

    private void addField(String email) {
        TextInputLayout field = new TextInputLayout(getContext());
        EditText edit = new EditText(field.getContext());
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        edit.setText(email);
        field.setHint(getContext().getString(R.string.USER_DATA_TUTOR_EMAIL));
        field.addView(edit);
        // Inserting at fields.size() puts the new field after the existing ones but before the add
        // button, which sits last.
        addView(field, fields.size());
        fields.add(field);
    }

    @Override
    public void onTutorsAction() {
        addField("");
    }

    /** True when every e-mail typed is valid; then they are kept as the patron's tutors. */
    public boolean validateEmails() {
        List<String> emails = new ArrayList<>();
        boolean valid = true;
        for (TextInputLayout field : fields) {
            String email = field.getEditText().getText().toString().trim();
            // A blank field counts as valid and is not saved, so an all-blank form passes and
            // stores an empty list.
            boolean ok = email.isEmpty() || PasswordValidator.isValidEmail(email);
            field.setError(ok ? null : getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
            // Every field is checked even after a failure, so each bad entry gets its error shown.
            valid &= ok;
            if (!email.isEmpty()) emails.add(email);
        }
        if (valid) PreferenceStore.getInstance().setTutorEmails(emails);
        return valid;
    }
}
