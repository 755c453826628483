/*
 * Drives the sign-up screen. init fills the library spinner. onLibrarySelected fetches that
 * library's configuration JSON and parses its "signUp" object with Gson into a Configuration.
 * showForm resets all state and lays out one RecyclerView row per section. Two maps keyed by row
 * position are shared with the adapter: holders, filled as rows bind, and shownOptions, the
 * options each row offers, which starts with the parentless options and is narrowed by
 * filterOptions when a choice has children in the next row. register needs every row bound and
 * free of errors, then posts the values with the library id, and with the code if one was set.
 */
package internal.app.signup.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.signup.listener.RegisterListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import es.velvitro.edutecarm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.logIn.model.network.LoginApi;
import velvitro.reader.logIn.model.observers.LoginObserver;
import velvitro.reader.main.model.network.response.signup.SignUpSection;
import velvitro.reader.main.model.network.response.signup.SignUpSection.SignUpOption;
import velvitro.reader.signUp.model.network.RegisterApi;
import velvitro.reader.signUp.model.network.RegisterService;
import velvitro.reader.signUp.model.network.callback.RegisterCallback;
import velvitro.reader.signUp.model.network.request.RegisterField;
import velvitro.reader.signUp.presenter.adapters.model.SignUpFieldRowViewHolder;
import velvitro.reader.signUp.view.SignUpView;
import velvitro.reader.userData.view.model.InputType;
import velvitro.reader.signUp.view.ValidateCodeFragment;

/** Sign-up: the library's form (from its configuration), its checks, the registration-code gate and the request. */
public class SignUpPresenter implements RegisterListener {

    /** The library's sign-up form ("signUp" of its configuration). */
    public static class Configuration {
        /**
         * Gson fills these from the "signUp" JSON; the lists stay null when absent, and a missing
         * codeRequired reads as false.
         */
        @SerializedName("allowedDomains")
        private List<String> allowedDomains;
        @SerializedName("codeRequired")
        private boolean codeRequired;
        @SerializedName("sections")
        private List<SignUpSection> sections;
        /**
         * Being transient, Gson neither reads nor writes it; showForm sets it, so onOptionSelected
         * works only on a form that went through showForm.
         */
        private transient SignUpPresenter presenter;

        public List<String> getAllowedDomains() {
            // A missing list yields a fresh empty list, so callers need no null check.
            return allowedDomains == null ? new ArrayList<>() : allowedDomains;
        }

        /** An option of the field before {@code fieldPosition} was chosen: that field now offers only its children. */
        public void onOptionSelected(int selectRealIndex, int selectVisibleIndex, int fieldPosition) {
            // The chosen value is looked up by selectRealIndex in the previous row's shown
            // options, since that is what the row offers after filtering. Example: picking option
            // 1 of row 0 arrives with fieldPosition 1 and narrows row 1 to children of that
            // option's value.
            presenter.filterOptions(fieldPosition, presenter.shownOptions.get(fieldPosition - 1).get(selectRealIndex).getValue());
        }
    }

    private final SignUpView view;
    private final FragmentActivity activity;
    private final List<ClientLibrary> libraries = new ArrayList<>();
    private final ArrayAdapter<String> libraryAdapter;
    /**
     * Maps each row position to the holder bound there; a row counts as present only after
     * onBindViewHolder has put it.
     */
    private final Map<Integer, SignUpFieldRowViewHolder> holders = new HashMap<>();
    /**
     * Maps each row position to the options it currently offers; showForm rebuilds it, and
     * filterOptions replaces single rows.
     */
    private final Map<Integer, List<SignUpOption>> shownOptions = new HashMap<>();
    private Configuration configuration = new Configuration();
    private ClientLibrary library;
    /**
     * Null until setRegistrationCode is called; each showForm resets it, so a code accepted for
     * one library is not sent with another.
     */
    private String registrationCode;

