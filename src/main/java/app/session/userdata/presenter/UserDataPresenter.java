/*
 * Requests the patron record as soon as it is built and fills a list adapter with label and value
 * rows for the fields the record has. A password change is posted as a config body that carries
 * the session id. The tutors' e-mails are posted only after saveTutors has recorded a valid
 * verdict, and saveUserData uses that verdict up. Each request answers on the main thread and
 * brackets its call with the view's loading indicator. The view must be a Fragment, because labels
 * are resolved through it.
 */
package app.session.userdata.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import velvitro.reader.userData.view.UserDataView;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** The patron's data (shown), the password change and the tutors' e-mails, against the library's patron API. */
public class UserDataPresenter {

    /**
     * Retrofit endpoints relative to the library's base URL, with the user id filling each path
     * segment.
     */
    interface PatronService {
        @GET("opac/api/v2/patrons/{userId}")
        Single<JsonObject> getPatron(@Path("userId") String userId);

        @POST("opac/api/v2/patrons/{userId}/config")
        Single<JsonObject> postConfig(@Path("userId") String userId, @Body JsonObject config);

        @POST("opac/api/v2/patrons/{userId}/tutors")
        Single<JsonObject> postTutors(@Path("userId") String userId, @Body JsonObject tutors);
    }

    /**
     * KEYS and LABELS are parallel arrays: the label at index i names the patron field at KEYS[i],
     * and rows keep this order.
     */
    private static final String[] KEYS = {"name", "email", "cardNumber", "libraryName"};
    private static final int[] LABELS = {R.string.USER_DATA_NAME, R.string.USER_DATA_EMAIL, R.string.USER_DATA_CARD, R.string.USER_DATA_LIBRARY};

    private final UserDataView view;
    private final PatronService service;
    private final String userId;
    /**
     * Each row holds the resolved label and the field's text, in that order, and the adapter reads
     * positions 0 and 1.
     */
    private final List<String[]> rows = new ArrayList<>();
    /**
     * Null means saveTutors has not been called since the last save, while true or false records
     * its latest verdict.
     */
    private Boolean tutorsValid;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_data_field, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.fieldLabel)).setText(rows.get(position)[0]);
            ((TextView) row.findViewById(R.id.fieldValue)).setText(rows.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    public UserDataPresenter(UserDataView view) {
        this.view = view;
        this.service = ApiClient.getInstance().getRetrofit(PreferenceStore.getInstance().getLibraryUrl()).create(PatronService.class);
        this.userId = PreferenceStore.getInstance().getUserId();
        view.showLoading();
        // The request starts in the constructor, so the view must already accept loading calls
        // when the presenter is created.
        service.getPatron(userId).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showPatron, error -> {
            view.hideLoading();
            view.showFailure();
        });
    }

    private void showPatron(JsonObject patron) {
        view.hideLoading();
        rows.clear();
        for (int i = 0; i < KEYS.length; i++) {
            // Missing and JSON-null fields produce no row; for example, a patron without an email
            // gives three rows, not four.
            if (patron.has(KEYS[i]) && !patron.get(KEYS[i]).isJsonNull()) {
                // The view is cast to Fragment to resolve the label, so any other view type throws
                // here.
                rows.add(new String[]{((Fragment) view).getString(LABELS[i]), patron.get(KEYS[i]).getAsString()});
            }
        }
        adapter.notifyDataSetChanged();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    public void changePassword(String currentPassword, String newPassword) {
        JsonObject body = new JsonObject();
        body.addProperty("currentPassword", currentPassword);
        body.addProperty("newPassword", newPassword);
        body.addProperty("session", PreferenceStore.getInstance().getSessionId());
        view.showLoading();
        service.postConfig(userId, body).observeOn(AndroidSchedulers.mainThread()).subscribe(patron -> {
            view.hideLoading();
            view.onPasswordUpdated();
        }, error -> {
            view.hideLoading();
            view.showUpdateError();
        });
    }

    /** Whether the e-mails of the tutors frame were all valid (the frame keeps them when they are). */
    public void saveTutors(boolean valid) {
        tutorsValid = valid;
        if (!valid) view.showUpdateError();
    }

    /** Saves what the screen edits (the tutors' e-mails, when given); the rest is the library's and only shown. */
    public void saveUserData() {
        // The flag is read and cleared first, so each verdict from saveTutors serves only one
        // save.
        Boolean tutors = tutorsValid;
        tutorsValid = null;
        // With no tutors verdict there is nothing to send, and the screen just closes.
        if (tutors == null) {
            view.showSuccessAndClose();
        } else if (tutors) {
            JsonArray emails = new JsonArray();
            // The e-mails are read from preferences at save time, not from the presenter.
            for (String email : PreferenceStore.getInstance().getTutorEmails()) emails.add(email);
            JsonObject body = new JsonObject();
            body.add("emails", emails);
            view.showLoading();
            service.postTutors(userId, body).observeOn(AndroidSchedulers.mainThread()).subscribe(saved -> {
                view.hideLoading();
                view.showSuccessAndClose();
            }, error -> {
                view.hideLoading();
                view.showFailure();
            });
        }
    }
}
