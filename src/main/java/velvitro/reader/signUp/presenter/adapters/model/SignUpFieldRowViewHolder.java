/*
 * Drives one sign-up form row whose layout holds two text fields, a drop-down spinner with an
 * extra text box, and a searchable spinner, showing only the views that the row's InputType needs.
 * A caller first feeds addOptions and setDefaultPosition, then calls setFieldType, which resets
 * the views and picks a mode: plain text, masked text with a confirmation box, calendar, file
 * picker, spinner or searchable list. Typing, focus loss and spinner picks update selectedValue
 * and set or clear errors on the layouts, and each of these steps except a plain spinner pick
 * notifies the FieldChangeListener. The form later reads getSubmitValue, getFieldValue and
 * hasValidationError, which branch on the same InputType.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.edutecarm.R;

import internal.app.signup.presenter.SignUpPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.response.signup.SignUpSection.SignUpOption;
import velvitro.reader.signUp.view.intent.OpenDocumentIntent;
import velvitro.reader.userData.view.model.InputType;
import velvitro.reader.utils.PasswordValidator;
import velvitro.reader.utils.widgets.CalendarPicker;
import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.fields.adapters.CenterSpinnerAdapter;
import velvitro.reader.utils.fields.adapters.CountrySpinnerAdapter;
import velvitro.reader.utils.fields.adapters.GenderSpinnerAdapter;
import velvitro.reader.utils.fields.adapters.OptionSpinnerAdapter;
import velvitro.reader.utils.fields.formats.DateFormatter;
import velvitro.reader.utils.fields.formats.NameFormatter;

/**
 * Acts as text watcher for all three edit boxes and as listener for both spinner widgets, so every
 * callback must branch on inputType rather than on which view fired.
 */