    private final RecyclerView.Adapter<SignUpFieldRowViewHolder> fieldsAdapter = new RecyclerView.Adapter<SignUpFieldRowViewHolder>() {
        @Override
        public SignUpFieldRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SignUpFieldRowViewHolder holder = new SignUpFieldRowViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sign_up_field, parent, false), SignUpPresenter.this);
            // With recycling off, a holder stays tied to its row, which the holders map relies on
            // when values are read later.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(SignUpFieldRowViewHolder holder, int position) {
            SignUpSection section = configuration.sections.get(position);
            // Replaces any earlier holder at this position, so isFormValid and register read the
            // row as it is bound now.
            holders.put(position, holder);
            holder.addOptions(shownOptions.get(position));
            // The section type must equal an InputType constant name exactly; otherwise valueOf
            // throws IllegalArgumentException.
            holder.setFieldType(InputType.valueOf(section.getType()), section.getValue());
            // Required fields get " *" appended to the title, e.g. "Email" becomes "Email *".
            holder.setHint(section.getTitle().concat(section.isRequired() ? " *" : ""));
            holder.setFieldChangeListener(hasFocus -> onFieldsChanged());
        }

        @Override
        public int getItemCount() {
            return configuration.sections == null ? 0 : configuration.sections.size();
        }
    };

    public SignUpPresenter(SignUpView view) {
        this.view = view;
        // The view must be a FragmentActivity, or the cast throws ClassCastException; the activity
        // supplies the fragment manager, strings and cache directory.
        this.activity = (FragmentActivity) view;
        this.libraryAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new ArrayList<>());
        libraryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /** The library chosen on the login screen comes first; the others it may register at follow. */
    public void init(Intent intent) {
        // May be null when the login screen passed no library; the list then holds only the
        // fetched libraries.
        library = (ClientLibrary) intent.getSerializableExtra("extra_bundle_client_library");
        if (library != null) addLibrary(library);
        new LoginApi().fetchClientLibraries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    for (ClientLibrary other : list) {
                        // Skips the library already added, matched by id, so it is not listed
                        // twice.
                        if (library == null || !library.getId().equals(other.getId())) addLibrary(other);
                    }
                    // setupViews runs only after a successful fetch; on error the list keeps just
                    // the passed library, if there was one.
                    view.setupViews();
                }, error -> view.showError(LoginObserver.errorMessage(error)));
    }

    private void addLibrary(ClientLibrary clientLibrary) {
        libraries.add(clientLibrary);
        libraryAdapter.add(clientLibrary.getName());
    }

    public ArrayAdapter<String> getLibraryAdapter() {
        return libraryAdapter;
    }

    public RecyclerView.Adapter<SignUpFieldRowViewHolder> getFieldsAdapter() {
        return fieldsAdapter;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /** Loads the form of the library chosen in the list. */
    public void onLibrarySelected(int position) {
        // Positions index libraries, which addLibrary keeps in step with libraryAdapter, so a
        // spinner position maps directly to its library.
        library = libraries.get(position);
        new LoginApi().libraryService(library.url).getConfiguration(library.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // A configuration without "signUp", or a null parse, falls back to an empty
                    // Configuration, which shows no rows.
                    Configuration form = json.has("signUp") ? new Gson().fromJson(json.get("signUp"), Configuration.class) : new Configuration();
                    showForm(form == null ? new Configuration() : form);
                }, error -> view.showError(LoginObserver.errorMessage(error)));
    }

    private void showForm(Configuration form) {
        form.presenter = this;
        configuration = form;
        // The code and both maps are cleared before the new rows bind, so nothing from the
        // previous library affects options or validity.
        registrationCode = null;
        holders.clear();
        shownOptions.clear();
        for (int i = 0; i < fieldsAdapter.getItemCount(); i++) {
            List<SignUpOption> roots = new ArrayList<>();
            for (SignUpOption option : form.sections.get(i).getOptions()) {
                // Rows start with options whose parent is null or empty; child options appear only
                // through filterOptions.
                if (option.getParent() == null || option.getParent().isEmpty()) roots.add(option);
            }
            shownOptions.put(i, roots);
        }
        if (form.codeRequired) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_validate_code, new ValidateCodeFragment()).commit();
            view.showValidateCode();
        } else {
            view.hideValidateCode();
        }
        fieldsAdapter.notifyDataSetChanged();
        // Sets the register button at once; with no rows bound yet, holders is empty, so it is
        // disabled unless the form has no rows.
        onFieldsChanged();
    }

    private void filterOptions(int fieldPosition, String parentValue) {
        // A choice in the last row has no following row to narrow.
        if (fieldPosition >= fieldsAdapter.getItemCount()) return;
        List<SignUpOption> children = new ArrayList<>();
        for (SignUpOption option : configuration.sections.get(fieldPosition).getOptions()) {
            if (parentValue.equals(option.getParent())) children.add(option);
        }
        // If no option names this value as its parent, the row keeps its current options.
        if (children.isEmpty()) return;
        shownOptions.put(fieldPosition, children);
        // Dropping the stale holder and notifying a removal then an insertion makes the row rebind
        // with the new options; until it does, isFormValid sees one holder short and reports
        // false.
        holders.remove(fieldPosition);
        fieldsAdapter.notifyItemRemoved(fieldPosition);
        fieldsAdapter.notifyItemInserted(fieldPosition);
    }

    private boolean isFormValid() {
        // Every row must have been bound; an unbound row counts as invalid.
        if (holders.size() < fieldsAdapter.getItemCount()) return false;
        for (SignUpFieldRowViewHolder holder : holders.values()) {
            if (holder.hasValidationError()) return false;
        }
        return true;
    }

    private void onFieldsChanged() {
        view.setRegisterEnabled(isFormValid());
    }

    /** The registration code the library's server accepted; the registration carries it. */
    public void setRegistrationCode(String code) {
        registrationCode = code;
    }

    public void onTermsAccepted() {
        onFieldsChanged();
    }

    /** The document picked for the attachment field, kept as a file to send. */
    public void onFileSelected(String name, byte[] content) {
        // Keeps only the text after the last '/', so "docs/cv.pdf" is saved as "cv.pdf" in the
        // cache directory, overwriting any file with that name.
        File file = new File(activity.getCacheDir(), name.substring(name.lastIndexOf('/') + 1));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        } catch (IOException e) {
            view.showError(e.getLocalizedMessage());
            return;
        }
        for (SignUpFieldRowViewHolder holder : holders.values()) {
            // The file is attached to each bound row whose field value is the attach-files API
            // value; if the write failed, nothing is attached.
            if (InputType.ATTACH_FILES.getApiValue().equals(holder.getFieldValue())) holder.setAttachedFile(file);
        }
        onFieldsChanged();
    }

    public void register() {
        if (!isFormValid() || library == null) {
            view.showError(activity.getString(R.string.SIGNUP_WRONG_FORMAT));
            return;
        }
        List<RegisterField> fields = new ArrayList<>();
        for (int i = 0; i < fieldsAdapter.getItemCount(); i++) {
            // Reading holders by position keeps the fields in form order; rows whose submit value
            // is null are left out.
            SignUpFieldRowViewHolder holder = holders.get(i);
            if (holder.getSubmitValue() != null) fields.add(new RegisterField(holder.getFieldValue(), holder.getSubmitValue()));
        }
        fields.add(new RegisterField("libraryId", library.getId()));
        // The code, when set, goes through the two-argument postRegister; RegisterCallback reports
        // back through onRegisterSuccess or onRegisterError.
        RegisterService service = new RegisterApi(library).createRegisterService();
        (registrationCode == null ? service.postRegister(fields) : service.postRegister(registrationCode, fields))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterCallback(this));
    }

    @Override
    public void onRegisterSuccess(String status) {
        // Only "ACTIVE", in any letter case, counts as usable at once; any other status, including
        // null, shows the pending-approval result.
        if ("ACTIVE".equalsIgnoreCase(status)) view.showNoApprovalDialog();
        else view.showRegisterResult(R.string.SIGNUP_ACCOUNT_PENDING_APPROVAL, true);
    }

    @Override
    public void onRegisterError(String error) {
        String message = error;
        try {
            // A JSON object with an "error" member shows that string, e.g. {"error":"Email taken"}
            // shows "Email taken"; other text, or text that fails to parse, is shown raw.
            JsonElement body = JsonParser.parseString(error);
            if (body.isJsonObject() && body.getAsJsonObject().has("error")) message = body.getAsJsonObject().get("error").getAsString();
        } catch (RuntimeException ignored) {
        }
        view.showError(message);
    }
}
