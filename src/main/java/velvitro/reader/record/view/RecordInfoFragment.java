/*
 * Shows one catalogue record in detail: cover, title, author, description, rating histogram,
 * reviews, physical copies, link lists and an HTML footer. A RecordDetailPresenter drives the
 * screen by calling the RecordView methods here, and user actions go back to that presenter or to
 * the parent fragment held as navigator. onAttach takes the navigator and the record arguments
 * from the parent, and onCreateView binds the views, lays out the phone or tablet guidelines and
 * then loads the record. Many updates are posted to the target view's queue so they run after the
 * current layout pass. State shared between callbacks includes the record, the cached review and
 * physical lists, and the favorite flag with the saved options menu.
 */
package velvitro.reader.record.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ShareCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import app.book.format.BookFormat;
import app.core.record.domain.model.RecordItem;
import app.databinding.record.presenter.RecordDetailPresenter;
import app.base.ui.UserListsPresenter;
import es.velvitro.edutecarm.R;

import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.galleryImages.view.intent.GalleryImageIntent;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.main.model.network.dto.ServiceLink;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.intent.BrowserIntent;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.Review;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.review.view.add.ReviewAddPresenter;
import velvitro.reader.utils.AppSettings;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.clicks.DoubleClickListener;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.recycler.CarouselLayoutManager;
import velvitro.reader.utils.network.ConnectivityUtils;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordInfoFragment extends BaseFragment implements RecordView {

    /**
     * Used as dp through dpToPixelsRounded in updateAuthorLayout, but added as raw pixels to the
     * loan button height in animateGuideline.
     */
    private static final int BUTTON_MARGIN = 8;
    /**
     * Extra dp that canFitAuthorButton requires beyond the author text and follow button widths
     * before placing them on one row.
     */
    private static final int AUTHOR_BUTTON_MARGIN = 68;
    /**
     * Length in milliseconds of the bottom-button guideline slide started by showLoanButton.
     */
    private static final int GUIDELINE_ANIMATION_DURATION = 250;


    /**
     * Cloned from constraintGroup on the first double tap on the cover and reused by later taps to
     * toggle the cover guideline.
     */
    private ConstraintSet constraintSet;


    /**
     * Per-star count labels; setRatingDetails fills them only on tablets.
     */
    @BindView(R.id.value_1)
    AppCompatTextView value1;
    @BindView(R.id.value_2)
    AppCompatTextView value2;
    @BindView(R.id.value_3)
    AppCompatTextView value3;
    @BindView(R.id.value_4)
    AppCompatTextView value4;
    @BindView(R.id.value_5)
    AppCompatTextView value5;
    @BindView(R.id.meanRating)
    AppCompatTextView meanRating;
    /**
     * One bar per star value; setRatingDetails gives each the total count as max and that star's
     * count as progress.
     */
    @BindView(R.id.pb_1)
    ProgressBar pb1;
    @BindView(R.id.pb_2)
    ProgressBar pb2;
    @BindView(R.id.pb_3)
    ProgressBar pb3;
    @BindView(R.id.pb_4)
    ProgressBar pb4;
    @BindView(R.id.pb_5)
    ProgressBar pb5;
    @BindView(R.id.constraintGroup)
    ConstraintLayout constraintGroup;



    @BindView(R.id.txtDescription)
    AppCompatTextView txtDescription;
    @BindView(R.id.titleReview)
    AppCompatTextView titleReview;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.ratingSummary)
    RatingBar ratingSummary;
    @BindView(R.id.rvCarousel)
    RecyclerView mCarousel;
    @BindView(R.id.txtAutor)
    AppCompatTextView txtAutor;

    /**
     * Built anew each time the add-to-list menu action runs; dismissAddToList uses the most recent
     * one and needs that action to have run first.
     */
    private UserListsPresenter addToListHelper;
    @BindView(R.id.imgCover)
    ThumbnailImageView imgCover;
    @BindView(R.id.iconBook)
    AppCompatImageView iconBook;

    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtDownload)
    AppCompatTextView txtDownload;
    @BindView(R.id.valueRating)
    TextViewWithValue valueRating;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mGuideBottomButtons)
    Guideline mGuideBottomButtons;
    @BindView(R.id.btnLoan)
    ButtonView btnLoan;
    @BindView(R.id.btnPreview)
    ButtonView btnPreview;
    @BindView(R.id.rvRecommendation)
    RecyclerView mSubjetcsRecyclerView;
    @BindView(R.id.rvAssociatedExperiences)
    RecyclerView rvAssociatedExperiences;
    @BindView(R.id.txtSubjetcs)
    AppCompatTextView txtSubjetcs;
    @BindView(R.id.carouselReview)
    RecyclerView carouselReview;
    @BindView(R.id.valueReview)
    TextViewWithValue valueReview;
    @BindView(R.id.layoutReview)
    View layoutReview;
    @BindView(R.id.mLoadingView)
    View mLoadingView;

    @BindView(R.id.rvAvailability)
    RecyclerView mAvailabilityRecyclerView;
    @BindView(R.id.rvResources)
    RecyclerView mDetailsRecyclerView;
    @BindView(R.id.layoutRating)
    View layoutRating;
    @BindView(R.id.btnAddReview)
    AppCompatButton btnAddReview;
    @BindView(R.id.btFollowAction)
    AppCompatButton btFollowAction;
    @BindView(R.id.wbFooter)
    WebView wbFooter;
    @BindView(R.id.btnDownload)
    AppCompatTextView btnDownload;
    @BindView(R.id.carouselTeaching)
    RecyclerView mCarrouselImages;
    @BindView(R.id.tvPromptLeaningExperience)
    AppCompatTextView tvPromptLeaningExperience;

    @BindView(R.id.separator1)
    View separator1;
    @BindView(R.id.separator2)
    View separator2;

    @BindView(R.id.linearLayoutAuthor)
    LinearLayoutCompat linearLayoutAuthor;
    /**
     * Lists the physical items inline; btnShowPhysical opens the full list when there are more
     * than three.
     */
    @BindView(R.id.rvFormatBook)
    PhysicalFrameView physicalFrameView;


    @BindView(R.id.btnShowPhysical)
    AppCompatTextView btnShowPhysical;
    @BindView(R.id.btnShowPhysicalMagazine)
    AppCompatTextView btnShowPhysicalMagazine;
    @BindView(R.id.btnShowPhysicalDescendients)
    AppCompatTextView btnShowPhysicalDescendients;

    @BindView(R.id.btnIssueDates)
    AppCompatTextView btnIssueDates;
    @BindView(R.id.btnShowMoreReview)
    AppCompatTextView btnShowMoreReview;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.TITLE_APP)
    String mTitleApp;
    @BindString(R.string.REUSABLE_KEY_EMPTY)
    String mEmptyLabel;
    /**
     * Availability list shows only when this resource flag and the presenter's hasStatus are both
     * true.
     */
    @BindBool(R.bool.has_record_copy_availability)
    boolean hasRecordCopyAvailable;
    /**
     * When true, openLink sends plain links through the library's bouncer page instead of opening
     * them directly.
     */
    @BindBool(R.bool.library_is_bouncer_active)
    boolean isBouncerActive;
    @BindView(R.id.viewSeparate3)
    View viewSeparate3;
    /**
     * Set only on tablets running API 23 or higher; the scroll listener moves it.
     */
    private Guideline tabletGuideline;

    /**
     * Comes from the parent's arguments or from setRecord; when null, sharing falls back to
     * recordId and the visible title and author text.
     */
    private RecordItem record;

    private RecordScreenView navigator;
    private RecordDetailPresenter recordPresenter;

    /**
     * Chooses between removing and adding a favorite, and which heart icon updateFavoriteIcon
     * shows.
     */
    private boolean isFavorite;

    /**
     * Saved in onCreateOptionsMenu; refreshMenu does nothing until it is set.
     */
    private Menu optionsMenu;

    private String recordId;

    /**
     * Phone only: the collapsed cover guideline position in pixels, 45% of the screen height.
     */
    private int guidelineOffset;

    /**
     * Copy of the reviews in displayed, reversed order; stays null until showReviews first runs,
     * so onShowMoreReview checks for null.
     */
    private List<Review> reviewList;
    private boolean isGuideExpanded = false;
    private AutoTransition sceneTransition;
    private String registerVisit;
    /**
     * While true, tapping the author name starts no search.
     */
    private boolean issueDatesShown = false;

    /**
     * Stays false within this class; it is exposed through isAuthorSearchBlocked and checked
     * before an author search.
     */
    private boolean authorSearchBlocked = false;
    /**
     * Reused for every share; buildShareText overwrites its three keys each time.
     */
    HashMap<String, String> shareParams = new HashMap<>();

    /**
     * Pixels of scroll over which the tablet guideline follows the scroll; computed in
     * setupCarousel and zero until then, so no scroll position moves the guideline before that.
     */
    private int scrollThreshold = 0;


    /**
     * Physical lists kept so the show-more buttons and openPhysicalItem can reach them after
     * setPhysicalResults.
     */
    private List<PhysicalData.Item> physicalItems;
    private List<PhysicalData.Fascicle> magazineItems;
    private List<PhysicalData.Descendant> descendantItems;

    /**
     * Last cover URL loaded; loadCover skips a request for the same address, compared ignoring
     * case.
     */
    private String coverUrl = "";

    /**
     * Shows the footer only when the link is non-null, non-empty and its HTML renders to non-blank
     * text; for example markup holding just an empty paragraph renders to whitespace and hides the
     * WebView.
     */
    private void loadFooter(ServiceLink serviceLink) {
        boolean toShow = serviceLink != null && !serviceLink.getLink().isEmpty() && !Html.fromHtml(serviceLink.getLink()).toString().trim().isEmpty();
        if (toShow) {
            wbFooter.setVisibility(View.VISIBLE);
            wbFooter.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            // The link is wrapped into a full page by AppUtils.buildHtmlPage and loaded with no
            // base URL or history URL.
            wbFooter.loadDataWithBaseURL(null, AppUtils.buildHtmlPage(serviceLink.getLink()),
                    "text/html;", "UTF-8", null);
        } else {
            wbFooter.setVisibility(View.GONE);
        }
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Reverses the given list in place, so the caller's list changes too, then hands it to the
     * navigator and to the reviews adapter, which regroups it by month before redrawing.
     */
    private void showReviews(List reviews) {
        Collections.reverse(reviews);
        navigator.updateReviews(reviews);
        recordPresenter.getReviewsAdapter().buildMonthSections(reviews);
        recordPresenter.getReviewsAdapter().notifyDataSetChanged();
        valueReview.setVisibility(View.VISIBLE);
        titleReview.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            titleReview.setText(App.getStringRes(R.string.REUSABLE_KEY_REVIEWS));
        }
        valueReview.setValue(reviews.size());
        // A separate copy, so later edits in removeReviewById do not touch the adapter's list
        // directly.
        reviewList = new ArrayList<>();
        reviewList.addAll(reviews);

        // INVISIBLE rather than GONE keeps the button's space in the layout when there are no
        // reviews.
        if (reviews.size() == 0) {
            btnShowMoreReview.setVisibility(View.INVISIBLE);
        } else {
            btnShowMoreReview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position is in pixels from the top of the parent.
     */
    private void setGuidelinePosition(int newPosition) {
        tabletGuideline.setGuidelineBegin(newPosition);
    }

    /**
     * Moves the tablet guideline with the scroll until scrollThreshold; with a threshold of 300,
     * scrolling to 120 puts it at 120, and scrolling to 350 leaves it where the last update below
     * 300 put it.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < scrollThreshold) {
            tabletGuideline.post(() -> setGuidelinePosition(scrollY));
        }
    }

    /**
     * A positive icon resource shows the icon with the format label as its description; zero or
     * less hides it but keeps its space.
     */
    private void showBookIcon(BookFormat format) {
        if (format.getIconResource() > 0) {
            iconBook.setImageResource(format.getIconResource());
            iconBook.setContentDescription(format.getFormatLabel());
            iconBook.setVisibility(View.VISIBLE);
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }
    }

    private void setRatingValue(float rating) {
        ratingBar.setRating(rating);
    }

    private void setRatingSummary(RecordDetail recordDetail) {
        ratingSummary.setRating(recordDetail.getAverage());
    }

    private void setTitleText(String title) {
        txtTitle.setText(title);
    }

    /**
     * Converts the animated float to whole pixels and reassigns the layout params so the guideline
     * is laid out again on each frame.
     */
    private void applyGuidelineAnimation(ValueAnimator valueAnimator) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                mGuideBottomButtons.getLayoutParams();
        layoutParams.guideBegin = ((Float) valueAnimator.getAnimatedValue()).intValue();
        mGuideBottomButtons.setLayoutParams(layoutParams);
    }

    /**
     * Slides the bottom-button guideline from 0 to the loan button height plus 8 pixels; a
     * 48-pixel button ends at 56. Reading getHeight needs the button measured, hence the post in
     * showLoanButton.
     */
    private void animateGuideline() {
        ValueAnimator animator = ValueAnimator.ofFloat(
                0, btnLoan.getHeight() + BUTTON_MARGIN);
        animator.setDuration(GUIDELINE_ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> applyGuidelineAnimation(valueAnimator));
        animator.start();
    }

    private void displayLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Assumes the favorite action is the second menu item; with fewer than two items the icon is
     * left alone.
     */
    private void updateFavoriteIcon() {
        if (optionsMenu.size() > 1) {
            optionsMenu.getItem(1).setIcon(isFavorite ? R.drawable.i_favorite_black_24 : R.drawable.i_favorite_header_24);
        }
    }

    /**
     * Double taps toggle the phone cover guideline between guidelineOffset and guidelineOffset
     * plus an expanded height; single taps do nothing.
     */
    private void setupCoverClick() {
        imgCover.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                // The set is cloned once, so every toggle reapplies the constraints captured at
                // the first double tap, changing only the guideline.
                if (constraintSet == null) {
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintGroup);
                }
                if (sceneTransition == null) {
                    sceneTransition = new AutoTransition();
                }
                if (isGuideExpanded) {
                    constraintSet.setGuidelineBegin(R.id.guideline, guidelineOffset);
                    isGuideExpanded = false;
                } else {
                    // Screen width minus the cover's width less 8 dp, scaled by 1.4142 and rounded
                    // up; at a width of 1080, a cover of 400 and 8 dp as 24 pixels, 1080 - 376 =
                    // 704, times 1.4142 is 995.6, so the guideline moves 996 pixels further down.
                    double coverHeight = App.getScreenWidth() - (imgCover.getMeasuredWidth() - AppUtils.dpToPixelsRounded(8));
                    coverHeight = coverHeight * 1.4142;
                    int expandedHeight = (int) Math.ceil(coverHeight);
                    constraintSet.setGuidelineBegin(R.id.guideline, guidelineOffset + expandedHeight);
                    isGuideExpanded = true;
                }
                sceneTransition.setDuration(500);
                // The delayed transition must begin before applyTo so the constraint change
                // animates over 500 ms instead of jumping.
                TransitionManager.beginDelayedTransition(constraintGroup, sceneTransition);
                constraintSet.applyTo(constraintGroup);
            }

            @Override
            public void onSingleClick(View v) {
            }
        });
    }

    public static RecordInfoFragment newInstance() {
        return new RecordInfoFragment();
    }

    /**
     * Collapses the activity toolbar when this page is hidden and raises it when shown.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (!isVisible) {
            activity.collapseToolbar();
        } else {
            activity.setElevatedToolbar();
        }
    }

    /**
     * Links holding iframe markup have their URL extracted and opened without the bouncer; any
     * link containing ".zip" goes straight to a browser intent; any other link L, when the bouncer
     * is active, becomes the base URL + "/opac/bouncer.jsp?url=" + Uri.encode(L).
     */
    @Override
    public void openLink(String title, String link) {
        String url = link;

        if (link.contains("<iframe")) {
            String urlExtracted = AppUtils.extractUrl(link);
            openUrl(title, urlExtracted);
        } else if (link.contains(".zip")) {
            new BrowserIntent(link).launch();
        } else {
            if (isBouncerActive) {
                String baseUrl = AppSettings.getInstance().getBaseUrl();
                String encodedUrl = Uri.encode(link);
                url = baseUrl.concat("/opac/bouncer.jsp?url=").concat(encodedUrl);
            }
            openUrl(title, url);
        }
    }

    @Override
    public void loadCover(String coverUrl) {
        // Only a different address, ignoring case, starts a new image load with the thumbnail
        // placeholder.
        if (!this.coverUrl.equalsIgnoreCase(coverUrl)) {
            this.coverUrl = coverUrl;
            GlideHelper.getInstance().loadImageWithOptionalAuth(coverUrl, imgCover, R.drawable.acsm_thumbnail, false);
        }

    }

    /**
     * Requests a mark with the record-screen origin first; then, when connected, calls the
     * presenter's unsubscribe, and otherwise shows the no-internet dialog.
     */
    private void openRecordContent() {
        recordPresenter.requestMark(NavigationOrigin.RECORD_SCREEN.getValue());
        if (ConnectivityUtils.isConnected()) {
            recordPresenter.unsubscribe();
        } else {
            showNoInternetDialog();
        }
    }

    public String getTitleText() {
        return txtTitle.getText().toString();
    }

    /**
     * Menu actions are ignored, returning false, while the loading overlay is visible.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mLoadingView.getVisibility() != View.VISIBLE) {
            int id = item.getItemId();
            if (id == R.id.action_add_list) {
                // Uses record directly, so this action needs a record to be set.
                addToListHelper = new UserListsPresenter(getViewLifecycleOwner(), getChildFragmentManager(), record.getId(), record.getThumbnailUrl());
                addToListHelper.load();
                return true;
            } else if (id == R.id.action_favorite) {
                // Decides from the cached flag; the icon changes only when setFavorite or
                // refreshFavorite is called afterwards.
                if (isFavorite) {
                    recordPresenter.removeFavorite();
                } else {
                    AnalyticsTracker.getInstance().logEvent("book_record_favorite");
                    recordPresenter.addFavorite();
                }
                return true;
            } else if (id == R.id.action_shared) {
                // The book URL is built from the record when present, else from the shown title
                // and recordId.
                String bookUrl;
                if (record != null) {
                    bookUrl = AppSettings.getInstance().getBookUrl(record.getTitle(), record.getId());
                } else {
                    bookUrl = AppSettings.getInstance().getBookUrl(getTitleText(), recordId);
                }
                ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(activity);
                intentBuilder.setType("text/plain");
                String title = record != null ? record.getTitle() : getString(R.string.share_via);
                intentBuilder.setChooserTitle(title);
                // Shared text is the filled template, a newline, then the book URL.
                String url = buildShareText() + bookUrl;
                intentBuilder.setText(url);
                intentBuilder.startChooser();
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the plain text now shown with the incoming HTML, ignoring case; when they differ,
     * it renders the HTML with links rerouted by setHtmlText.
     */
    @Override
    public void setDescription(String info) {
        if (!txtDescription.getText().toString().equalsIgnoreCase(info)) {
            setHtmlText(txtDescription, info);
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        // The WebView is hidden and destroyed before super, so nothing may call it afterwards,
        // including a footer load still posted by setFooter.
        if (wbFooter != null) {
            wbFooter.setVisibility(View.GONE);
            wbFooter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void setFooter(ServiceLink footerService) {
        // Posted so the footer loads after the WebView's pending layout work.
        wbFooter.post(() -> loadFooter(footerService));
    }

    @Override
    public void showFreeDownloadError() {
        showDialog(-1, R.string.FREE_DOWNLOAD_NOT_COMPATIBLE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void setIssueDatesVisible(boolean isVisible) {
        // Besides the button, this flag also stops the author name tap from searching.
        issueDatesShown = isVisible;
        btnIssueDates.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setLoanButtonType(int type) {
        btnLoan.setTypeButton(type);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        refreshMenu();
    }

    @Override
    public void setBookIcon(BookFormat format) {
        iconBook.post(() -> showBookIcon(format));
    }

    @Override
    public void setDownloadVisible(boolean isVisible) {
        txtDownload.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        btnDownload.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The guideline animation is posted so it runs after the newly visible button has been
     * measured.
     */
    @Override
    public void showLoanButton(int type) {
        btnLoan.setTypeButton(type);
        btnLoan.setVisibility(View.VISIBLE);
        mGuideBottomButtons.post(() -> animateGuideline());
    }

    @Override
    public void hideLoading() {
        // Tolerates a null view field and hides the overlay on the view's own queue.
        if (mLoadingView != null) {
            mLoadingView.post(() -> hideLoadingView());
        }
    }

    /**
     * Each of the three groups is handled separately; a null or empty group leaves earlier views
     * and lists as they were. With 5 items the inline frame and the show-more button both appear;
     * with 2, only the frame.
     */
    @Override
    public void setPhysicalResults(PhysicalData physicalData) {
        if (physicalData.getPhysicalItems() != null && physicalData.getPhysicalItems().size() > 0) {
            physicalItems = physicalData.getPhysicalItems();
            physicalFrameView.setVisibility(View.VISIBLE);
            btnShowPhysical.setVisibility(physicalData.getPhysicalItems().size() > 3 ? View.VISIBLE : View.GONE);
            physicalFrameView.setItems(physicalItems, this);
        }
        if (physicalData.getMagazineItems() != null && physicalData.getMagazineItems().size() > 0) {
            magazineItems = physicalData.getMagazineItems();
            btnShowPhysicalMagazine.setVisibility(View.VISIBLE);
        }
        if (physicalData.getDescendantItems() != null && physicalData.getDescendantItems().size() > 0) {
            descendantItems = physicalData.getDescendantItems();
            btnShowPhysicalDescendients.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        mLoadingView.post(() -> displayLoadingView());
    }

    @Override
    public void setAuthorName(String authorName) {
        // Rewrites the text only when it differs ignoring case; the author layout is recomputed
        // after layout since it reads measured widths.
        if (!txtAutor.getText().toString().equalsIgnoreCase(authorName)) {
            txtAutor.setText(authorName);
        }
        constraintGroup.post(this::updateAuthorLayout);
    }

    @Override
    public void setSectionsVisibility(boolean hasDetails, boolean hasStatus,
                                      boolean hasLinks, boolean hasAssociatedExperiences) {
        // Refreshes the info, recommendations and status adapters before showing or hiding their
        // sections.
        recordPresenter.getInfoAdapter().notifyDataSetChanged();
        recordPresenter.getRecommendationsAdapter().notifyDataSetChanged();
        recordPresenter.getStatusAdapter().notifyDataSetChanged();
        mDetailsRecyclerView.setVisibility(hasDetails ? View.VISIBLE : View.GONE);
        mSubjetcsRecyclerView.setVisibility(hasLinks ? View.VISIBLE : View.GONE);
        rvAssociatedExperiences.setVisibility(hasAssociatedExperiences ? View.VISIBLE : View.GONE);
        tvPromptLeaningExperience.setVisibility(hasAssociatedExperiences ? View.VISIBLE : View.GONE);
        viewSeparate3.setVisibility(hasAssociatedExperiences ? View.VISIBLE : View.GONE);
        // Needs both the server's status and the resource flag hasRecordCopyAvailable.
        mAvailabilityRecyclerView.setVisibility(hasStatus && hasRecordCopyAvailable ? View.VISIBLE : View.GONE);
        // Hides the overlay at once, not through a post as hideLoading does.
        mLoadingView.setVisibility(View.GONE);
    }

    @OnClick({R.id.btnIssueDates, R.id.btnShowPhysical, R.id.btnShowPhysicalMagazine, R.id.btnShowPhysicalDescendients})
    public void clickMoreBooks(View view) {
        // The presenter releases its resources before any of the four screens opens.
        recordPresenter.releaseResources();
        switch (view.getId()) {
            case R.id.btnIssueDates:
                navigator.showIssueDates(record);
                break;
            case R.id.btnShowPhysical:
                // Each button passes the list cached by setPhysicalResults; a button is made
                // visible only once its list is set.
                navigator.showPhysicalItems(physicalItems, this);
                break;
            case R.id.btnShowPhysicalMagazine:
                navigator.showPhysicalFascicles(magazineItems);
                break;
            case R.id.btnShowPhysicalDescendients:
                navigator.showPhysicalDescendants(descendantItems);
                break;
            default:
                break;
        }

    }

    @Override
    public void setRatingDetails(RecordDetail recordDetail) {
        valueRating.setValue(recordDetail.getTotalCount());
        // Keeps at most one decimal, so an average of 3.76 shows as "3.8" and 4.0 as "4".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        meanRating.setText(decimalFormat.format(recordDetail.getAverage()));
        // The stars are set in a post, after the counts and bars.
        ratingSummary.post(() -> setRatingSummary(recordDetail));

        if (AppUtils.isTablet()) {
            value1.setText(String.valueOf(recordDetail.getCountOne()));
            value2.setText(String.valueOf(recordDetail.getCountTwo()));
            value3.setText(String.valueOf(recordDetail.getCountThree()));
            value4.setText(String.valueOf(recordDetail.getCountFour()));
            value5.setText(String.valueOf(recordDetail.getCountFive()));
        }
        // Bars are scaled to the total; with a total of 20 and 8 five-star ratings, the fifth bar
        // is 40% full.
        pb1.setMax(recordDetail.getTotalCount());
        pb1.setProgress(recordDetail.getCountOne());
        pb2.setMax(recordDetail.getTotalCount());
        pb2.setProgress(recordDetail.getCountTwo());
        pb3.setMax(recordDetail.getTotalCount());
        pb3.setProgress(recordDetail.getCountThree());
        pb4.setMax(recordDetail.getTotalCount());
        pb4.setProgress(recordDetail.getCountFour());
        pb5.setMax(recordDetail.getTotalCount());

        pb5.setProgress(recordDetail.getCountFive());
    }

    @Override
    public void setRecord(RecordItem recordItem) {
        record = recordItem;
    }

    @Override
    public void onUnfollowAuthor(FollowedAuthor author) {
        // Toast only while attached; navigation happens either way.
        if (getActivity() != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        navigator.showBookDetail(author);
    }

    @Override
    public void onFollowAuthor(FollowedAuthor author) {
        if (getActivity() != null) {
            Toast.makeText(requireContext(), R.string.LIST_TOAST_FOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        navigator.showBook(author);
    }

    /**
     * Swaps the URL span for a clickable span over the same range and flags, so a tap goes to
     * openLinkedRecord instead of to the URL handler; the new span is set before the old one is
     * removed.
     */
    protected void replaceLinkSpan(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openLinkedRecord(span.getURL());
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Needs the helper created by the add-to-list menu action.
     */
    public void dismissAddToList() {
        addToListHelper.showUserLists();
    }

    @Override
    public void setReviewsVisible(boolean hasReviews) {
        layoutReview.setVisibility(hasReviews ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshFavorite() {
        refreshMenu();
    }

    @Override
    public void setLibraryName(String libraryName) {
        // Looked up on each call rather than bound, and skipped when the view or that child is
        // missing.
        TextView library = getView() == null ? null : getView().findViewById(R.id.txtLibrary);
        if (library != null) library.setText(libraryName);
    }

    @Override
    public void goBack() {
        activity.onBackPressed();
    }

    /**
     * Assumes the hosting activity is a MainActivity.
     */
    @Override
    public void openMainScreen(String openRecordId) {
        ((MainActivity) activity).openRecord(openRecordId, NavigationOrigin.RECORD_SCREEN);
    }

    public void showAddToListToast() {
        if (getActivity() != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On tablets a one-shot layout listener picks the carousel's top anchor: under btnDownload
     * when the cover block ends below the details list, else under rvAssociatedExperiences. It
     * also sets scrollThreshold; with the carousel top at 1400 and the cover block ending at 900,
     * the threshold is 500.
     */
    @Override
    public void setupCarousel() {
        recordPresenter.getDetailsAdapter().notifyDataSetChanged();
        if (AppUtils.isTablet()) {
            mCarousel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The cover block ends at the lowest of the availability list, download button
                    // and cover.
                    int imgCoverHeight = Math.max(
                            mAvailabilityRecyclerView.getBottom(),
                            Math.max(btnDownload.getBottom(), imgCover.getBottom())
                    );
                    int rvDetailsHeight = mDetailsRecyclerView.getBottom();
                    scrollThreshold = mCarousel.getTop() - imgCoverHeight;
                    ConstraintSet set = new ConstraintSet();
                    if (imgCoverHeight > rvDetailsHeight) {
                        set.clone(constraintGroup);
                        set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.btnDownload, ConstraintSet.BOTTOM, 0);
                    } else {
                        // Only this branch gives the group a freshly generated id before cloning.
                        constraintGroup.setId(View.generateViewId());
                        set.clone(constraintGroup);
                        set.connect(R.id.rvCarousel, ConstraintSet.TOP, R.id.rvAssociatedExperiences, ConstraintSet.BOTTOM, 0);
                    }
                    set.applyTo(constraintGroup);
                    // Removed after the first pass so the anchor is chosen once.
                    mCarousel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        // Separators, rating and review areas are shown on every device once the carousel data is
        // in.
        separator1.setVisibility(View.VISIBLE);
        separator2.setVisibility(View.VISIBLE);
        layoutRating.setVisibility(View.VISIBLE);
        layoutReview.setVisibility(View.VISIBLE);

    }

    /**
     * Needs reviewList set by showReviews; scans it all, keeps the last review with the id, and
     * does nothing when none matches.
     */
    public void removeReviewById(String reviewId) {
        Review reviewDetail = null;
        for (Review review : reviewList) {
            if (review.getId().equals(reviewId)) {
                reviewDetail = review;
            }
        }
        if (reviewDetail != null) {
            reviewList.remove(reviewDetail);
            Collections.reverse(reviewList); // back to the loaded order, which showReviews reverses
            // Routes back through onReviewsLoaded so the list is reversed again and everything
            // shown is rebuilt.
            onReviewsLoaded(reviewList);
        }
    }

    /**
     * The follow button is 24 dp high; beside the author it gets an 8 dp left margin, stacked
     * below it gets 8 dp above and below.
     */
    public void updateAuthorLayout() {
        LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dpToPixelsRounded(24));
        if (canFitAuthorButton()) {
            linearLayoutAuthor.setOrientation(LinearLayout.HORIZONTAL);
            params.setMargins(AppUtils.dpToPixelsRounded(BUTTON_MARGIN), 0, 0, 0);
        } else {
            linearLayoutAuthor.setOrientation(LinearLayout.VERTICAL);
            params.setMargins(0, AppUtils.dpToPixelsRounded(BUTTON_MARGIN), 0, AppUtils.dpToPixelsRounded(BUTTON_MARGIN));
        }
        btFollowAction.setLayoutParams(params);

        btFollowAction.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false while either view is missing. On tablets the width is divided by 2.1: a
     * 2100-pixel group gives 1000, and a 250-pixel button, 500-pixel author text and 68 dp as 136
     * pixels need 886, so they fit.
     */
    private boolean canFitAuthorButton() {
        if (constraintGroup == null || btFollowAction == null) {
            return false;
        }
        int parentWidth;
        if (AppUtils.isTablet()) {
            double scaleFactor = 2.1;
            parentWidth = (int) (constraintGroup.getWidth() / scaleFactor);
        } else {
            parentWidth = constraintGroup.getWidth();
        }
        return parentWidth > (btFollowAction.getWidth() + txtAutor.getWidth() + AppUtils.dpToPixelsRounded(AUTHOR_BUTTON_MARGIN));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The navigator comes only from a parent implementing RecordScreenView; otherwise it stays
        // null and is passed to the presenter as null.
        if (getParentFragment() instanceof RecordScreenView) {
            navigator = (RecordScreenView) getParentFragment();

            if (getParentFragment().getArguments() != null) {
                // Argument keys read from the parent fragment, not from this fragment's own
                // arguments.
                record = (RecordItem) getParentFragment().getArguments().getParcelable("bundler_record");
                recordId = getParentFragment().getArguments().getString("bundler_record_id");
                registerVisit = getParentFragment().getArguments().getString("bundle_register_visit");
                getParentFragment().getArguments().getBoolean("bundle_record_is_epub");
            }
        }
        recordPresenter = new RecordDetailPresenter(this, navigator, getActivity());
    }

    /**
     * View.OnScrollChangeListener exists from API 23, which is why onCreateView calls this only
     * under that version check.
     */
    @SuppressLint("NewApi")
    public void setupScrollListener() {
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    @Override
    public void onReviewsLoaded(List<Review> reviews) {
        // Switches to the UI thread since showReviews touches views.
        runOnUi(() ->
                showReviews(reviews));
    }

    @OnClick(R.id.btnAddReview)
    public void onAddReview(View view) {
        new ReviewAddPresenter(activity, record).start();
    }

    @OnClick(R.id.txtAutor)
    public void onClick(View view) {
        // Searches the author field with the shown name in double quotes, so a name T becomes the
        // query "T" with its quotes.
        if (!authorSearchBlocked && !issueDatesShown) {
            navigator.openSearchResults("\"" + txtAutor.getText().toString() + "\"", "author:");
        }
    }

    @OnClick(R.id.btFollowAction)
    public void onClickFollowAction(View view) {
        recordPresenter.toggleSubscription();
    }


    /**
     * Dispatches on the loan button's current type; a type matching none of the branches does
     * nothing.
     */
    @OnClick(R.id.btnLoan)
    public void onClickLoan(View view) {
        if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()) {
            recordPresenter.requestRenewal(null);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()) {
            recordPresenter.requestPickup(null);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ONLOAN.getValue()) {
            // Shows the overlay, then asks the library fragment to cancel the download for this
            // record.
            showLoading();
            LibraryFragment.getDefaultInstance().onDownloadCancelled(record.getId());
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.CANCEL_HOLD.getValue()) {
            recordPresenter.returnRecord();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.VISUALIZE.getValue()) {
            // A null format, or one that is neither image nor learning entry, opens the content
            // through openRecordContent.
            if (record.getFormat() != null) {
                if (record.getFormat().isImage()) {
                    recordPresenter.removeHold(NavigationOrigin.RECORD_SCREEN.getValue());
                    // Image records remove the hold, then open the gallery at index 0 with the
                    // presenter's review titles.
                    new GalleryImageIntent(getActivity(), recordPresenter.getReviewTitles(), 0).startGallery();
                } else if (record.getFormat().isLearningEntry()) {
                    showLoading();
                    recordPresenter.requestMark(NavigationOrigin.RECORD_SCREEN.getValue());
                    recordPresenter.openLearningExperience(record.getId(), record.getSourceId());
                } else {
                    openRecordContent();
                }
            } else {
                openRecordContent();
            }
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()) {
            recordPresenter.openDownloadedRecord();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()) {
            recordPresenter.openDownloadedRecord();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD.getValue()) {
            recordPresenter.openDownloadedRecord();
        }
    }

    @OnClick(R.id.btnPreview)
    public void onClickPreview(View v) {
        recordPresenter.downloadRecord();
    }

    @OnTouch(R.id.layoutRating)
    public void onClickRating(MotionEvent event) {
        int action = event.getAction();
        // Only ACTION_UP opens the review screen, so one touch sequence starts it once.
        if (action == MotionEvent.ACTION_UP) {
            new ReviewAddPresenter(activity, record).start();
        }
    }

    @OnClick(R.id.btnDownload)
    public void onDownloadPreview(View view) {
        recordPresenter.openDownloadedRecord();
    }

    @Override
    @OnClick({R.id.btnShowMoreReview})
    public void onShowMoreReview() {
        // Does nothing before the first reviews arrive.
        if (reviewList != null) {
            navigator.showAllReviews(reviewList);
        }
    }

    @Override
    public void openPhysicalItem(String id) {
        // Opens the first item with the id; needs physicalItems set by setPhysicalResults.
        for (PhysicalData.Item physicalItem : physicalItems) {
            if (physicalItem.getId().equals(id)) {
                navigator.showPhysicalInfo(physicalItem);
                break;
            }
        }

    }

    /**
     * Renders the HTML, replaces every URL span, and sets LinkMovementMethod so taps reach the
     * clickable spans.
     */
    protected void setHtmlText(TextView textView, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            replaceLinkSpan(strBuilder, span);
        }
        textView.setText(strBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean isAuthorSearchBlocked() {
        return authorSearchBlocked;
    }

    @Override
    public void showError(String message) {
        showDialogWithListener(message, (dialog, which) -> dialog.dismiss());
    }

    /**
     * Library info is bound only for a non-null detail, but the view is registered either way,
     * with recordId that may be null.
     */
    public void loadRecordDetails(RecordDetail recordDetail) {
        if (recordDetail != null) {
            recordPresenter.bindLibraryInfo(recordDetail);
        }
        recordPresenter.registerView(recordId);
    }

    @Override
    public void setTitle(String title) {
        if (txtTitle != null) {
            // Title text is posted while the cover description is set at once; imgCover is not
            // null-checked.
            txtTitle.post(() -> setTitleText(title));
        }
        imgCover.setContentDescription(title);
    }

    @Override
    public void setFollowingAuthor(boolean isFollowing) {
        if (isFollowing) {
            btFollowAction.setText(R.string.LISTS_FOLLOWING_AUTHOR);
        } else {
            btFollowAction.setText(R.string.LISTS_FOLLOW_AUTHOR);
        }
    }

    @Override
    public void setPreviewVisible(boolean isVisible) {
        btnPreview.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRating(float rating) {
        if (ratingBar != null) {
            ratingBar.post(() -> setRatingValue(rating));
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears first so repeated calls do not stack items; share is visible only when the
        // presenter reports a local copy.
        menu.clear();
        inflater.inflate(R.menu.toolbar_record_title, menu);
        boolean haveToPresent = this.recordPresenter.hasLocalCopy();
        menu.findItem(R.id.action_shared).setVisible(haveToPresent);
        // Saved before refreshMenu so the favorite icon can be applied.
        optionsMenu = menu;
        refreshMenu();
        super.onCreateOptionsMenu(menu, inflater);

    }


    public void sendRecordEvent(String recordId) {
        recordPresenter.returnRecordById(recordId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views must be bound before the presenter is built and before any layout code reads them.
        View view = inflater.inflate(R.layout.fragment_record_info, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        setTitleAndFlag("");
        // Replaces the presenter created in onAttach; the navigator from onAttach is passed again,
        // now with the activity field.
        recordPresenter = new RecordDetailPresenter(this, navigator, activity);

        if (!AppUtils.isTablet()) {
            double scaleFactor = 0.45;
            // For a screen height of 2000 pixels the guideline starts at 900.
            guidelineOffset = (int) Math.round(App.getScreenHeight() * scaleFactor);
            Guideline guideline = (Guideline) view.findViewById(R.id.guideline);
            if (guideline != null) {
                guideline.setGuidelineBegin(guidelineOffset);
                // setupCoverClick runs again after this branch on every device; the later
                // setOnClickListener replaces this one.
                setupCoverClick();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tabletGuideline = (Guideline) view.findViewById(R.id.guideTablet);
                setupScrollListener();
            }
            // On tablets the root is forced to screen width; the listener is removed only after it
            // finds a mismatch and resizes, so while widths match it keeps checking on each
            // layout.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (view.getMeasuredWidth() != App.getScreenWidth()) {
                        FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        lparams.width = App.getScreenWidth();
                        view.setLayoutParams(lparams);
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        AnalyticsTracker.getInstance().logEvent("event_book_record");
        setupCoverClick();

        loadRecord();

        // A custom learning label from the configuration wins unless it is empty.
        tvPromptLeaningExperience.setText(AppSettings.getInstance().getConfiguration().getLearningLabel().isEmpty()?  getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCE)
                : AppSettings.getInstance().getConfiguration().getLearningLabel());
        return view;
    }

    public void requestDownload(String hold) {
        recordPresenter.requestPickupWithoutLibrary(hold);
    }

    /**
     * A record already in memory is shown directly; otherwise it is fetched by recordId or by this
     * fragment's own argument; with neither, nothing loads.
     */
    private void loadRecord() {
        if (record != null) {
            recordPresenter.showRecord(record, registerVisit);
        } else if (recordId != null || getArguments() != null) {
            recordPresenter.refreshRecord(recordId == null ? getArguments().getString("bundler_record_id") : recordId, registerVisit);
        }
    }

    @Override
    public void setupRecyclerViews() {
        if (mDetailsRecyclerView != null) {
            // Details and availability use two-column grids and no nested scrolling, so the outer
            // scroll view moves them.
            mDetailsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mDetailsRecyclerView.setAdapter(recordPresenter.getInfoAdapter());
            mDetailsRecyclerView.setNestedScrollingEnabled(false);
        }
        if (mAvailabilityRecyclerView != null) {
            mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mAvailabilityRecyclerView.setAdapter(recordPresenter.getStatusAdapter());
            mAvailabilityRecyclerView.setNestedScrollingEnabled(false);
        }
        if (mCarousel != null) {
            mCarousel.setLayoutManager(new CarouselLayoutManager(activity));
            mCarousel.setAdapter(recordPresenter.getDetailsAdapter());
            mCarousel.setNestedScrollingEnabled(false);
        }
        if (mSubjetcsRecyclerView != null) {
            com.google.android.flexbox.FlexboxLayoutManager recommendLayoutManager = new com.google.android.flexbox.FlexboxLayoutManager(activity);
            // 0 is FlexDirection.ROW and JustifyContent.FLEX_START, so chips wrap left to right
            // from the start.
            recommendLayoutManager.setFlexDirection(0);
            recommendLayoutManager.setJustifyContent(0);
            mSubjetcsRecyclerView.setLayoutManager(recommendLayoutManager);
            mSubjetcsRecyclerView.setAdapter(recordPresenter.getRecommendationsAdapter());
            mSubjetcsRecyclerView.setNestedScrollingEnabled(false);
        }
        if (rvAssociatedExperiences != null) {
            com.google.android.flexbox.FlexboxLayoutManager recommendLayoutManager = new com.google.android.flexbox.FlexboxLayoutManager(activity);
            recommendLayoutManager.setFlexDirection(0);
            recommendLayoutManager.setJustifyContent(0);
            rvAssociatedExperiences.setLayoutManager(recommendLayoutManager);
            rvAssociatedExperiences.setAdapter(recordPresenter.getAssociatedAdapter());
            rvAssociatedExperiences.setNestedScrollingEnabled(false);
        }
        if (mCarrouselImages != null) {
            LinearLayoutManager imagesLayoutManager = new CarouselLayoutManager(activity);
            imagesLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mCarrouselImages.setLayoutManager(imagesLayoutManager);
            mCarrouselImages.setAdapter(recordPresenter.getLearningAdapter());
            mCarrouselImages.setNestedScrollingEnabled(false);
        }

        if (carouselReview != null) {
            carouselReview.setLayoutManager(new CarouselLayoutManager(activity));
            // The horizontal manager set here is the one used; reviews keep nested scrolling so
            // the carousel swipes sideways.
            carouselReview.setLayoutManager(new CarouselLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            carouselReview.setAdapter(recordPresenter.getReviewsAdapter());
            carouselReview.setNestedScrollingEnabled(true);
        }
    }

    public String getAuthorName() {
        return txtAutor.getText().toString();
    }

    @Override
    public void showGenericError() {
        showToastResource(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    public RecordItem getRecord() {
        return record;
    }

    private void openLinkedRecord(String url) {
        // the record id is the last number in the link
        Pattern idRegex = Pattern.compile("(\\d+)(?!.*\\d)");
        Matcher idMatcher = idRegex.matcher(url);
        if (idMatcher.find()) {
            String recordId = idMatcher.group();
            navigator.openRecord(recordId);
        }
    }

    private void openUrl(String title, String url) {
        try {
            //nos aseguramos que sea una uri valida
            URI.create(url);
            // Any exception, from URI.create or from reading the record title, shows the open-book
            // error instead of the link dialog.
            navigator.showLinkDialog(url, title, record.getTitle());
        } catch (Exception error) {
            navigator.showOpenBookError();
        }
    }

    private void refreshMenu() {
        if (optionsMenu != null) {
            // Only once the menu exists; the icon update runs on the UI thread.
            runOnUi(() -> updateFavoriteIcon());
        }
    }

    private String buildShareText() {
        // A NullPointerException leaves the keys from the last share; the map is always filled
        // before the template.
        try {
            shareParams.put("cliente", appName);
            shareParams.put("titulo", record != null ? record.getTitle() : getTitleText());
            shareParams.put("autor", record != null ? record.getAuthor() : getAuthorName());
        } catch (NullPointerException ignore) {
            //do nothing
        }
        // The template comes from getSocialNetworksText and is followed by a newline before the
        // book URL is appended.
        return AppUtils.fillTemplate(getSocialNetworksText(), shareParams) + "\n";
    }

    private String getSocialNetworksText() {
        // The record format's share message is used when there is one, else the default share
        // string.
        if (record != null && record.getFormat() != null) {
            return record.getFormat().getShareMessage();
        }
        return App.getStringRes(R.string.SHARE_BOOK_SOCIAL_NETWORKS);
    }
}