public class SignUpFieldRowViewHolder extends RecyclerView.ViewHolder implements
        TextWatcher, TextInputLayoutWithSpinner.Listener,
        TextInputLayoutWithSearchSpinner.Listener {

    @BindView(R.id.text_input)
    TextInputLayout textInputField;

    @BindView(R.id.text_input_valid)
    TextInputLayout textInputFieldValid;

    @BindView(R.id.edit_input)
    EditText editField;

    @BindView(R.id.edit_input_valid)
    EditText editFieldValid;

    @BindView(R.id.text_input_spinner)
    TextInputLayoutWithSpinner spinner;

    @BindView(R.id.edit_text_input_spinner)
    EditText spinnerEditText;

    @BindView(R.id.searchSpinner)
    TextInputLayoutWithSearchSpinner searchableSpinner;

    /**
     * Choices for the searchable list; setFieldType reads them, so they must be added before it
     * runs, and addOptions only appends to them.
     */
    private List<SignUpOption> options = new ArrayList<>();
    /**
     * Chosen file for ATTACH_FILES rows; null until setAttachedFile is called.
     */
    private File selectedFile;
    /**
     * Raw key from the last spinner or search pick, or the single option of an
     * IDENTIFICADOR_EXTERNO row; onClear sets it back to null.
     */
    private String selectedValue = null;
    /**
     * Null until setFieldType runs, in which case getFieldValue returns "" and the checks fall
     * through to the hint-based rules.
     */
    private InputType inputType;
    private FieldChangeListener listener;
    /**
     * Start index handed to the searchable spinner; read only inside setFieldType.
     */
    private int selectedPosition = 0;
    /**
     * Set only for IDENTIFICADOR_EXTERNO rows with more than one option, and selectOption depends
     * on it to choose between picking a value and setting the hint.
     */
    private OptionSpinnerAdapter spinnerAdapter;
    /**
     * Source of the configuration that supplies allowed e-mail domains and receives search
     * selections.
     */
    private SignUpPresenter presenter;

    /**
     * ButterKnife.bind must come first, since the bound fields stay null until it fills them and
     * the two setListener calls would then fail.
     */
    public SignUpFieldRowViewHolder(View view, SignUpPresenter presenter) {
        super(view);
        ButterKnife.bind(this, view);
        this.presenter = presenter;

        spinner.setListener(this);
        searchableSpinner.setListener(this);
    }

    /**
     * Brings a reused row back to a plain text state before setFieldType applies a mode, so
     * masking, password toggles and spinner visibility from an earlier type do not carry over;
     * textInputField visibility is left to each case in setFieldType.
     */
    private void resetFieldViews() {
        textInputFieldValid.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinnerEditText.setVisibility(View.GONE);
        searchableSpinner.setVisibility(View.GONE);
        textInputField.setPasswordVisibilityToggleEnabled(false);
        textInputFieldValid.setPasswordVisibilityToggleEnabled(false);
        editField.setEnabled(true);
        editField.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        editFieldValid.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        editField.setTransformationMethod(null);
        editFieldValid.setTransformationMethod(null);
        // The same watcher is attached to all three edit boxes, so afterTextChanged runs for edits
        // in any of them.
        editField.addTextChangedListener(this);
        editFieldValid.addTextChangedListener(this);
        spinnerEditText.addTextChangedListener(this);
    }

    /**
     * Writes day/month/year without zero padding, adding one to month; for example day 5 and month
     * 0 give "5/1/" followed by the year.
     */
    private void setDateText(int year, int month, int day) {
        editField.setText(String.valueOf(day)
                .concat("/")
                .concat(String.valueOf(month + 1)
                        .concat("/")
                        .concat(String.valueOf(year))));
    }

    /**
     * Switches the row into search mode and hands over the list with the preselected index.
     */
    private void showSearchableOptions(List<SignUpOption> options,
                                       int defaultValue) {
        setSearchableMode(true);
        searchableSpinner.setOptions(options, defaultValue);
    }

    private void showSpinnerOptions(SpinnerAdapter spinnerAdapter) {
        setSpinnerMode(true);
        spinner.setAdapter(spinnerAdapter);
    }

    private void setFieldText(String attachedFileName) {
        editField.setText(attachedFileName);
    }

    /**
     * Called only with true here: the text layouts and edit fields are hidden and the search
     * widget shown; the last line shows it whatever the flag.
     */
    private void setSearchableMode(boolean searchable) {
        textInputField.setVisibility(searchable ? View.GONE : View.VISIBLE);
        textInputFieldValid.setVisibility(searchable ? View.GONE : View.VISIBLE);
        editField.setVisibility(searchable ? View.GONE : View.VISIBLE);
        editFieldValid.setVisibility(!searchable ? View.VISIBLE : View.GONE);
        searchableSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Same as setSearchableMode but for the plain drop-down spinner, which is likewise shown
     * regardless of the flag.
     */
    private void setSpinnerMode(boolean spinnerMode) {
        textInputField.setVisibility(spinnerMode ? View.GONE : View.VISIBLE);
        textInputFieldValid.setVisibility(spinnerMode ? View.GONE : View.VISIBLE);
        editField.setVisibility(spinnerMode ? View.GONE : View.VISIBLE);
        editFieldValid.setVisibility(!spinnerMode ? View.VISIBLE : View.GONE);
        spinner.setVisibility(View.VISIBLE);
    }

    /**
     * For the four center types the selected key is parsed to an int and passed to DateFormatter;
     * a result equal to DateFormatter.NEVER yields "", any other its toString. Every other type
     * returns its API name.
     */
    public String getFieldValue() {
        if (inputType == InputType.BIBLIOMETRO || inputType == InputType.AEROPUERTO || inputType == InputType.SANTIAGO || inputType==InputType.MALLBARRIOINDEPENDENCIA) {
            return DateFormatter.parse(AppUtils.parseIntSafe(selectedValue)) != DateFormatter.NEVER ? DateFormatter.parse(AppUtils.parseIntSafe(selectedValue)).toString() : "";
        }else {
            return inputType == null ? "" : inputType.getApiValue();
        }
    }

    /**
     * Returns the value the form submits, chosen by inputType; most branches prefer the typed text
     * and fall back to selectedValue when the edit box is empty, which may be null.
     */
    public String getSubmitValue() {
        if ((inputType == InputType.CONTRASENNA) || (inputType == InputType.FECHA_NACIMIENTO)) {
            return editField.getText().toString().isEmpty()
                    ? selectedValue
                    : editField.getText().toString();
        }
        else if (inputType == InputType.ATTACH_FILES) {
            // Gives the full path of the attached file, or null when none was attached.
            return selectedFile == null ? null : selectedFile.getAbsolutePath();
        }
        else if ((inputType == InputType.PAIS) || (inputType == InputType.PAIS_ORIGEN) || (inputType == InputType.SEXO)) {
            return editField.getText().toString().isEmpty()
                    ? selectedValue
                    : editField.getText().toString();
        }
        else if (inputType == InputType.IDENTIFICADOR_EXTERNO) {
            // Sent as "<type>#_#<value>", with type 7 when no type was selected
            String editableValue = editField.getText() != null
                    ? editField.getText().toString() : "";
            // With a selected type, the extra spinner box wins over editField: type "3" and box
            // text "ABC" give "3#_#ABC"; an empty box gives "3#_#" plus editField text. A
            // single-option row has selectedValue set in setFieldType, so "5" and "X" give
            // "5#_#X".
            return this.selectedValue != null
                    ? this.selectedValue
                    .concat("#_#")
                    .concat(!spinnerEditText.getText().toString().isEmpty()
                            ? spinnerEditText.getText().toString()
                            : editableValue)
                    : "7#_#".concat(editableValue);
        }
        else if (inputType == InputType.BIBLIOMETRO || inputType == InputType.AEROPUERTO || inputType == InputType.SANTIAGO || inputType==InputType.MALLBARRIOINDEPENDENCIA) {
            // Unlike getFieldValue, this branch parses with parseDigitsToInt and submits "S" or
            // "".
            return DateFormatter.parse(AppUtils.parseDigitsToInt(selectedValue)) != DateFormatter.NEVER ? "S" : "";
        }
        else {
            return editField.getText().toString().isEmpty()
                    ? selectedValue
                    : editField.getText().toString();
        }
    }

    /**
     * True when the row should block submission; rows are marked required by a hint ending in "*",
     * which setHint or selectOption supply.
     */
    public boolean hasValidationError() {
        if (inputType == InputType.CONTRASENNA) {
            // Passwords fail when either box shows an error, either box is empty, or the two texts
            // differ.
            return editField.getError() != null ||
                    editFieldValid.getError() != null ||
                    (editField.getText() != null && editField.getText().toString().isEmpty()) ||
                    (editFieldValid.getText() != null && editFieldValid.getText().toString().isEmpty()) ||
                    !editField.getText().toString().equals(editFieldValid.getText().toString());
        } else if (inputType == InputType.IDENTIFICADOR_EXTERNO) {
            // The extra box is visible only in multi-option mode, so that mode checks the spinner
            // and the typed identifier, while single-option mode checks only editField.
            if (spinnerEditText.getVisibility() == View.VISIBLE) {
                return spinner.getError() != null ||
                        (spinnerEditText.getText() != null &&
                                spinnerEditText.getText().toString().isEmpty());
            } else {
                return editField.getText() != null && editField.getText().toString().isEmpty();
            }
        } else if (this.inputType == InputType.CORREO_ELECTRONICO) {
            // E-mail fails when empty, badly formed, or outside the domains the presenter's
            // configuration allows.
            return editField.getText().toString().isEmpty() ||
                  !PasswordValidator.isValidEmail(editField.getText().toString()) ||
                  !PasswordValidator.isValidEmailDomain(editField.getText().toString(),
                          presenter.getConfiguration().getAllowedDomains());
        } else if (textInputField.getHint().toString().endsWith("*")) {
            // Spinner-backed required rows need a non-empty key, since their value lives in
            // selectedValue and not in editField.
            if (searchableSpinner.getVisibility() == View.VISIBLE ||
                    spinner.getVisibility() == View.VISIBLE) {
                return selectedValue == null || selectedValue.isEmpty();
            } else {
                return editField.getText() != null && editField.getText().toString().isEmpty();
            }
        }
        // Non-required rows fail only if an error is already set on editField.
        return editField.getError() != null;
    }

    /**
     * Runs when a spinner widget reports its choice cleared; required rows and
     * IDENTIFICADOR_EXTERNO rows then show their hint as an error on whichever spinner is visible.
     */
    @Override
    public void onClear() {
        selectedValue = null;
        if (textInputField.getHint().toString().endsWith("*") ||
                inputType == InputType.IDENTIFICADOR_EXTERNO) {
            if (spinner != null && spinner.getVisibility() == View.VISIBLE) {
                spinner.setError(textInputField.getHint());
            }
            if (searchableSpinner != null && searchableSpinner.getVisibility() == View.VISIBLE) {
                searchableSpinner.setError(textInputField.getHint());
            }
        }
    }

    /**
     * The file must not be null, since its name is read at once to fill editField.
     */
    public void setAttachedFile(File file) {
        setFieldText((selectedFile = file).getName());
    }

    /**
     * Must be called before setFieldType, which reads selectedPosition only while building the
     * searchable list.
     */
    public void setDefaultPosition(int selectVisibleIndex) {
        this.selectedPosition = selectVisibleIndex;
    }

    /**
     * Call after addOptions and setDefaultPosition; for IDENTIFICADOR_EXTERNO, fieldValue must be
     * non-null since it is split at once.
     */
    public void setFieldType(InputType inputType, String fieldValue) {
        this.inputType = inputType;
        resetFieldViews();
        switch (inputType) {
            case CENTRO:
            case CENTRO_MINISTERIO_COLOMBIA:
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case POBLACION_MINISTERIO_COLOMBIA:
            case ROL:
            case PROVINCIA:
            case POBLACION:
            case CICLO_FORMATIVO:
            case CURSO:
            case GRUPO_DEL_CURSO:
            case DEPARTAMENTO:
                // Without options these types degrade to a plain text field.
                if (options != null && options.size() > 0) {
                    editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(itemView.getContext(),
                            R.drawable.i_expand_more_24), null);
                    showSearchableOptions(options, selectedPosition);
                } else {
                    textInputField.setVisibility(View.VISIBLE);
                }
                break;
            case PAIS:
            case PAIS_ORIGEN:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(),
                        R.drawable.i_expand_more_24), null);
                showSpinnerOptions(new CountrySpinnerAdapter(itemView.getContext()));
                break;
            case ATTACH_FILES:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(),
                        R.drawable.i_attach_file), null);
                break;
            case SEXO:
            case SEXO_MINISTERIO_COLOMBIA:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(),
                        R.drawable.i_expand_more_24), null);
                showSpinnerOptions(new GenderSpinnerAdapter(itemView.getContext()));
                break;
            case FECHA_NACIMIENTO:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(itemView.getContext(),
                        R.drawable.i_calendar_24), null);
                editField.setCursorVisible(false);
                textInputField.setVisibility(View.VISIBLE);
                break;
            case IDENTIFICADOR_EXTERNO:
                // This local array shadows the options field. Three outcomes: "1;2;3" gives three
                // entries and a drop-down; "5" gives one entry stored as selectedValue with a
                // plain field; "" also gives one empty entry, so selectedValue becomes "".
                String[] options = fieldValue.split(";");
                spinnerAdapter = options.length > 1
                        ? new OptionSpinnerAdapter(itemView.getContext(), fieldValue.split(";"))
                        : null;
                if (spinnerAdapter == null) {
                    if (options.length == 1) {
                        selectedValue = options[0];
                    }
                    textInputField.setVisibility(View.VISIBLE);
                } else {
                    editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(itemView.getContext(),
                            R.drawable.i_expand_more_24), null);
                    showSpinnerOptions(spinnerAdapter);
                    // The extra box starts disabled; onSpinnerOptionSelected enables it once a
                    // non-first entry is picked.
                    spinnerEditText.setVisibility(View.VISIBLE);
                    spinnerEditText.setEnabled(false);
                }
                break;
            case BIBLIOMETRO:
            case AEROPUERTO:
            case SANTIAGO:
            case MALLBARRIOINDEPENDENCIA:
                    editField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(itemView.getContext(),
                            R.drawable.i_expand_more_24), null);
                    showSpinnerOptions(new CenterSpinnerAdapter(itemView.getContext()));
                break;
            case CONTRASENNA:
                textInputField.setVisibility(View.VISIBLE);
                textInputFieldValid.setVisibility(View.VISIBLE);
                textInputField.setPasswordVisibilityToggleEnabled(true);
                textInputField.setPasswordVisibilityToggleTintList(
                        AppCompatResources.getColorStateList(App.getAppContext(),
                        R.color.color_06));
                textInputFieldValid.setPasswordVisibilityToggleEnabled(true);
                textInputFieldValid.setPasswordVisibilityToggleTintList(
                        AppCompatResources.getColorStateList(App.getAppContext(),
                        R.color.color_06));
                // Both boxes get masked input and a visibility toggle, and the confirmation box
                // gets its own required hint.
                editField.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editFieldValid.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editFieldValid.setTransformationMethod(PasswordTransformationMethod.getInstance());
                textInputFieldValid.setHint(App.getStringRes(R.string.SIGNUP_PASS_VERIFICATION)
                        .concat(" *"));
                break;
            // Any other type is a plain visible text field.
            default:
                textInputField.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends without clearing, so repeated calls on a reused row build up duplicates.
     */
    public void addOptions(List<SignUpOption> options) {
        this.options.addAll(options);
    }

    /**
     * Null or empty keys are ignored; without a drop-down adapter the key becomes the hint with "
     * *" appended, which makes the row count as required in the hint-based checks.
     */
    public void selectOption(String selectedValueKey) {
        if (selectedValueKey != null && !selectedValueKey.isEmpty()) {
            if (spinnerAdapter != null) {
                spinnerAdapter.selectValue(selectedValueKey);
            } else {
                setHint(selectedValueKey.concat(" *"));
            }
        }
    }

    public void setFieldChangeListener(FieldChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the same label on every view that can be visible, so whichever mode setFieldType chose
     * shows it.
     */
    public void setHint(String value) {
        textInputField.setHint(value);
        textInputFieldValid.setHint(value);
        spinner.setTextInputHint(value);
        searchableSpinner.setTextInputHint(value);
    }
    
    /**
     * A click on a field that already has focus fires no focus change, so it is forwarded as a
     * focus gain to reopen the calendar or file chooser.
     */
    @OnClick({R.id.text_input, R.id.text_input_valid, R.id.edit_input, R.id.edit_input_valid})
    public void onClickEvent(View view) {
        if ((this.inputType == InputType.FECHA_NACIMIENTO ||
                this.inputType == InputType.ATTACH_FILES) && view.hasFocus()) {
            onFocusChange(view, true);
        }
    }

    /**
     * Runs on focus gain or loss for all five edit views; gains open pickers, losses validate, and
     * the listener hears every change whatever the type.
     */
    @OnFocusChange({R.id.text_input, R.id.text_input_valid, R.id.edit_input, R.id.edit_input_valid, R.id.edit_text_input_spinner})
    public void onFocusChange(View view, boolean hasFocus) {
        if (this.inputType == InputType.FECHA_NACIMIENTO) {
            if (hasFocus) {
                CalendarPicker picker = CalendarPicker.newInstance();
                // The picker's answer goes through setDateText into editField, from which
                // getSubmitValue reads the date.
                picker.setDateSelectionListener((year, month, day) -> SignUpFieldRowViewHolder.this
                        .setDateText(year, month, day));
                picker.show();
            }
        } else if (this.inputType == InputType.ATTACH_FILES) {
            if (hasFocus) {
                // Only launches the chooser from the current activity; this method does not set
                // the chosen file.
                new OpenDocumentIntent(App.getCurrentActivity()).launch();
            }
        } else if (this.inputType == InputType.CONTRASENNA) {
            if (!hasFocus) {
                // Only the box that lost focus is checked; the confirmation box errors when the
                // first password is badly formed or the two differ.
                switch (view.getId()) {
                    case R.id.edit_input:
                        if (PasswordValidator.isValidPassword(editField.getText().toString())) {
                            textInputField.setError(null);
                        } else {
                            textInputField.setError(itemView.getContext()
                                    .getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
                        }
                        break;
                    case R.id.edit_input_valid:
                        if (PasswordValidator.isValidPassword(editField.getText().toString()) &&
                                editField.getText().toString().equals(editFieldValid.getText().toString())) {
                            textInputFieldValid.setError(null);
                        } else {
                            textInputFieldValid.setError(itemView.getContext()
                                    .getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
                        }
                        break;
                }
            }
        } else if (this.inputType == InputType.IDENTIFICADOR_EXTERNO) {
            if (!hasFocus) {
                // The typed identifier is matched against the format NameFormatter gives for the
                // selected type key; an empty box is an error here.
                if (!spinnerEditText.getText().toString().isEmpty() &&
                        PasswordValidator.matchesFormat(spinnerEditText.getText().toString(),
                                NameFormatter.format(AppUtils.parseIntSafe(selectedValue)) )) {
                    spinnerEditText.setError(null);
                } else {
                    spinnerEditText.setError(textInputField.getHint());
                }
            }
        } else if (this.inputType == InputType.CORREO_ELECTRONICO) {
            if (!hasFocus) {
                // An empty e-mail clears the error on blur; only non-empty text that is badly
                // formed or has a disallowed domain is flagged.
                if (!editField.getText().toString().isEmpty() &&
                        (!PasswordValidator.isValidEmail(editField.getText().toString()) ||
                        !PasswordValidator.isValidEmailDomain(editField.getText().toString(),
                                        presenter.getConfiguration().getAllowedDomains()))) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        } else if (textInputField.getHint().toString().endsWith("*")) {
            if (!hasFocus) {
                if (editField.getText().toString().isEmpty()) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        }
        if (listener != null) {
            listener.onFieldChanged(hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by all three edit boxes, so the branches read the fields directly instead of the
     * editable; every edit ends by notifying the listener with false.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        if (!editable.toString().isEmpty()) {
            // The end icon is the password toggle; it is hidden while an error shows so the two do
            // not overlap.
            if (inputType == InputType.CONTRASENNA) {
                if (PasswordValidator.isValidPassword(this.editField.getText().toString())) {
                    editField.setError(null);
                    textInputField.setError(null);
                    textInputField.setEndIconVisible(true);
                } else {
                    textInputField.setEndIconVisible(false);
                    textInputField.setError(textInputField.getHint());
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
                }

                // A mismatch is flagged only once the confirmation box holds text, so typing the
                // first password does not flag an untouched confirmation.
                if (editField.getText().toString().equals(editFieldValid.getText().toString())) {
                    textInputFieldValid.setError(null);
                    textInputFieldValid.setEndIconVisible(true);
                    editFieldValid.setError(null);
                } else if(!editFieldValid.getText().toString().isEmpty()) {
                    textInputFieldValid.setEndIconVisible(false);
                    editFieldValid.setError(itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
                    textInputFieldValid.setError(textInputFieldValid.getHint());
                }
            } else if (inputType == InputType.IDENTIFICADOR_EXTERNO) {
                if (!spinnerEditText.getText().toString().isEmpty() &&
                        PasswordValidator.matchesFormat(spinnerEditText.getText().toString(),
                        NameFormatter.format(AppUtils.parseIntSafe(selectedValue)))) {
                    spinnerEditText.setError(null);
                } else {
                    spinnerEditText.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                }
            } else if (inputType == InputType.CORREO_ELECTRONICO) {
                // A badly formed address gets the format message; a well-formed one outside the
                // allowed domains gets the domain message.
                if (!editable.toString().isEmpty() &&
                        PasswordValidator.isValidEmail(editable.toString())) {
                    if (!PasswordValidator.isValidEmailDomain(editable.toString(),
                            presenter.getConfiguration().getAllowedDomains())) {
                        textInputField.setError(textInputField.getHint());
                        editField.setError(itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
                    }else {
                        editField.setError(null);
                        textInputField.setError(null);
                    }
                } else {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                }
            } else if (this.textInputField.getHint() != null &&
                    this.textInputField.getHint().toString().endsWith("*")) {
                if (editable.toString().isEmpty()) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        } else {
            // When a password box is emptied, its toggle icon is shown again.
            if (inputType == InputType.CONTRASENNA) {
                if (editField.getText().toString().isEmpty())
                    textInputField.setEndIconVisible(true);

                else if(editFieldValid.getText().toString().isEmpty())
                    textInputFieldValid.setEndIconVisible(true);
            }

        }

        if (listener != null) {
            listener.onFieldChanged(false);
        }
    }

    /**
     * Search-spinner pick: stores the key, clears the error, and forwards non-zero visible indexes
     * with the row's adapter position plus one; row 2 passes 3, and an unbound row (position -1)
     * passes 0.
     */
    @Override
    public void onOptionSelected(String selectedValue, int selectVistibleIndex,
                                 int selectRealIndex) {
        this.selectedValue = selectedValue;
        this.searchableSpinner.setError(null);
        if (selectVistibleIndex != 0) {
            presenter.getConfiguration().onOptionSelected(selectRealIndex, selectVistibleIndex,
                    getAdapterPosition() + 1);
        }
        if (listener != null) {
            listener.onFieldChanged(false);
        }
    }

    /**
     * Drop-down pick: for IDENTIFICADOR_EXTERNO the typed identifier is cleared since its format
     * depends on the type, and typing is allowed only past index 0. No listener is notified here.
     */
    @Override
    public void onSpinnerOptionSelected(String selectedValue, int position) {
        if (inputType == InputType.IDENTIFICADOR_EXTERNO) {
            spinnerEditText.getText().clear();
            spinnerEditText.setEnabled(position != 0);
        }
        this.selectedValue = selectedValue;
        this.spinner.setError(null);
    }
}
