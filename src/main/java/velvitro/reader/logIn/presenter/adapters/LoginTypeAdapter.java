package velvitro.reader.logIn.presenter.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The kinds of user id a library accepts; with a prompt first when the user has to pick one. */
public class LoginTypeAdapter extends ArrayAdapter<String> {

    public LoginTypeAdapter(Context context, String[] loginTypes, boolean withPrompt) {
        super(context, android.R.layout.simple_spinner_item, entries(context, loginTypes, withPrompt));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static List<String> entries(Context context, String[] loginTypes, boolean withPrompt) {
        List<String> entries = new ArrayList<>();
        if (withPrompt) entries.add(context.getString(R.string.LOGIN_SELECT_TYPE));
        entries.addAll(Arrays.asList(loginTypes));
        return entries;
    }
}
