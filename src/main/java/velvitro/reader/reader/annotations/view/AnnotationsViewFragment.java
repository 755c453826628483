/*
 * Shows one filtered list of reading annotations, bookmarks or notes chosen by an integer
 * argument, with an empty-state view and a floating menu per entry. The interactor owns the data:
 * it builds the RecyclerView adapter, reloads under the current filter and performs deletes and
 * note saves, calling back through AnnotationsViewCallback to switch between list and empty view.
 * showAnnotationMenu records the chosen position and entry, and the later delete, add-note and
 * note-saved callbacks act on that record.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.reader.annotations.model.entity.ProgressEntry;
import app.annotations.sync.notes.presenter.AnnotationsInteractor;
import app.annotations.sync.notes.presenter.adapter.AnnotationsController;

import es.velvitro.edutecarm.R;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingMenuAnnotationsAdapter;
import velvitro.reader.reader.base.view.ReaderView;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;

public class AnnotationsViewFragment extends BaseFragment
        implements AnnotationsViewCallback, FloatingMenuAnnotationsAdapter.OnMenuActionListener, FloatingAddAnnotation.OnAddAnnotationListener {

    /**
     * Read from the arguments in onViewCreated and passed to the interactor before each reload; 0
     * when no argument was given.
     */
    private int filterType;
    /**
     * Remember the entry whose menu was last opened; onDeleteAnnotation resets them to -1 and
     * null.
     */
    private int selectedPosition;
    private ProgressEntry selectedAnnotation;

    @BindView(R.id.bookmarksListView)
    RecyclerView mRecyclerView;
    @BindView(R.id.vwEmptyList)
    View emptyView;
    @BindView(R.id.tvMessage)
    AppCompatTextView tvMessage;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.ivSection1)
    AppCompatImageView ivSection1;
    @BindView(R.id.ivSection2)
    AppCompatImageView ivSection2;
    @BindView(R.id.ivSection3)
    AppCompatImageView ivSection3;
    @BindView(R.id.ivSection4)
    AppCompatImageView ivSection4;

    AnnotationsController controller;
    ReaderView host;

    private FloatingMenuAnnotationsAdapter floatingMenuAdapter;
    private FloatingAddAnnotation floatingAddAnnotation;
    private AnnotationsInteractor interactor;

    @BindString(R.string.ANNOTATION_AND_BOOKMARK)
    String strTitle;

    private ReadingTheme theme;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = (ReaderView) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotations_layout, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // Order matters: the interactor creates the controller, and setupRecyclerView installs
        // that controller as the adapter, so both must exist before it runs.
        interactor = new AnnotationsInteractor(host, this);
        controller = interactor.createController(false);
        setupRecyclerView();
        floatingMenuAdapter = new FloatingMenuAnnotationsAdapter(requireContext(), this);
        floatingAddAnnotation = new FloatingAddAnnotation(activity, this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            filterType = getArguments().getInt("key_filter_annotations_bookmarks", 0);
            // 1 lists notes, any other value lists bookmarks
            if (filterType == AnnotationsInteractor.FILTER_NOTES) {
                // For the notes filter the empty message depends on whether the interactor reports
                // notes at all.
                if (interactor != null && interactor.hasNotes()) {
                    tvMessage.setText(getString(R.string.EREADER_NO_NOTES));
                } else {
                    tvMessage.setText(getString(R.string.EREADER_NOTES_NOT_AVAILABLE));
                }
            } else {
                tvMessage.setText(getString(R.string.EREADER_NO_BOOKMARKS));
            }
            // Runs only when arguments are set, as newInstance does; without them nothing is
            // loaded here.
            refreshAnnotations();
        }
        applyTheme();
    }

    /**
     * Passes the theme to the controller for its rows and tints the background, the empty message
     * and the four empty-state images; without a theme the layout defaults remain.
     */
    private void applyTheme() {
        if (theme != null) {
            controller.setTheme(theme);
            clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
            tvMessage.setTextColor(Color.parseColor(theme.getBody2Color()));
            ivSection1.setColorFilter(Color.parseColor(theme.getEmptySection1Color()), PorterDuff.Mode.SRC_IN);
            ivSection2.setColorFilter(Color.parseColor(theme.getEmptySection2Color()), PorterDuff.Mode.SRC_IN);
            ivSection3.setColorFilter(Color.parseColor(theme.getEmptySection3Color()), PorterDuff.Mode.SRC_IN);
            ivSection4.setColorFilter(Color.parseColor(theme.getEmptySection4Color()), PorterDuff.Mode.SRC_IN);
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(controller);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void reloadList() {
        interactor.reload();
    }

    private void showFloatingMenu(View view, ProgressEntry progressEntry) {
        // The last argument tells the menu whether the entry has no note, null or empty.
        floatingMenuAdapter.showMenu(view, theme, (progressEntry.getNote() == null || progressEntry.getNote().isEmpty()));
    }

    @Override
    public void showAnnotationMenu(View view, int position, ProgressEntry progressEntry) {
        this.selectedPosition = position;
        this.selectedAnnotation = progressEntry;
        // Position and entry are stored before the menu is posted to the UI thread, so the menu
        // actions that follow act on this entry.
        runOnUi(() -> showFloatingMenu(view, progressEntry));
    }

    @Override
    public void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteAnnotation() {
        interactor.deleteAnnotation(selectedPosition, selectedAnnotation);
        selectedPosition = -1;
        selectedAnnotation = null;
    }

    @Override
    public void onAddNote() {
        floatingAddAnnotation.show(selectedAnnotation.getNote(), selectedAnnotation.getText(), theme);
        activity.hideActionBarIfShown();
        activity.setImmersiveMode();
    }

    @Override
    public void onNoteSaved(String note) {
        // Uses the selection recorded when the menu was opened, since the editor returns only the
        // note text.
        interactor.saveNote(selectedPosition, selectedAnnotation, note);
    }

    public void refreshAnnotations() {
        // The filter is set at once, but the reload is posted to the RecyclerView's queue so it
        // runs after pending layout work; with no adapter attached nothing is reloaded.
        interactor.setFilter(filterType);
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.post(this::reloadList);
        }
    }

    public void refreshPresenter() {
        controller.refresh();
    }

    /**
     * The filter travels in the arguments bundle so it survives recreation; onViewCreated reads it
     * under the same key.
     */
    public static AnnotationsViewFragment newInstance(int filterType) {
        AnnotationsViewFragment annotationsViewFragment = new AnnotationsViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_filter_annotations_bookmarks", filterType);
        annotationsViewFragment.setArguments(bundle);
        return annotationsViewFragment;
    }

    /**
     * Before onCreateView the controller is null, so only the field is stored and onViewCreated
     * applies it.
     */
    public void setTheme(ReadingTheme theme) {
        this.theme = theme;
        if (controller != null) {
            applyTheme();
        }
    }
}
