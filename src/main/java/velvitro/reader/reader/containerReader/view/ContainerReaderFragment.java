/*
 * Runs the book reader screen. It inflates either the standard or the accessibility layout, asks
 * ReaderOpener for a reader presenter that matches the book type, places that presenter's view in
 * a frame, and connects gestures, the navigation bar, the read-aloud item view, the floating
 * selection and annotation menus, and the selected-word widget back to this fragment.
 * getNavigationBar works out the current UI mode from the live state of the loading image, the
 * annotation menu, the word widget, the MotionLayout and the navigation panels, and many callbacks
 * branch on that mode. Many view changes are posted through runOnUi. The chosen ReaderStyle is
 * stored and pushed to child views, bars and the bookmark icon, while the bookmark ribbon's shown
 * state is held only in its vertical translation.
 */
package velvitro.reader.reader.containerReader.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Locale;

import es.velvitro.edutecarm.R;
import app.core.reader.annotations.model.entity.ProgressEntry;
import app.reader.container.ReaderOpener;
import app.reader.navigationbar.ReaderSettingsPresenter;
import lib.reader.core.settings.model.config.ReaderConfig;
import reader.toc.model.TocItem;
import lib.reader.core.tts.model.data.PageRange;
import lib.reader.core.tts.model.data.SpokenText;
import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingMenuSelectedText;
import velvitro.reader.reader.base.view.ReaderView;
import velvitro.reader.reader.base.view.ReaderViewActivity;
import velvitro.reader.reader.containerReader.view.gesture.ReaderTouchHandler;
import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.reader.navigationBar.view.settings.ViewMode;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.model.network.response.WikiResponse;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.ConnectivityUtils;
import velvitro.reader.utils.widgets.ImageViewLoading;

/**
 * ContainerReaderFragment es el fragmento principal del lector EPUB/PDF.
 */
