/*
 * Connects SignUpFieldRowViewHolder to its layout: each field is looked up by id, cast to its
 * declared type and stored on the holder. The text layouts and edit fields also get click and
 * focus listeners that forward to the holder's onClickEvent and onFocusChange, while the extra
 * spinner box gets only focus forwarding and the two spinner widgets get none. ButterKnife.bind in
 * the holder constructor finds this class by its name and runs the constructor.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

public class SignUpFieldRowViewHolder_ViewBinding implements Unbinder {

    /**
     * Each lookup fails with an exception naming the listed members if the id is missing from the
     * layout.
     */
    public SignUpFieldRowViewHolder_ViewBinding(final SignUpFieldRowViewHolder target,
                                                View source) {
        // One variable is reused because each view needs listeners after it is stored.
        View view;
        view = Utils.findRequiredView(source, R.id.text_input,
                "field 'textInputField', method 'onClickEvent', and method 'onFocusChange'");
        target.textInputField = Utils.castView(view, R.id.text_input,
                "field 'textInputField'", TextInputLayout.class);
        // The debouncing listener drops rapid repeat clicks, so one tap does not open the picker
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.text_input_valid,
                "field 'textInputFieldValid', method 'onClickEvent', and method 'onFocusChange'");
        target.textInputFieldValid = Utils.castView(view, R.id.text_input_valid,
                "field 'textInputFieldValid'", TextInputLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.edit_input,
                "field 'editField', method 'onClickEvent', and method 'onFocusChange'");
        target.editField = Utils.castView(view, R.id.edit_input,
                "field 'editField'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.edit_input_valid,
                "field 'editFieldValid', method 'onClickEvent', and method 'onFocusChange'");
        target.editFieldValid = Utils.castView(view, R.id.edit_input_valid,
                "field 'editFieldValid'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });

        // No listeners are set here; the holder's constructor registers itself on both spinner
        // widgets.
        target.spinner = Utils.findRequiredViewAsType(source, R.id.text_input_spinner,
                "field 'spinner'", TextInputLayoutWithSpinner.class);

        // The extra spinner box gets focus forwarding but no click handler, matching the holder's
        // annotations.
        view = Utils.findRequiredView(source, R.id.edit_text_input_spinner,
                "field 'spinnerEditText' and method 'onFocusChange'");
        target.spinnerEditText = Utils.castView(view, R.id.edit_text_input_spinner,
                "field 'spinnerEditText'", EditText.class);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });

        target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchSpinner,
                "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);
    }

    @Override
    public void unbind() {
    }
}
