/*
 * Lists the account's activated devices in a RecyclerView and frees one on request.
 * showActivations fills the shared activations list, which the inner adapter reads for its count
 * and rows. onDeactivate sends the release request and, on success, removes that entry and tells
 * the adapter which row went. Each row's holder receives this presenter, and each row's view is
 * tagged with its Activation. The view passed in must also be a Context, since it is used to read
 * strings.
 */
package app.databinding.deactivate.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import velvitro.reader.deactivateDevice.model.network.DeactivateServiceFactory;
import velvitro.reader.deactivateDevice.presenter.adapter.model.DeactivateViewHolder;
import velvitro.reader.deactivateDevice.view.DeactivateView;
import velvitro.reader.logIn.model.network.entity.Activation;
import velvitro.reader.logIn.model.network.entity.ActivationRequest;
import velvitro.reader.logIn.model.observers.LoginObserver;
import velvitro.reader.utils.PreferenceStore;

/** The devices that use the patron's account; freeing one lets this device be activated. */
public class DeactivatePresenter {

    private final DeactivateView view;
    private final Context context;
    private final List<Activation> activations = new ArrayList<>();
    /**
     * Every callback reads the activations list directly, so each change to that list must be
     * followed by a notify call on this adapter.
     */
    private final RecyclerView.Adapter<DeactivateViewHolder> adapter = new RecyclerView.Adapter<DeactivateViewHolder>() {
        @Override
        public DeactivateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DeactivateViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_deactivate_device, parent, false), DeactivatePresenter.this);
        }

        @Override
        public void onBindViewHolder(DeactivateViewHolder holder, int position) {
            Activation activation = activations.get(position);
            // The tag lets code that holds only the row's view find the Activation it shows.
            holder.itemView.setTag(activation);
            holder.setTitleDevice(activation.getDeviceName());
            // The registration date is handed to Date as epoch milliseconds and formatted in the
            // device's default date style.
            holder.setLabelStatus(context.getString(R.string.DEVICES_MANAGEMENT_ACTIVE,
                    DateFormat.getDateInstance().format(new Date(activation.getRegistrationDate()))));
        }

        @Override
        public int getItemCount() {
            return activations.size();
        }
    };

    public DeactivatePresenter(DeactivateView view) {
        this.view = view;
        // Throws ClassCastException at construction if the view is not a Context, such as an
        // Activity.
        this.context = (Context) view;
    }

    public RecyclerView.Adapter<DeactivateViewHolder> getAdapter() {
        return adapter;
    }

    public void showActivations(List<Activation> list) {
        activations.clear();
        for (Activation activation : list) {
            // Only activated entries are kept: a list of three with one inactive shows two rows,
            // and a list of only inactive ones leads to the empty state.
            if (activation.isActivated()) activations.add(activation);
        }
        adapter.notifyDataSetChanged();
        if (activations.isEmpty()) showEmptyState();
    }

    public void showEmptyState() {
        activations.clear();
        adapter.notifyDataSetChanged();
        view.showError(context.getString(R.string.DEVICES_MANAGEMENT_EMPTY));
    }

    public void onDeactivate(Activation activation) {
        view.showLoading();
        new DeactivateServiceFactory().createService()
                .putRegistrationDevice(activation.getDeviceId(),
                        new ActivationRequest(PreferenceStore.getInstance().getUserId(), activation.getDeviceId(), true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(freed -> {
                    // The index is taken before removal because notifyItemRemoved needs the row's
                    // former position.
                    int position = activations.indexOf(activation);
                    activations.remove(activation);
                    adapter.notifyItemRemoved(position);
                    view.showDeactivationConfirmation();
                }, error -> view.showError(LoginObserver.errorMessage(error)));
    }
}
