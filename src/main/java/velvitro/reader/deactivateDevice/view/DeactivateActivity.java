/*
 * Shows the devices activated for a user so that one can be deactivated. The list arrives as JSON
 * in the launch intent, is parsed in onPostCreate and handed to DeactivatePresenter, which also
 * supplies the RecyclerView adapter; this activity is the DeactivateView the presenter is built
 * with. The view callbacks move their UI work onto the main thread, so they can be called from
 * background threads, and the error and confirmation paths hide the loading view first.
 */
package velvitro.reader.deactivateDevice.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.base.ui.BaseActivity;
import app.databinding.deactivate.presenter.DeactivatePresenter;

import es.velvitro.edutecarm.R;

import java.lang.reflect.Type;
import java.util.List;

import velvitro.reader.logIn.model.network.entity.Activation;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.ListItemAnimator;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.recycler.CarouselLayoutManager;
import velvitro.reader.utils.widgets.recyclerview.GridSpacingDecoration;

public class DeactivateActivity extends BaseActivity implements DeactivateView {

    private DeactivatePresenter presenter;
    @BindView(R.id.recycleDevices) RecyclerView recycleDevices;
    @BindView(R.id.loading_view) View mLoadingView;
    @BindString(R.string.DEVICES_MANAGEMENT_TITLE) String titleApp;
    /**
     * Last list parsed from the intent; stays null when the extra is missing or empty.
     */
    private List<Activation> activations;

    @Override
    public void showLoading() {
        // Posting to the view's queue runs the visibility change on the UI thread, whatever thread
        // calls this.
        mLoadingView.post(this::showLoadingView);
    }

    @Override
    public void hideLoading() {
        mLoadingView.post(this::hideLoadingView);
    }

    @Override
    public void showDeactivationConfirmation() {
        // runOnUiThread runs the message at once when already on the UI thread and otherwise posts
        // it.
        runOnUiThread(this::showConfirmationMessage);
    }

    private void showConfirmationMessage() {
        hideLoading();
        showErrorDialog(-1, R.string.DEVICES_MANAGEMENT_CONFIRMATION);
    }

    @Override
    public void showError(String message) {
        this.runOnUiThread(() -> showErrorMessage2(message));
    }

    @Override
    public void onBackPressed() {
        // Resets the stored user id before the default back handling runs.
        PreferenceStore.getInstance().setUserIdValue("");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_deactivate);
        ButterKnife.bind(this);

        // The presenter must exist before the adapter is set below, because the adapter comes from
        // it.
        presenter = new DeactivatePresenter(this);
        // Tablets get a two-column grid with pixel spacing from a dimension resource; phones get
        // the carousel layout with a line divider between items.
        if (AppUtils.isTablet()){
            this.recycleDevices.setLayoutManager(new GridLayoutManager(this, 2));
            int spacing = this.getResources().getDimensionPixelSize(R.dimen.tablet_list_spacing);
            this.recycleDevices.addItemDecoration(new GridSpacingDecoration(spacing, 2));
        } else {
            this.recycleDevices.setLayoutManager(new CarouselLayoutManager(this));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,
                    R.drawable.line_divider));
            recycleDevices.addItemDecoration(dividerItemDecoration);
        }
        this.recycleDevices.setAdapter(presenter.getAdapter());
        this.recycleDevices.setItemAnimator(new ListItemAnimator());
        setActionBarTitle(titleApp, true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Loads the list once onCreate has set up the views and adapter.
        loadActivationsFromIntent(getIntent());
        super.onPostCreate(savedInstanceState);
    }

    private void loadActivationsFromIntent(Intent intent){
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing key yields the default empty string, which leads to the empty state just
            // like an explicit empty value.
            String jsonList = bundle.getString("bundle_list_activation", "");
            if (jsonList.isEmpty()) {
                presenter.showEmptyState();
            } else {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<Activation> type, which
                // Gson needs to build Activation elements.
                Type type = new TypeToken<List<Activation>>(){}.getType();
                activations = gson.fromJson(jsonList, type);
                // Gson returns null for the JSON literal null, and "[]" parses to a list of size
                // 0; both show the empty state.
                if (activations != null && activations.size() > 0)
                    presenter.showActivations(activations);
                else
                    presenter.showEmptyState();
            }
        } else {
            presenter.showEmptyState();
        }
    }

    private void showErrorMessage2(String errorMsg){
        hideLoading();
        showErrorMessage(errorMsg);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

}