public class ContainerReaderFragment extends BaseFragment implements ContainerReaderController,
        ContainerReaderController.ScrollListener, ContainerReaderController.SelectedTextListener,
        ContainerReaderController.TtsCallback, NavigationBarView.Callback {

    /**
     * Holds the view returned by the reader presenter. The long-click binding is attached to it,
     * and setChapters gives it a content description built from the visible spoken text.
     */
    @BindView(R.id.container_reader_frame)
    FrameLayout mContainerFrameLayout;
    /**
     * While this image reports isLoading, getNavigationBar returns the loading mode. This takes
     * priority over every other mode, and slideLoadingOut animates the image off screen.
     */
    @BindView(R.id.container_reader_loading_image)
    ImageViewLoading mImageViewLoading;
    @BindView(R.id.container_reader_navigation_bar)
    NavigationBarView mNavigationBarView;
    @BindView(R.id.container_reader_page_info)
    TextView mContainerReaderPageInfo;
    @BindView(R.id.container_reader_page_progress)
    TextView mContainerReaderPageProgress;
    @BindView(R.id.container_reader_loading_view)
    ConstraintLayout container_reader_loading_view;
    /**
     * When this layout is at starting_set, the fragment counts as being in reading mode.
     * hideFloatingMenus moves it to the end state and hideToolbarShadow moves it back to the
     * start; the transition listener reacts to both.
     */
    @BindView(R.id.container_reader_motion)
    MotionLayout mMotionToggle;
    /**
     * Whether the bookmark is shown is kept nowhere else: toggleBookmark compares this view's
     * translationY with bookmarkTranslationShow.
     */
    @BindView(R.id.readium_bookmark)
    AppCompatImageView mReadiumBookmark;
    @BindView(R.id.clProgressInfo)
    ConstraintLayout clProgressInfo;
    @BindView(R.id.reader_tts_item_view)
    ReaderTTSItemView mReaderTTSItemView;
    @BindView(R.id.widget_selected_text)
    WidgetSelectedTextView mWidgetSelectedText;
    @BindView(R.id.viewDivider)
    View viewDivider, toolbarShadow;
    
    @BindString(R.string.EREADER_EPUB_PROGRESS_LABEL)
    String mEpubProgressLabel;
    @BindString(R.string.EREADER_PDF_PROGRESS_LABEL)
    String mPdfProgressLabel;
    
    /**
     * When false, updateSelectedText never shows the word widget, even for a single-word
     * selection.
     */
    @BindBool(R.bool.show_widget_text)
    boolean showWidgetText;
    /**
     * The ribbon's two resting translationY positions. toggleBookmark uses an exact equality test
     * against the show value to decide which way to animate.
     */
    @BindDimen(R.dimen.bookmark_translation_show)
    int bookmarkTranslationShow;
    @BindDimen(R.dimen.bookmark_translation_hide)
    int bookmarkTranslationHide;
    @BindDimen(R.dimen.navigation_height)
    int navigationHeight;
    
    /**
     * Both floating menus are built in onCreateView around the presenter's reader state. While
     * annotationMenu is showing, getNavigationBar reports annotation mode.
     */
    private FloatingMenuSelectedText selectedTextMenu;
    private FloatingAddAnnotation annotationMenu;

    /**
     * Passed into the GestureDetector handed to the presenter; it also supplies the last
     * MotionEvent returned by getLastMotionEvent.
     */
    private ReaderTouchHandler gestureListener;
    
    // Estados
    private boolean selectionActive;
    /**
     * currentPage is derived in updatePageProgress, and reload calls hideAll only while it is 0.
     * loadingTranslationX is the horizontal target for slideLoadingOut: showReaderMenu sets it to
     * the image width, onSearchStarted to minus the width, and 0 means the default of minus the
     * width.
     */
    private int currentPage, loadingTranslationX;
    /**
     * suppressNextTap makes one following hideSearch call do nothing. firstResume delays the first
     * onReaderLoaded restore. wasPaused limits onResume work to a return from a real pause.
     * loadingAnimating stops a second slide-out from starting. widgetTextInitialized lets
     * startSelectionTracking run once until resetReaderState clears the flag.
     */
    private boolean suppressNextTap, firstResume = true, wasPaused = false, loadingAnimating = false, widgetTextInitialized = false;
    /**
     * lastSelectedText is the fallback text in showConfirmDialog when it receives an empty
     * selection.
     */
    private String lastSelectedText, lastWidgetText = "";
    /**
     * Set once in onCreateView. It picks the layout and changes what getNavigationBar,
     * hideBottomMenuAction and showReadingMode do.
     */
    private boolean accessibilityMode = false;
    
    /**
     * Set in onAttach by casting the host context, so the host must implement ReaderView.
     */
    private ReaderView hostActivity;
    private ContainerReaderView readerPresenter;
    /**
     * Besides creating the presenter, this factory answers isFeatureEnabled, which gates the
     * search and TTS callbacks, and isReadium, which changes the page arithmetic.
     */
    private ReaderOpener presenterFactory;

    private View rootView;
    /**
     * Stays null until onCreateOptionsMenu runs; the icon helpers check for null before using it.
     */
    private MenuItem mMenuBookmark;
    /**
     * Stays null until applyReadingTheme runs. applyThemeColors and showConfirmDialog read it
     * without a null check, so a theme must be applied before they are reached.
     */
    private ReaderStyle readerTheme;

    public static ContainerReaderFragment newInstance() {
        return new ContainerReaderFragment();
    }

    public ReaderStyle getReaderTheme() {
        return readerTheme;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (ReaderView) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check has to run before inflation because it chooses which layout is inflated.
        accessibilityMode = AppUtils.isAccessibilityTouchEnabled(requireActivity());
        rootView = inflater.inflate(
                accessibilityMode ? R.layout.fragment_container_reader_accessibility : R.layout.fragment_container_reader,
                container, false);
        // The binding must happen before any bound field is touched below, for example
        // mReaderTTSItemView and mContainerFrameLayout.
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        // Portrait is locked while the book loads; prepareLoadingState releases the lock to
        // unspecified.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        presenterFactory = new ReaderOpener();
        gestureListener = new ReaderTouchHandler(this);
        mReaderTTSItemView.setContainerTTSPlayerView(this);
        // The presenter is chosen from the book type reported by the host's reader controller. It
        // is attached to the host and to this fragment, and then its item view is placed in the
        // frame.
        readerPresenter = presenterFactory.openReader(hostActivity.getReaderController().getBookType());
        readerPresenter.attachView(hostActivity, this);
        mContainerFrameLayout.addView(readerPresenter.getItemView());
        // The detector wraps the touch handler and is handed to the presenter, so the presenter's
        // touch input reaches this fragment's gesture callbacks.
        GestureDetector gestureDetector = new GestureDetector(activity, gestureListener);
        readerPresenter.setGestureDetector(gestureDetector);
        ReaderSettingsPresenter navigationBarPresenter = new ReaderSettingsPresenter(this, hostActivity);
        mNavigationBarView.setNavigationBarPresenter(navigationBarPresenter);
        selectedTextMenu = new FloatingMenuSelectedText(activity, readerPresenter.getReaderState());
        annotationMenu = new FloatingAddAnnotation(activity, readerPresenter.getReaderState());
        mWidgetSelectedText.setReadiumView(this);
        // When the layout returns to starting_set outside accessibility mode, updateViewMode hides
        // the loading image and clears the background. When it reaches ending_set, the toolbar
        // shadow becomes visible.
        mMotionToggle.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                super.onTransitionCompleted(motionLayout, currentId);
                if (!accessibilityMode && currentId == R.id.starting_set) {
                    updateViewMode();
                } else if (currentId == R.id.ending_set) {
                    toolbarShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        // Dialogs opened from the navigation bar report back to this fragment.
        mNavigationBarView.setListenerDialogs(ContainerReaderFragment.this);
        return rootView;
    }

    /**
     * Activa la escucha del texto seleccionado para mostrarlo en el widget flotante.
     */
    public void observeSelectedText(Boolean fromTop) {
        // The listener is replaced on every call, so the latest fromTop value decides the panel
        // side. Tracking itself starts only on the first call after initialisation or a reset.
        readerPresenter.setSelectedTextListener(text -> updateSelectedText(fromTop, text));
        if (!widgetTextInitialized) {
            widgetTextInitialized = true;
            readerPresenter.startSelectionTracking();
        }
    }

    /**
     * When AppUtils reports a single word and the widget flag is on, the word is shown in the top
     * or bottom panel with the current theme. For any other text, the widget is hidden if it is
     * visible. Every incoming text is kept as lastSelectedText.
     */
    private void updateSelectedText(Boolean fromTop, String text) {
        lastSelectedText = text;
        if (AppUtils.hasSingleWord(text) && showWidgetText) {
            mWidgetSelectedText.showWord(text, readerTheme);
            if (fromTop) mWidgetSelectedText.showTopPanel();
            else mWidgetSelectedText.showBottomPanel();
            if (!text.equalsIgnoreCase(lastWidgetText)) {
                lastWidgetText = text;
            }
        } else if (mWidgetSelectedText.getVisibility() == View.VISIBLE) {
            mWidgetSelectedText.hide();
        }
    }


    /**
     * Brings the screen back to reading. hideToolbarShadow posts a transition to starting_set; the
     * selection, the word widget and the panels are cleared; the presenter's startTts and
     * previousPage run; and widgetTextInitialized is cleared so the next observeSelectedText
     * starts tracking again.
     */
    private void resetReaderState() {
        hideToolbarShadow();
        clearSelection();
        mWidgetSelectedText.hide();
        mNavigationBarView.closePanels();
        readerPresenter.startTts();
        readerPresenter.previousPage();
        updateViewMode();
        widgetTextInitialized = false;
    }

    /**
     * Desbloquea la orientacion y, si sigue cargando, oculta la vista de carga con animacion.
     */
    public void prepareLoadingState() {
        // The orientation lock is released on every call. The background and slide-out work
        // happens only while still loading, and loadingAnimating stops a second slide from
        // starting before the first one ends.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (getNavigationBar() == ViewMode.VIEW_MODE_LOADING) {
            mMotionToggle.post(this::clearMotionBackground);
            if (!loadingAnimating) {
                loadingAnimating = true;
                mImageViewLoading.post(this::slideLoadingOut);
            }
        }
    }

    public void resetReaderStateAsync() {
        runOnUi(this::resetReaderState);
    }

    @Override
    public void reload() {
        readerPresenter.reload();
        // The UI is only collapsed when the last computed page is 0.
        if (currentPage == 0) {
            hideAll();
        }
    }

    @Override
    public void onPageTapped() {
        readerPresenter.hideMenus();
    }

    @Override
    public void onTtsStart() {
        if (presenterFactory.isFeatureEnabled()) {
            readerPresenter.closeSearch();
        }
    }

    @Override
    public void onTtsStop() {
        readerPresenter.stopPlayback();
    }

    @Override
    public void onTtsPause() {
        readerPresenter.stopTts();
    }

    @Override
    public void updateProgress(int chapter, int index, int percentage) {
        // The arguments are reordered on purpose: the index goes first and the chapter second,
        // matching the signature of updatePageProgress.
        runOnUi(() -> updatePageProgress(index, chapter, percentage));
    }

    @Override
    public void onProgressChanged(double progress) {
        readerPresenter.setProgress(progress);
    }

    @Override
    public void setNightMode(boolean active) {
        // The flag reaches the navigation bar through setMediaPlaying on the UI thread.
        runOnUi(() -> setMediaPlaying(active));
    }

    @Override
    public void setMenuVisible(boolean visible) {
        mNavigationBarView.setControlsEnabled(visible);
    }

    @Override
    public void resumeTts() {
        ((ReaderViewActivity)activity).openTextToSpeech();
    }

    @Override
    public void onScrollEnd() {
        readerPresenter.resumeTts();
    }

    @Override
    public void showTooltip(String tooltip, int chapter) {
        hideAll();
        readerPresenter.highlightText(tooltip, chapter);
    }

    @Override
    public void showTtsControls() {
        runOnUi(this::showTtsItem);
    }

    @Override
    public void setChapters(List<SpokenText> chapters) {

        // A null list is ignored. Otherwise the menu controls are disabled and the TTS presenter
        // receives every chapter.
        if (chapters != null) {
            setMenuVisible(false);
            mReaderTTSItemView.getPresenter().setSpokenTexts(chapters);

            if (mContainerFrameLayout != null) {
                String pseudoSelectClose = "";

                // Content description made of the visible spoken texts
                for (SpokenText chapter : chapters) {
                    if (chapter.isVisible()) {
                        // Each visible text is appended after a space. For example, visible "A",
                        // hidden "B" and visible "C" give " A C".
                        pseudoSelectClose += " " + chapter.getText();
                    }
                }

                mContainerFrameLayout.setContentDescription(pseudoSelectClose);
            }
        }
    }

    @Override
    public void setProgressLabel(String code) {

        // A null or empty code falls back to the device language.
        if (code == null || "".equalsIgnoreCase(code)) {
            Locale locale = Locale.getDefault();
            code = locale.getLanguage();
        }

        //Update TTSItemView with the language
        mReaderTTSItemView.getPresenter().setLanguage(AppUtils.getLanguageName(code));

        // The full code is used for the language name above, while the search tag gets only the
        // first two characters. For example, "es-ES" becomes "es", and a code of two characters or
        // fewer is left as it is.
        if(code.length() > 2) {
            code = code.substring(0, 2);
        }

        //Update selected text view with the two-letter language code
        mWidgetSelectedText.setSearchTag(code);
    }

    @Override
    public void setSearchEnabled(boolean enable) {
        // Only true has an effect; false leaves the navigation bar as it is.
        if(enable) {
            runOnUi(this::showNavigationBarNow);
        }
    }

    @Override
    public void hideBottomMenu() {
        runOnUi(this::hideBottomMenuAction);
    }

    @Override
    public void hideAll() {
        // Ignored while the loading view is active.
        if (getNavigationBar() != ViewMode.VIEW_MODE_LOADING) {
            runOnUi(this::showReadingMode);
        }
    }

    @Override
    public void hideSearch() {

        // Nothing happens during loading. After showContextMenu, the first call only clears
        // suppressNextTap. In edit or annotation mode it hides the system UI and resets to
        // reading; in reading mode hideFloatingMenu moves the layout to ending_set and shows the
        // system UI.
        if (!isNotLoading()) return;

        if(suppressNextTap) {
            suppressNextTap = false;
        } else {

            if(getNavigationBar() == ViewMode.VIEW_MODE_EDIT || getNavigationBar() == ViewMode.VIEW_MODE_ANNOTATION) {
                activity.hideSystemUi();
                resetReaderStateAsync();

            } else if (getNavigationBar() == ViewMode.VIEW_MODE_READING) {
                hideFloatingMenu();
            }
        }
    }

    @Override
    public void showReaderMenu() {
        // In plain reading, with no selection and no TTS item on screen, the presenter shows its
        // navigation bar and the slide-out target becomes plus the image width. Otherwise, a
        // visible TTS item is hidden first; if there is none, hideSearch runs unless a selection
        // is active.
        if (getNavigationBar() == ViewMode.VIEW_MODE_READING && !selectionActive && !mReaderTTSItemView.isShown()) {
            readerPresenter.showNavigationBar();
            loadingTranslationX = mImageViewLoading.getWidth();
        } else {

            if (mReaderTTSItemView.isShown()) mReaderTTSItemView.hide();
            else if(!selectionActive) hideSearch();
        }
    }

    @Override
    public void showSelectionMenu(final PageRange returnedCord, final boolean fromTop) {
        // The coordinates arrive in dp and are converted to pixels. For example, x 10, start 5 and
        // end 25 give dpToPixels(10) as left and dpToPixels(20) as width.
        int left = (int) AppUtils.dpToPixels(returnedCord.getX());
        int width = (int) AppUtils.dpToPixels(returnedCord.getEnd() - returnedCord.getStart());
        runOnUi(() -> highlightRange(left, width, fromTop));
    }

    @Override
    public void onSelectionCleared() {
        mWidgetSelectedText.resetTranslation();
    }

    @Override
    public void onSelectionResult(TranslationResponse translateResult) {
        mWidgetSelectedText.setTranslation(translateResult);
    }

    @Override
    public void onTranslationResult(WikiResponse wikiResponse) {
        mWidgetSelectedText.setWiktionaryContent(wikiResponse);
    }

    @Override
    public void onDefinitionResult(WikiResponse wikiResponse) {
        mWidgetSelectedText.setWikiContent(wikiResponse);
    }

    @Override
    public void hideSelectedMenu() {
        runOnUi(this::hideSelectedMenuIfShowing);
    }

    /**
     * Refresca la vista interna del lector.
     */
    public void refreshTheme(){
        readerPresenter.invalidateLayout();
        readerPresenter.applyStoredTheme();
    }

    @Override
    public void showSettingsNotAvailable() {
        showToastResource(R.string.ERROR_SCREEN_SETTINGS_NOT_AVAILABLE);
    }

    @Override
    public void showTextSettingsNotAvailable() {
        showToastResource(R.string.ERROR_TEXT_SETTINGS_NOT_AVAILABLE);
    }

    @Override
    public void showBookmarkMessage(String message) {
        readerPresenter.showBookmark(message);
    }

    @Override
    public void showPageLabel(String message) {
        // When the long snackbar is dismissed, the view mode is applied again.
        BaseTransientBottomBar messageBar = Snackbar.make(rootView, message, BaseTransientBottomBar.LENGTH_LONG);
        messageBar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                updateViewMode();
            }

            @Override
            public void onShown(Snackbar transientBottomBar) {
            }
        });

        ((Snackbar) messageBar).show();
    }

    @Override
    public void setCurrentPage(int currentPage) {
        // The value drives the loading progress circle, not the currentPage field.
        runOnUi(() -> setLoadingProgress(currentPage));
    }

    @Override
    public void setAnnotations(List<ProgressEntry> progressEntries) {
        readerPresenter.setAnnotations(progressEntries);
    }

    @Override
    public ContainerReaderView getReaderView() {
        return readerPresenter;
    }

    @Override
    public void stopSpeech() {
        runOnUi(this::showBookmarkInstantly);
    }

    @Override
    public void hideBookmarkMarker() {
        runOnUi(this::hideBookmarkInstantly);
    }

    @Override
    public void onBookmarkClicked() {
        toggleBookmark();
    }

    @Override
    public void saveState() {
        readerPresenter.saveState();
    }

    @Override
    public void onDestroy() {
        // The presenter and the TTS presenter are released before the base class tears down.
        wasPaused = false;
        readerPresenter.destroy();
        mReaderTTSItemView.getPresenter().release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag lets onResume tell a return from pause apart from the first resume, which is
        // skipped.
        wasPaused = true;
        readerPresenter.clearHighlight();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(wasPaused) {
            wasPaused = false;
            readerPresenter.resume();
            mReaderTTSItemView.resume();
        }
    }

    @Override
    public void showError(String error) {
        resetReaderStateAsync();
        // The UI is reset first. When there is no connectivity, a no-connection message replaces
        // the error text that was passed in.
        showErrorMessage(!ConnectivityUtils.isAvailable() ? App.getStringRes(R.string.STRING_WIDGET_READER_MESSAGE_NO_INTERNET_CONNECTION) : error);
    }

    @Override
    public void setLoadingVisible(boolean loading) {
        // Only true resets the TTS state and the navigation buttons.
        if(loading) {
            runOnUi(this::resetNavigation);
        }
    }

    @Override
    public void handleReaderReadyChange(boolean ready) {
        // Ignored during loading. If ready, only the shadow is hidden, which moves the layout back
        // to starting_set. If not ready, the host menus and the bottom menu are hidden, the title
        // and theme colours are set when an action bar exists, and the options menu is rebuilt.
        if (isNotLoading()) {
            if (ready) {
                hideToolbarShadow();
            } else {
                hostActivity.hideReaderMenus();
                hideBottomMenu();
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setTitle(hostActivity.getReaderController().getBookTitle());
                    applyThemeColors(readerTheme);
                }
                activity.invalidateOptionsMenu();
            }
        }
    }

    private boolean isNotLoading() {
        return getNavigationBar() != ViewMode.VIEW_MODE_LOADING;

    }

    @Override
    public void reportBookError(String message) {
        hostActivity.reportBookError(message);
        CrashReporter.logError("ShowErrorReaderLoading", message);
    }

    public boolean isAccessibilityActive() {
        return accessibilityMode && getNavigationBar() != ViewMode.VIEW_MODE_LOADING;
    }

    public void loadLocation(final TocItem tocItem) {
        hideAll();
        readerPresenter.goToTocItem(tocItem);
    }

    @Override
    public void onReaderLoaded() {
        // The first load sleeps 500 ms on a new background thread before restoring on the UI
        // thread; later loads restore at once. If the TTS item is already visible, onTtsStart runs
        // again.
        if (firstResume) {
            firstResume = false;
            new Thread(this::delayedRestoreFromLoading).start();
        } else {
            restoreFromLoading();
        }
        if (mReaderTTSItemView.isShown()) {
            onTtsStart();
        }
    }

    @Override
    public void onLocationRestored() {
        hideAll();
        // Clearing firstResume here means a later onReaderLoaded skips the 500 ms delay.
        firstResume = false;
        readerPresenter.reloadPosition();
    }

    @Override
    public void goToLocation(String path, String fragment) {
        readerPresenter.navigateTo(path, fragment);
    }

    @Override
    public void setZoomLevel(double zoomLevel) {
        hideAll();
        readerPresenter.setScrollPosition(zoomLevel);
    }

    @Override
    public ReaderConfig getSettings() {
        return hostActivity.getReaderController().getReaderSettings();
    }

    @Override
    public void showNavigationItems(ReadingTheme theme) {
        runOnUi(() -> showTtsSegment(theme));
    }

    @Override
    public void showNotification(final HighlightColor color, String selectedText) {
        readerPresenter.showNote(color, selectedText);
    }

    @Override
    public void highlightSelection(final String color, final HighlightColor highlightColor,
                                   final String fragment) {
        // Only the colour string and the HighlightColor reach the presenter.
        readerPresenter.highlight(color, highlightColor);
    }

    @Override
    public MotionEvent getLastMotionEvent() {
        return gestureListener.getLastMotionEvent();
    }

    public void setLoadingCover(String cover) {
        mImageViewLoading.loadImage(cover);
    }

    /**
     * Guarda el tema elegido y actualiza los estilos del lector.
     */
    @Override
    public void applyReadingTheme(final ReaderStyle readerTheme) {
        // The theme is stored before it is pushed, so getReaderTheme and the later colour helpers
        // see the new value.
        this.readerTheme = readerTheme;
        readerPresenter.setReadingTheme(readerTheme);
        applyReaderTheme(readerTheme);
    }

    public void refreshActionBarTheme() {
        if (readerTheme != null) applyThemeColors(readerTheme);
    }

    @Override
    public void onSearchStarted() {
        // This mirrors showReaderMenu, but the presenter's navigation bar is hidden and the
        // slide-out target becomes minus the image width.
        if (getNavigationBar() == ViewMode.VIEW_MODE_READING && !selectionActive && !mReaderTTSItemView.isShown()) {
            readerPresenter.hideNavigationBar();
            loadingTranslationX = -mImageViewLoading.getWidth();
        } else {
            if (mReaderTTSItemView.isShown()) mReaderTTSItemView.hide();
            else if (!selectionActive) hideSearch();
        }
    }

    @Override
    public void onSearchClosed() {
        if (presenterFactory.isFeatureEnabled()) {
            runOnUi(this::showNavigationBar);
        }
    }

    @Override
    public void onSelectionTimeout() {
        mWidgetSelectedText.resetTranslation();
    }


    @Override
    public void showTtsError() {
        showToastResource(R.string.ERROR_TTS_NOT_AVAILABLE);
    }

    @Override
    public void onBookmarkRemoved() {
        readerPresenter.removeBookmark();
    }

    @Override
    public void onSelectionFailed() {
        mWidgetSelectedText.setTranslation(null);
    }

    @Override
    public ViewMode getNavigationBar() {
        // The checks run in priority order: loading, then annotation, then reading, then edit. For
        // example, if the image is still loading while the annotation menu shows, the result is
        // still loading.
        if (mImageViewLoading.isLoading()) {
            return ViewMode.VIEW_MODE_LOADING;
        }
        if (annotationMenu.isShowing() || mWidgetSelectedText.isShown()) {
            return ViewMode.VIEW_MODE_ANNOTATION;
        }
        // At starting_set the result is reading, even if a navigation panel is open.
        if (mMotionToggle.getCurrentState() == R.id.starting_set) {
            return ViewMode.VIEW_MODE_READING;
        }
        if (mNavigationBarView.isPanelOpen()) {
            return ViewMode.VIEW_MODE_EDIT;
        }
        // With no panel open and the layout away from starting_set, accessibility mode counts as
        // reading and normal mode counts as edit.
        return accessibilityMode ? ViewMode.VIEW_MODE_READING : ViewMode.VIEW_MODE_EDIT;
    }

    @Override
    public ContainerReaderController.ScrollListener getScrollListener() {
        return this;
    }

    @Override
    public ContainerReaderController.SelectedTextListener getSelectedTextListener() {
        return this;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////

    //////////////////// UI HELPERS ///////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Consume las pulsaciones largas fuera del modo lectura.
     */
    @OnLongClick(R.id.container_reader_frame)
    boolean onLongClick(View view) {
        return getNavigationBar() != ViewMode.VIEW_MODE_READING;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.readium_bookmark, menu);
        // The item is kept so the bookmark icon can later be swapped and tinted.
        mMenuBookmark = menu.findItem(R.id.ic_menu_bookmark);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the bookmark item is handled; every other item returns false.
        if (item.getItemId() == R.id.ic_menu_bookmark) {
            toggleBookmark();
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // After a configuration change the layout is invalidated and the stored theme is applied
        // again.
        refreshTheme();
    }

    ///////////////////////////////// HELPERS ///////////////////////////////////

    /**
     * Aplica los colores del tema a las barras del lector.
     */
    private void applyThemeColors(ReaderStyle readerTheme) {
        // Each colour string goes through Color.parseColor, which throws IllegalArgumentException
        // for a string it cannot parse.
        applyBookmarkTheme(readerTheme);
        setStatusBarColor(Color.parseColor(readerTheme.getBackgroundColor()));
        setTitleColor(Color.parseColor(readerTheme.getTitleColor()));
        refreshActionBarColor(Color.parseColor(readerTheme.getSelectionColor()));
    }

    private void applyReaderTheme(ReaderStyle readerTheme) {
        mWidgetSelectedText.setReaderTheme(readerTheme);
        mNavigationBarView.setReaderTheme(readerTheme);
        applyThemeColors(readerTheme);

        // These colour updates are posted to each view's message queue, so they run on the UI
        // thread after the work already queued there.
        clProgressInfo.post(() -> applyInfoBackground(readerTheme));
        mContainerReaderPageInfo.post(() -> applyPageInfoColor(readerTheme));
        mContainerReaderPageProgress.post(() -> applyPageProgressColor(readerTheme));

        mReadiumBookmark.setColorFilter(Color.parseColor(readerTheme.getSelectionColor()));
        viewDivider.setBackgroundColor(Color.parseColor(readerTheme.getTheme().getDividerColor()));
        toolbarShadow.setBackgroundColor(Color.parseColor(readerTheme.getTheme().getDividerColor()));
    }

    private void applyInfoBackground(ReaderStyle readerTheme) {
        clProgressInfo.setBackgroundColor(Color.parseColor(readerTheme.getBackgroundColor()));
    }

    private void applyPageInfoColor(ReaderStyle readerTheme) {
        mContainerReaderPageInfo.setTextColor(Color.parseColor(readerTheme.getTextColor()));
    }

    private void applyPageProgressColor(ReaderStyle readerTheme) {
        mContainerReaderPageProgress.setTextColor(Color.parseColor(readerTheme.getTextColor()));
    }

    /**
     * Colorea el icono de marcador del menu.
     */
    private void applyBookmarkTheme(ReaderStyle readerTheme) {
        // A null theme is ignored; otherwise the icon tint runs on the UI thread.
        if (readerTheme != null) runOnUi(() -> applyBookmarkIconTint(readerTheme));
    }

    private void applyBookmarkIconTint(ReaderStyle readerTheme) {
        // The menu or its icon may not exist yet before onCreateOptionsMenu.
        if (mMenuBookmark != null && mMenuBookmark.getIcon() != null) {
            mMenuBookmark.getIcon().setColorFilter(Color.parseColor(readerTheme.getTitleColor()), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Oculta el marcador con animacion y avisa al lector.
     */
    private void hideBookmarkAnimated() {
        // This is the second leg of toggleBookmark: the ribbon slides to the hide position and
        // then turns invisible, the presenter reloads its content, and the menu icon goes back to
        // the plain bookmark.
        mReadiumBookmark.animate().translationY(bookmarkTranslationHide).setDuration(200).withEndAction(this::hideBookmark).start();
        readerPresenter.reloadContent();
        refreshBookmarkIcon();
    }

    private void showBookmarkAnimated() {
        // This is the second leg of a show: the ribbon slides to the show position, the presenter
        // shows notes, and the icon switches to the active drawable.
        mReadiumBookmark.animate().translationY(bookmarkTranslationShow).setDuration(200).start();
        readerPresenter.showNotes();
        activateBookmarkIcon();
    }

    private void hideBookmarkInstantly() {
        // A zero duration moves the ribbon one full height above its origin at once and then makes
        // it invisible.
        mReadiumBookmark.animate().translationY(-mReadiumBookmark.getHeight())
                .setDuration(0).withEndAction(this::hideBookmarkView).start();
        refreshBookmarkIcon();
    }

    private void showBookmarkInstantly() {
        // A zero duration makes the ribbon visible and places it at the show position at once,
        // which is the value toggleBookmark checks for.
        mReadiumBookmark.animate().translationY(bookmarkTranslationShow)
                .setDuration(0).withStartAction(this::showBookmarkVisible).start();
        activateBookmarkIcon();
    }

    private void showBookmarkActiveIcon() {
        // Reached only through activateBookmarkIcon, which checks that mMenuBookmark is not null.
        mMenuBookmark.setIcon(R.drawable.i_bookmark_black_header_24);
        applyBookmarkTheme(readerTheme);
    }

    private void showBookmarkVisible() { mReadiumBookmark.setVisibility(View.VISIBLE); }
    private void showBookmarkView() { mReadiumBookmark.setVisibility(View.VISIBLE); }
    private void hideBookmark() { mReadiumBookmark.setVisibility(View.INVISIBLE); }
    private void hideBookmarkView() { mReadiumBookmark.setVisibility(View.INVISIBLE); }

    /**
     * Cambia el icono del menu para mostrar el estado activo del marcador.
     */
    private void activateBookmarkIcon() {
        if (mMenuBookmark != null) runOnUi(this::showBookmarkActiveIcon);
    }

    private void updatePageProgress(int currentPage, int chapterIndex, int percentage) {
        // The page is the index minus the chapter, with one more subtracted for Readium. For
        // example, index 12 and chapter 3 give 9, or 8 for Readium, and percentage 45 shows as "45
        // %".
        this.currentPage = currentPage - (!presenterFactory.isReadium() ? chapterIndex : (chapterIndex+1));
        mContainerReaderPageProgress.setText(String.valueOf(percentage).concat(" %"));
        mContainerReaderPageInfo.setText(readerPresenter.getChapterTitle(this.currentPage));
        mNavigationBarView.setNavigationProgress(percentage);
    }

    private void updateBookmarkIcon() {
        // Reached only through refreshBookmarkIcon, which checks that mMenuBookmark is not null.
        mMenuBookmark.setIcon(R.drawable.i_bookmark_header_24);
        applyBookmarkTheme(readerTheme);
    }

    private void refreshBookmarkIcon() {
        if (mMenuBookmark != null) runOnUi(this::updateBookmarkIcon);
    }

    private void setLoadingProgress(int progress) {
        mImageViewLoading.setProgressCircleLoading(progress);
    }

    private void hideLoadingView() {
        mImageViewLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Deja transparente el fondo del MotionLayout.
     */
    private void setMotionBackgroundTransparent() {
        // The context is null once the fragment is detached, so the colour lookup is skipped then.
        if (getContext() != null) {
            mMotionToggle.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.transparent));
        }
    }

    private void clearMotionBackground() {
        mMotionToggle.setBackgroundColor(Color.TRANSPARENT);
    }

    private void setLoadingBackgroundColor() {
        // A fixed fallback colour is used when no theme has been applied yet.
        mImageViewLoading.setBackgroundColor(Color.parseColor(readerTheme == null ? "#00FFFF" : readerTheme.getBackgroundColor()));
    }

    // Adjusts the loading view and motion background to the current view mode
    private void updateViewMode() {
        // In reading or annotation mode, the loading image is hidden and the layout background
        // becomes transparent. In loading mode, only the loading background is repainted. Edit
        // mode changes nothing.
        if (getNavigationBar() != ViewMode.VIEW_MODE_READING && getNavigationBar() != ViewMode.VIEW_MODE_ANNOTATION) {
            if (getNavigationBar() == ViewMode.VIEW_MODE_LOADING) {
                mImageViewLoading.post(this::setLoadingBackgroundColor);
            }
        } else {
            mImageViewLoading.post(this::hideLoadingView);
            mMotionToggle.post(this::setMotionBackgroundTransparent);
        }
    }

    /**
     * Restaura los componentes al salir durante el estado de carga.
     */
    private void restoreFromLoading() {
        // Does nothing once loading has ended, so a late delayed call from onReaderLoaded has no
        // effect.
        if(getNavigationBar() == ViewMode.VIEW_MODE_LOADING) {
            prepareLoadingState();
            hideBottomMenu();
            if (accessibilityMode) hideFloatingMenu();
            else hideToolbarShadow();
        }
    }

    private void delayedRestoreFromLoading() {
        // Runs on the background thread started in onReaderLoaded; after the sleep, the restore is
        // posted to the UI thread.
        SystemClock.sleep(500);
        runOnUi(this::restoreFromLoading);
    }

    /**
     * Indica a la barra de navegacion si hay audio en reproduccion.
     */
    private void setMediaPlaying(boolean playing) {
        mNavigationBarView.setIsMediaPlaying(playing);
    }

    public void hideToolbarShadow(){
        toolbarShadow.setVisibility(View.GONE);
        // The transition to starting_set is posted. When it completes, the listener calls
        // updateViewMode outside accessibility mode.
        mMotionToggle.post(this::resetMotionToggle);
    }

    private void resetNavigation() {
        readerPresenter.resetTts();
        mNavigationBarView.resetNavigationButtons();
    }

    private void hideBottomMenuAction() {
        // In accessibility mode the system UI stays visible, and only the host panels are hidden.
        if (!accessibilityMode) activity.hideSystemUi();
        hostActivity.hidePanels();
    }

    private void showNavigationBarNow() { mNavigationBarView.showNavigation(); }

    private void toggleBookmark() {
        // When the ribbon is at the show position, it first rises to 0 and then
        // hideBookmarkAnimated slides it to the hide position. Otherwise it is made visible, rises
        // to 0, and then slides to the show position. Each leg lasts 200 ms.
        if (mReadiumBookmark.getTranslationY() == bookmarkTranslationShow) {
            mReadiumBookmark.animate().translationY(0).setDuration(200).withEndAction(this::hideBookmarkAnimated).start();
        } else {
            mReadiumBookmark.animate().translationY(0).setDuration(200)
                    .withStartAction(this::showBookmarkView)
                    .withEndAction(this::showBookmarkAnimated)
                    .start();
        }
    }

    /**
     * Coloca el overlay de carga fuera de pantalla con animacion lateral.
     */
    private void slideLoadingOut() {
        // The target is loadingTranslationX, or minus the width when that is 0. When the animation
        // ends, the flags are cleared, the image turns invisible and its translation snaps back to
        // 0, so it can reappear in place.
        mImageViewLoading.animate().translationX(loadingTranslationX == 0 ? -mImageViewLoading.getWidth() : loadingTranslationX)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loadingAnimating = false;
                        loadingTranslationX = 0;
                        mImageViewLoading.setVisibility(View.INVISIBLE);
                        mImageViewLoading.setTranslationX(0);
                        super.onAnimationEnd(animation);
                    }
                })
                .start();
    }

    /**
     * Hides the menu and playing bar.
     */
    private void showReadingMode() {
        // Outside accessibility mode the system UI is hidden. The reader is then reset, which
        // posts the return to starting_set, and the presenter is told that its menus are hidden.
        if (!accessibilityMode) activity.hideSystemUi();
        resetReaderStateAsync();
        onReadingSetupComplete();
        readerPresenter.onMenusHidden();
    }

    private void onReadingSetupComplete() {}

    private void showNavigationBar() {
        // The navigation bar shows its progress bar rather than the full navigation.
        mNavigationBarView.showProgressBar();
    }

    ///////////////////////////////// TTS ///////////////////////////////////

    /**
     * Muestra el item TTS.
     */
    private void showTtsItem() {
        // The bottom menu and the host panels are hidden before the TTS item appears.
        hideBottomMenu();
        mReaderTTSItemView.show();
    }

    private void showTtsSegment(ReadingTheme segment) {
        hideBottomMenu();
        mReaderTTSItemView.playSegment(segment);
    }

    ///////////////////////////////// ANNOTATIONS ///////////////////////////////////

    /**
     * Muestra el menu de texto flotante en las coordenadas dadas.
     */
    public void showSelectedTextAt(int x, int y) {

        runOnUi(() -> showSelectedTextMenu(x, y));
        // The flag is set right away on the calling thread, while the menu itself appears later on
        // the UI thread.
        selectionActive = true;
    }

    @Override
    public void showContextMenu(HighlightColor highlightColor, int x, int y) {
        // The tap that follows the context menu must not close it, so the next hideSearch call is
        // consumed without any effect.
        suppressNextTap = true;
        runOnUi(() -> showAnnotationMenu(highlightColor, x, y));
        selectionActive = true;
    }

    private void showAnnotationMenu(HighlightColor highlightColor, int x, int y) {
        selectedTextMenu.showForHighlight(highlightColor, x, y);
    }

    @Override
    public void showConfirmDialog(String rangeKey, String selectedText) {
        // An empty selectedText falls back to the last text reported by the selection listener.
        // The theme's palette is passed on, so readerTheme must already be set.
        selectionActive = false;
        annotationMenu.showAnnotation(
                rangeKey, selectedText.equals("") ? lastSelectedText : selectedText,
                readerTheme.getTheme());
        activity.invalidateOptionsMenu();
        activity.hideSystemUi();
    }

    private void hideSelectedMenuIfShowing() {
        // The selection is cleared only while the selected-text menu is showing.
        if (selectedTextMenu.isShowing()) clearSelection();
    }

    private void highlightRange(int left, int width, boolean fromTop) {
        hostActivity.onTextSelectionStarted(left, width, fromTop);
    }

    private void clearSelection() {
        selectionActive = false;
        selectedTextMenu.clearSelection();
    }

    private void showSelectedTextMenu(int x, int y) {
        selectedTextMenu.showAt(x, y);
    }

    private void hideFloatingMenu() {
        runOnUi(this::hideFloatingMenus);
    }

    private void hideFloatingMenus() {
        // Besides dismissing whichever floating menu is showing, this paints the layout
        // background, moves it to ending_set (whose completion shows the toolbar shadow) and shows
        // the system UI.
        mMotionToggle.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_02));
        if (selectedTextMenu.isShowing()) selectedTextMenu.dismiss();
        if (annotationMenu.isShowing()) annotationMenu.dismiss();
        mMotionToggle.transitionToEnd();
        activity.showSystemUi();
    }

    private void resetMotionToggle() {
        mMotionToggle.transitionToStart();
    }

    ///////////////////////////////// PAGE VIEW AND READ ALOUD ///////////////////////////////////

    @Override
    public View getContentView() {
        return readerPresenter.getItemView();
    }

    @Override
    public void toggleMenu() {
        // The menu decision runs on the UI thread, using the mode that showReaderMenu reads.
        runOnUi(this::showReaderMenu);
    }

    // The page's text for reading aloud is on its way (setChapters brings it)
    @Override
    public void hideTtsControls() {
        // The controls that setChapters disabled are enabled again.
        runOnUi(() -> setMenuVisible(true));
    }

    @Override
    public void togglePlay() {
        // Playback commands such as this one and those below go straight to the TTS item view's
        // presenter.
        mReaderTTSItemView.getPresenter().togglePlay();
    }

    @Override
    public void setSpeed(double speed) {
        mReaderTTSItemView.getPresenter().setSpeed(speed);
    }

    @Override
    public void skipPrevious() {
        mReaderTTSItemView.getPresenter().skipPrevious();
    }

    @Override
    public void skipNext() {
        mReaderTTSItemView.getPresenter().skipNext();
    }

    @Override
    public void enableSpeech() {
        // The method reference is run on the UI thread to turn speech on in the navigation bar.
        runOnUi(mNavigationBarView::enableSpeech);
    }
}
