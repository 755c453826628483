/*
 * Drives a catalogue record's detail screen. It takes a RecordItem, or fetches one through
 * RecordPresenter, and receives the results back through the listener methods it implements
 * (showRecord, showRecordState, showActions, onActionCompleted, showRecordAction and others).
 * Those callbacks fill lazily created adapters, pick which loan, hold, download or visualize
 * button to show, and set the section-visibility flags pushed by updateVisibility. User actions
 * such as favorites, holds, pickup, renewal and following the author show a loading state, call
 * the repository and finish in onActionCompleted or an error callback. The constructor used
 * decides which UI target exists: the full RecordView, a fallback RecordActionListener, or
 * neither.
 */
package app.databinding.record.presenter;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import es.velvitro.edutecarm.R;

import app.book.format.BookFormat;
import app.catalog.FollowAuthorCallback;
import app.catalog.RecordAction;
import app.catalog.RecordPresenter;
import app.databinding.record.repository.RecordResultListener;
import app.catalog.UnfollowAuthorCallback;
import app.databinding.record.repository.model.MonthSection;
import app.core.record.domain.model.RecordItem;
import app.databinding.record.repository.model.RelatedRecordsSection;
import app.databinding.learning.service.LearningCallback;
import app.databinding.learning.service.LearningService;
import app.databinding.favorites.service.FavoritesService;
import app.modules.gamification.data.BadgesCallback;
import app.modules.gamification.data.GamificationRepository;
import app.databinding.holds.service.HoldsCallback;
import app.databinding.holds.service.HoldsService;
import app.databinding.library.domain.book.DownloadStore;
import app.review.adapter.ReviewActionListener;

import velvitro.reader.holds.model.network.dto.HoldItem;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import velvitro.reader.base.view.App;
import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.gamification.model.network.dto.Badge;
import velvitro.reader.library.model.network.response.Library;
import velvitro.reader.nubePlayer.view.launcher.LocalPlayerOpener;
import velvitro.reader.nubePlayer.view.launcher.StreamPlayerOpener;
import velvitro.reader.main.model.network.dto.ServiceLink;
import velvitro.reader.record.model.network.enums.RecommendationType;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.AvailabilityInfo;
import velvitro.reader.record.model.network.response.AssociatedExperience;
import velvitro.reader.record.model.network.response.FacetTag;
import velvitro.reader.record.model.network.response.LibraryDetail;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.Record;
import velvitro.reader.record.model.network.response.Review;
import velvitro.reader.record.model.network.response.ReviewPostResult;
import velvitro.reader.record.presenter.adapter.AssociatedExperiencesRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.DetailsAdapter;
import velvitro.reader.record.presenter.adapter.FacetSearchListener;
import velvitro.reader.record.presenter.adapter.InfoAdapter;
import velvitro.reader.record.presenter.adapter.LearningAdapter;
import velvitro.reader.record.presenter.adapter.IssueSelectionListener;
import velvitro.reader.record.presenter.adapter.MagazineRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.PhysicalCallback;
import velvitro.reader.record.presenter.adapter.PhysicalDescendientsRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.RecommendationsAdapter;
import velvitro.reader.record.presenter.adapter.RecordRowListener;
import velvitro.reader.record.presenter.adapter.ReviewsAdapter;
import velvitro.reader.record.view.RecordActionListener;
import velvitro.reader.record.view.RecordScreenView;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.TimeFormatter;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.network.ConnectivityUtils;
import velvitro.reader.utils.widgets.ButtonView;

public class RecordDetailPresenter implements RecordRowListener, FacetSearchListener, RecordResultListener, ReviewActionListener {

    /**
     * Target for navigation and dialogs such as record, search results, confirms and link dialogs;
     * every constructor sets it.
     */
    private final RecordScreenView navigator;
    private final Context context;
    /**
     * Performs every network load and action here, always with this presenter passed as the
     * listener that receives the outcome.
     */
    private final RecordPresenter recordRepository;

    /**
     * The record currently shown, set by bindRecord, requestRecordData and showRecord(Record).
     * Most actions read its id, so one of those must run first.
     */
    private RecordItem record;

    /**
     * Set only by the fallback constructor. showButton uses it only when view is null; elsewhere
     * it is notified alongside view through onRecordRefresh or onRecordAction.
     */
    private RecordActionListener fallbackView;

    /**
     * Set only by the first constructor; with the other constructors it stays null.
     */
    private velvitro.reader.record.view.RecordView view;

    /**
     * Each adapter below is created on the first call to its getter and reused afterwards.
     */
    private AssociatedExperiencesRecyclerAdapter associatedAdapter;
    private InfoAdapter infoAdapter;
    private InfoAdapter statusAdapter;
    private DetailsAdapter detailsAdapter;
    private RecommendationsAdapter recommendationsAdapter;
    private MagazineRecyclerAdapter magazineAdapter;
    private PhysicalDescendientsRecyclerAdapter physicalDescendantsAdapter;
    private PhysicalFascicleRecyclerAdapter fascicleAdapter;
    private ReviewsAdapter reviewsAdapter;
    private LearningAdapter learningAdapter;

    /**
     * Created by every constructor. learningService and favoritesService are created only by the
     * first constructor.
     */
    private final HoldsService holdsService;
    private LearningService learningService;
    /**
     * Remembers the listener given to the first getMagazineAdapter call so showRecordState can
     * pass it again later.
     */
    private IssueSelectionListener magazineCallback;

    /**
     * Libraries delivered by showLibraries; getReviewTitles reads this list, so showLibraries must
     * have run before it.
     */
    private List<Library> items;

    /**
     * The type argument of the last loadRecordForClub call; reloadRecord passes it again.
     */
    private String clubId;
    /**
     * Copy or issue key. bindRecord sets it to the newest date and requestRecordData sets it
     * directly; updateActionButton appends it to the record id, and downloadRecord sends it to
     * loadPreview.
     */
    private String selectedCopy;
    /**
     * onHold is set by the button logic and read by buildDetailItems for the wait-time row;
     * favorite is set before a favorite request so onActionCompleted can pick the toast text.
     */
    private boolean onHold = false, favorite = false, copiesAvailable = false;
    /**
     * magazineIssuesLoaded makes showRecordState build the month sections only once per presenter;
     * the has* flags feed updateVisibility.
     */
    private boolean magazineIssuesLoaded = false, hasMetadata, hasSimilar, hasPhysical, hasDetails;
    private FavoritesService favoritesService;

    /**
     * Parses issue dates in compact year-month-day form; formatter renders the month header labels
     * with the app's date pattern.
     */
    SimpleDateFormat parser = new SimpleDateFormat( "yyyyMMdd");
    SimpleDateFormat formatter = new SimpleDateFormat( TimeFormatter.getDateFormatPattern());

    /**
     * Routes a ButtonType value to the full view if there is one, else to the fallback listener;
     * with neither, nothing is shown.
     */
    private void showButton(int type) {
        if (view != null) {
            view.showLoanButton(type);
        } else if (fallbackView != null) {
            fallbackView.onRecordTabSelected(type);
        }
    }

    /**
     * Badge key to Badge, rebuilt by each loadGamification call and read by
     * bindGamificationBadges.
     */
    private HashMap<String, Badge> gamificationBadges;

    /**
     * Makes record current and pushes its texts and flags to the view, turning null texts into
     * empty strings. It needs a non-null view.
     */
    private void bindRecord(RecordItem record) {
        this.record = record;
        view.setRecord(record);
        view.setTitle(record.getTitle() != null ? record.getTitle() : "");
        view.setAuthorName(record.getAuthor() != null ? record.getAuthor() : "");
        view.setDescription(record.getDescription() != null ? record.getDescription() : "");

        view.setDownloadVisible(record.isDownloaded() && record.isReadable());
        // SCORM formats never show the preview; other formats show it only while on loan.
        view.setPreviewVisible( record.getFormat().isScorm() ? false : record.isOnLoan());
        view.setIssueDatesVisible(record.getDates().size() > 0);

        if(record.getDates().size() > 0) {
            // Sorts the record's own date list in place, newest first, so index 0 becomes the
            // default selected copy. For dates in parser's yyyyMMdd form, string order matches
            // date order.
            Collections.sort(record.getDates(),Collections.reverseOrder());
            selectedCopy = record.getDates().get(0);
            view.loadCover(record.getThumbnailUrl());
        } else {
            view.loadCover(record.getThumbnailUrl());
        }

        // Icon precedence: a non-empty primary format, then a non-empty secondary format, then the
        // record's format object.
        if( record.getPrimaryFormat() != null && !record.getPrimaryFormat().isEmpty()){
            view.setBookIcon(new BookFormat(record.getPrimaryFormat()));
        }else
            if(record.getSecondaryFormat() != null && !record.getSecondaryFormat().isEmpty()){
                view.setBookIcon(new BookFormat(record.getSecondaryFormat()));
            }else {
                view.setBookIcon(record.getFormat());
            }
        // The footer link is stored as JSON in preferences and parsed with Gson on each bind.
        view.setFooter(new Gson().fromJson(PreferenceStore.getInstance().getFooterResponse(), ServiceLink.class));

        // Only image formats also ask the repository for library books.
        if(record.getFormat().isImage())
        {
            recordRepository.loadLibraryBooks(record.getId(), this);
        }
    }

    /**
     * Sorts the given list ascending in place and returns one MonthSection per date. A section
     * gets a header and a formatted month label when its month differs from the previous date's
     * month. For example, two dates in March followed by one in April give headers on the first
     * and third sections only.
     */
    private List<MonthSection> buildMonthSections(List<String> dates) {
        Collections.sort(dates);
        List<MonthSection> magazineSections = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        int index = 0;
        for(String dateString : dates) {
            try {
                cal.setTime(parser.parse(dateString));
                MonthSection monthSection = new MonthSection(dateString);

                // index holds the previous date's Calendar month (0-based). Only the month is
                // compared, not the year.
                if(cal.get(Calendar.MONTH) != index){
                    monthSection.setShowHeader(true);
                    monthSection.setMonthLabel(formatter.format(cal.getTime()));
                }

                index = cal.get(Calendar.MONTH);

                magazineSections.add(monthSection);
            } catch (ParseException e) {
                // A date that fails to parse stops the loop, so only the sections built before it
                // are returned.
                break;
            }
        }
        return magazineSections;
    }

    /**
     * True when the image type, lowercased, contains the "tipo_imagen" marker, or when a non-empty
     * viewer URL exists; otherwise false.
     */
    private boolean isVisualizable(RecordItem record) {
        if(record.getImageType() != null && (record.getImageType().toLowerCase().contains("tipo_imagen")))
            return true;
        else if(record.getViewerUrl() != null && !record.getViewerUrl().isEmpty())
            return true;

        return false;
    }

    public boolean hasLocalCopy() {
        return recordRepository.canUseLibraryFeature();
    }

    /**
     * Full-view constructor. It is the only one that creates the learning and favorites services,
     * which checkFavorite and openLearningExperience need.
     */
    public RecordDetailPresenter(velvitro.reader.record.view.RecordView view, RecordScreenView navigator, Context context) {
        this.view = view;
        this.context = context;
        this.navigator = navigator;
        recordRepository = new RecordPresenter();
        holdsService = new HoldsService();
        learningService = new LearningService();
        favoritesService = new FavoritesService();
    }

    /**
     * Fallback constructor. view stays null, so button choices go to
     * fallbackView.onRecordTabSelected.
     */
    public RecordDetailPresenter(RecordActionListener fallbackView, RecordScreenView navigator, Context context) {
        this.navigator = navigator;
        this.fallbackView = fallbackView;
        this.context = context;
        recordRepository = new RecordPresenter();
        holdsService = new HoldsService();
    }

    /**
     * Navigator-only constructor. Neither view nor fallbackView is set, so showButton has no
     * target.
     */
    public RecordDetailPresenter(RecordScreenView navigator, Context context) {
        this.context = context;
        this.navigator = navigator;
        recordRepository = new RecordPresenter();
        holdsService = new HoldsService();
    }


    /**
     * Opens the associated experience's record through the view; it is wired as the associated
     * adapter's click handler.
     */
    private void showAssociated(AssociatedExperience result) {
        this.view.openMainScreen(result.getRecordId());
    }

    /**
     * Lets the view build the recommendations carousel. It runs after related records arrive, and
     * also after a CAROUSEL error so loading ends either way.
     */
    private void hideRecommendationsLoading() {
        view.setupCarousel();
    }

    /**
     * Pushes the four section flags to the view. In the shown code hasMetadata and hasDetails are
     * only ever set to true, so once set they stay set for this presenter.
     */
    private void updateVisibility() {
        if(view != null)
            view.setSectionsVisibility(hasMetadata, hasDetails, hasSimilar, hasPhysical);
    }

    /**
     * Loads holds from the service, then, only when check is false, looks the id up in the local
     * holds table. A local hold shows CANCEL_HOLD, otherwise HOLD. With check true, success
     * changes nothing on screen.
     */
    private void checkHoldStatus(String id, boolean check) {
        holdsService.loadHolds(18, 0, new HoldsCallback() {
            @Override
            public void onSuccess(List<HoldItem> holds) {
                if(!check)
                    if ( App.getDatabase().getHoldsDao().findHold(id) != null) {
                        onHold = true;
                        showButton(ButtonView.ButtonType.CANCEL_HOLD.getValue());
                    } else {
                        onHold = true;
                        showButton(ButtonView.ButtonType.HOLD.getValue());
                    }
            }
            @Override
            public void onError(String message) {
                new Throwable(message);
            }
        });
    }

    /**
     * Wraps each review with its badge from gamificationBadges. A key with no entry gives a null
     * badge, since HashMap.get returns null. loadGamification must have created the map first.
     */
    private void bindGamificationBadges(List<Review> reviews) {

        List<Review> reviewsWithBadges = new ArrayList<>();
        for (Review result : reviews) {
            reviewsWithBadges.add(new Review(result, gamificationBadges.get(result.getBadgeKey())));
        }
        view.onReviewsLoaded(reviewsWithBadges);
    }

    /**
     * Picks the first matching button in a fixed priority order. The lookup id is the record id
     * plus "_" and the copy when a copy is given, so record "123" with copy "A" becomes "123_A",
     * and a null or empty copy leaves "123".
     */
    private void updateActionButton(RecordItem record, String copy) {

        String id = record.getId() + (copy != null && !copy.isEmpty() ? "_" + copy : "");
        // An existing download entry wins over every other state and shows ONLOAN.
        if ( new DownloadStore().findDownload(id) != null)
            showButton(ButtonView.ButtonType.ONLOAN.getValue());
        else if( ( isVisualizable(record) ))
            showButton(ButtonView.ButtonType.VISUALIZE.getValue());
        else if(record.getLoanOptions().size() == 0)
            showButton(ButtonView.ButtonType.LOAN.getValue());
        else if(record.getAvailableCopies() != null && record.getAvailableCopies() > 0)
            showButton(ButtonView.ButtonType.LOAN.getValue());
        else if ( App.getDatabase().getHoldsDao().findHold(id) != null) {
            onHold = true;
            showButton(ButtonView.ButtonType.CANCEL_HOLD.getValue());
        } else if (record.isDownloaded()) {
            if(record.getDownloadFormat().isReadable())
                if(record.getDownloadFormat().isEpub())
                    showButton(ButtonView.ButtonType.DOWNLOAD_EPUB.getValue());
                else if(record.getDownloadFormat().isPdf())
                    showButton(ButtonView.ButtonType.DOWNLOAD_PDF.getValue());
                else
                    showButton(ButtonView.ButtonType.DOWNLOAD.getValue());
            else
                showButton(ButtonView.ButtonType.DOWNLOAD.getValue());
        } else if (record.isHoldable())
            checkHoldStatus(id, false);
    }

    /**
     * Shows rating details, then the name of the first library whose id matches the stored library
     * id case-insensitively, returning at once. With no match it falls back to the record's
     * default library name.
     */
    public  void bindLibraryInfo(RecordDetail recordDetail)
    {
        view.setRatingDetails(recordDetail);
        for (LibraryDetail library : recordDetail.getLibraries()) {
            if(library.getLibraryId().equalsIgnoreCase(PreferenceStore.getInstance().getLibraryId()))
            {
                view.setLibraryName(library.getLibraryName());
                String libraryDetail = library.getLibraryName();
                return;
            }
        }

        view.setLibraryName(recordDetail.getDefaultLibraryName());
    }

    /**
     * Created on first call, with clicks opening the associated record through showAssociated.
     */
    public AssociatedExperiencesRecyclerAdapter getAssociatedAdapter() {

        if (associatedAdapter == null) {
            associatedAdapter = new AssociatedExperiencesRecyclerAdapter();
            associatedAdapter.setOnExperienceClick(associatedExperienceEvent -> showAssociated( associatedExperienceEvent ));
        }
        return associatedAdapter;
    }

    /**
     * Does nothing without a logged-in user (empty user id). It stores the record and copy before
     * the request so the callbacks that follow see them.
     */
    public void requestRecordData(RecordItem record, String copies) {
        if(!PreferenceStore.getInstance().getUserId().isEmpty()) {
            this.record = record;
            this.selectedCopy = copies;
            recordRepository.loadRecordAvailabilityIssue(record.getId(), copies, this);
        }
    }


    /**
     * A separate InfoAdapter instance from getInfoAdapter: this one shows the availability rows
     * from buildDetailItems, the other the metadata rows.
     */
    public InfoAdapter getStatusAdapter() {

        if (statusAdapter == null) {
            statusAdapter = new InfoAdapter(this);
        }
        return statusAdapter;
    }


    public DetailsAdapter getDetailsAdapter() {

        if (detailsAdapter == null) {
            detailsAdapter = new DetailsAdapter(this);
        }
        return detailsAdapter;
    }

    public ReviewsAdapter getReviewsAdapter() {

        if (reviewsAdapter == null) {
            reviewsAdapter = new ReviewsAdapter(this);
        }
        return reviewsAdapter;
    }

    public InfoAdapter getInfoAdapter() {

        if (infoAdapter == null) {
            infoAdapter = new InfoAdapter(this);
        }
        return infoAdapter;
    }

    /**
     * Shows loading and requests the record's external link; record must be set.
     */
    public void unsubscribe() {

        if(view != null)
            view.showLoading();
        recordRepository.loadExternalLink(record.getId(), this);
    }

    public LearningAdapter getLearningAdapter() {
        if(learningAdapter == null) {
            learningAdapter = new LearningAdapter();
        }
        return learningAdapter;
    }
    /**
     * Returns the names of the libraries last delivered by showLibraries, in the same order.
     */
    public List<String> getReviewTitles() {
        List<String> datareturn = new ArrayList<>();
        for (Library item:items) {
            datareturn.add(item.getName());
        }
        return datareturn;
    }

    /**
     * Asks the favorites service for the record's status. On error it falls back to the local
     * favorites table, treating a found row as a favorite. Both paths store the flag and update
     * the view.
     */
    public void checkFavorite(String id)
    {
        favoritesService.requestFavoriteStatus(id, new FavoritesService.FavoritesCallback() {
            @Override
            public void onSuccess(boolean favorite) {
                RecordDetailPresenter.this.favorite = favorite;
                view.setFavorite(RecordDetailPresenter.this.favorite);
            }

            @Override
            public void onError(String message) {
                RecordDetailPresenter.this.favorite = App.getDatabase().getFavoritesDao().findFavorite(id) != null;
                view.setFavorite(RecordDetailPresenter.this.favorite);
            }
        });
    }

    /**
     * Chooses the action button as a side effect, then builds the availability rows shown by the
     * status adapter. The button step runs first because it can set onHold, which the wait-time
     * row below reads.
     */
    public List<FacetTag> buildDetailItems(RecordItem record, boolean isGas) {
        List<FacetTag> items = new ArrayList<>();
        FacetTag item;

        // Not checked out: use the full priority chain with the selected copy. Checked out and
        // visualizable: VISUALIZE. Otherwise the holds check runs with check true, which shows
        // nothing.
        if(!record.isCheckedOut())
            updateActionButton(record, this.selectedCopy);
        else if (isVisualizable(record))
        showButton(ButtonView.ButtonType.VISUALIZE.getValue());
        else
            checkHoldStatus(record.getId(), true);

        if (record.getTotalCopies() != null && PreferenceStore.getInstance().isShowTotalCopies()) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.STRING_CATALOGUE_TOTAL_COPY));
            item.setValue(record.getTotalCopies().toString());
            items.add(item);
        }
        // copiesAvailable is updated only when this row is shown, so with the preference off it
        // keeps its earlier value for the holds and wait rows.
        if (record.getAvailableCopies() != null && PreferenceStore.getInstance().isShowAvailableCopies()) {
            copiesAvailable = record.getAvailableCopies() > 0;
            item = new FacetTag();
            item.setTitle(context.getString(R.string.STRING_CATALOGUE_COPY_AVAILABLE));
            item.setValue(record.getAvailableCopies().toString());
            items.add(item);
        }
        // Holds count appears only when positive and no copy is available.
        if (record.getHoldsCount() != null && record.getHoldsCount() > 0 && !copiesAvailable) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.HOLDS));
            item.setValue(record.getHoldsCount().toString());
            items.add(item);
        }
        // Wait time also needs onHold. Its plural text is chosen by the day count, so 1 gives the
        // singular form and 3 the plural form with 3.
        if (record.getWaitDays() != null && record.getWaitDays() > 0 && onHold && !copiesAvailable) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.STRING_CATALOGUE_WAIT_TIME));
            item.setValue( context.getResources().getQuantityString(R.plurals.STRING_RECORD_NUMBER_DAY, record.getWaitDays(), record.getWaitDays()));
            items.add(item);
        }
        // Checkout and visit totals appear only when isGas is true and the matching preference is
        // on.
        if ((record.getTotalCheckouts() != null) && PreferenceStore.getInstance().isShowTotalCheckouts() && isGas) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.STRING_CATALOGUE_TOTAL_CHECKOUT));
            item.setValue(record.getTotalCheckouts().toString());
            items.add(item);
        }
        if ((record.getTotalVisits() != null ) && PreferenceStore.getInstance().isShowTotalVisits() && isGas){
            item = new FacetTag();
            item.setTitle(context.getString(R.string.STRING_CATALOGUE_TOTAL_VISIT));
            item.setValue(record.getTotalVisits().toString());
            items.add(item);
        }
        // Any row at all marks the details section visible.
        if (items.size() > 0) {
            hasDetails = true;
        }
        return items;
    }

    /**
     * Builds the metadata rows for the info adapter in a fixed order, skipping absent or empty
     * values. Searchable rows carry the prefix that facet searches put before the value.
     */
    public List<FacetTag> buildMetadataItems(RecordItem record) {
        List<FacetTag> items = new ArrayList<>();
        FacetTag item;

        // Editor
        if (record.getPublisher() != null && !record.getPublisher().isEmpty()) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.REUSABLE_KEY_PUBLISHER));
            item.setValue(record.getPublisher());
            item.setSearchable(true);
            item.setSearchPrefix("publisher:");
            items.add(item);
        }

        // Collection
        if (record.getCollection() != null && record.getCollection().length() > 1 ) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.REUSABLE_KEY_COLLECTION));
            item.setValue(record.getCollection());
            item.setSearchable(true);
            item.setSearchPrefix("490$a_txt:");
            items.add(item);
        }

        //Audience
        if (record.getAudience() != null && !record.getAudience().isEmpty()) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.REUSABLE_KEY_AUDIENCE));
            item.setValue(record.getAudience());
            item.setSearchable(true);
            item.setSearchPrefix("524$a_txt:");
            items.add(item);
        }

        // Year  de publicación
        if (record.getPublishingYear() != null && !record.getPublishingYear().isEmpty()) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.REUSABLE_KEY_PUBLISHING_YEAR));
            // Keeps only the first four characters, so the value must be at least that long; a
            // full year-month-day value shows just its year.
            item.setValue(record.getPublishingYear().substring( 0, 4 ));
            items.add(item);
        }

        // Idioma
        if (record.getLanguage() != null && !record.getLanguage().isEmpty() && !record.getLanguage().equals(" ")) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.REUSABLE_KEY_LANGUAGE));
            item.setValue(AppUtils.getLanguageName(record.getLanguage()));
            items.add(item);
        }

        // ISBN
        if (record.getIsbn() != null && !record.getIsbn().isEmpty()) {
            // ISBN is hidden for learning entries and when the format is null.
            if (record.getFormat() != null && !record.getFormat().isLearningEntry()){
                item = new FacetTag();
                item.setTitle(context.getString(R.string.REUSABLE_KEY_ISBN));
                item.setValue(record.getIsbn());
                items.add(item);
            }
        }

        // Tipo
        if (record.getType() != null && !record.getType().isEmpty()) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.REUSABLE_KEY_TYPE));
            item.setValue(record.getType());
            items.add(item);
        }

        // Tamaño
        if (record.getSize() != null && !record.getSize().isEmpty()) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.REUSABLE_KEY_SIZE));
            item.setValue(record.getSize());
            items.add(item);
        }

        // Narrator
        if (record.getNarrator() != null && !record.getNarrator().isEmpty()) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.REUSABLE_KEY_NARRATOR));
            item.setFacetValue(record.getNarrator());
            item.setSearchPrefix("allfields_txt:");
            items.add(item);
        }
        // Category
        if (record.getCategory() != null && !record.getCategory().isEmpty()) {
            item = new FacetTag();
            item.setTitle(context.getString(R.string.FILTERS_CATEGORY));
            item.setFacetValue(record.getCategory());
            item.setSearchPrefix("thema_facet_ss:");
            items.add(item);
        }

        // Any row at all marks the metadata section visible.
        if (items.size() > 0) {
            hasMetadata = true;
        }
        return items;
    }

    /**
     * The listener is used only when the adapter is first created; later calls return the existing
     * adapter and ignore their argument. The first listener is kept in magazineCallback.
     */
    public MagazineRecyclerAdapter getMagazineAdapter(IssueSelectionListener listener) {

        if (magazineAdapter == null) {
            magazineCallback = listener;
            magazineAdapter = new MagazineRecyclerAdapter(listener);
        }
        return magazineAdapter;
    }

    /**
     * Created on first call; later listeners are ignored. The same holds for getFascicleAdapter.
     */
    public PhysicalDescendientsRecyclerAdapter getPhysicalDescendantsAdapter(PhysicalCallback listener) {

        if (physicalDescendantsAdapter == null) {
            physicalDescendantsAdapter = new PhysicalDescendientsRecyclerAdapter(listener);
        }
        return physicalDescendantsAdapter;
    }

    public PhysicalFascicleRecyclerAdapter getFascicleAdapter(PhysicalCallback listener) {

        if (fascicleAdapter == null) {
            fascicleAdapter = new PhysicalFascicleRecyclerAdapter(listener);
        }
        return fascicleAdapter;
    }

    /**
     * Collects the reviews' badge keys, removes duplicates through a HashSet (order is lost), and
     * requests those badges. [a, b, a] becomes two keys. The map is replaced before the request,
     * and the reviews are bound only on success; on failure nothing is shown.
     */
    public void loadGamification(List<Review> reviews) {

        List<String> keys = new ArrayList<>();

        for (Review review : reviews) {
            keys.add(review.getBadgeKey());
        }

        Set<String> setItems = new HashSet<>(keys);
        keys.clear();
        keys.addAll(setItems);
        gamificationBadges = new HashMap<>();

        GamificationRepository loader = new GamificationRepository();

        loader.loadBadges(keys, new BadgesCallback() {

            @Override
            public void onSuccess(List<Pair<String, Badge>> badges) {
                for (Pair<String, Badge> badge : badges) {
                    gamificationBadges.put(badge.first, badge.second);
                }
                bindGamificationBadges(reviews);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Reloads using the stored clubId rather than the type argument; id and type come from
     * refreshRecord unchanged.
     */
    public void reloadRecord(String id, String type) {
        view.showLoading();
        loadRecordForClub( id, clubId );
    }

    /**
     * Loads the record's reviews with this presenter as listener.
     */
    public void registerView(String id) {
        recordRepository.loadReviews(id, this);
    }

    public RecommendationsAdapter getRecommendationsAdapter() {
        if(recommendationsAdapter == null)
        {
            recommendationsAdapter = new RecommendationsAdapter(this);
        }
        return recommendationsAdapter;
    }

    @Override
    public void onRecordSelected(RecordItem item) {
        navigator.openRecord(item.getId());
    }

    @Override
    public void onVoteComment(Review voteResult, boolean b) {

    }

    @Override
    public void onCommentSelected(Review result) {

    }

    @Override
    public void onFacetSelected(String label, String url) {
        navigator.openSearchResults(label, url);
    }

    public void refreshRecord(String id, String type) {
        reloadRecord( id, type );
    }

    /**
     * Binds the given record at once so the screen fills before the network answer, then loads its
     * full details with type stored as the club id.
     */
    public void showRecord(RecordItem record, String type) {
        bindRecord( record );
        loadRecordForClub( record.getId(), type );
    }

    /**
     * favorite is set before the request so onActionCompleted shows the add toast and the new
     * state. With no record, the request is not sent.
     */
    public void addFavorite() {
        view.showLoading();
        favorite = true;

        if(record != null) {
            recordRepository.addFavorite(record.getId(), this);
        }
    }

    /**
     * Cancels the hold on the current record; the result arrives through onActionCompleted or an
     * error callback.
     */
    public void returnRecord() {
        if (view != null)
            view.showLoading();
        recordRepository.cancelHold(record.getId(), this);
    }

    public void returnRecordById(String id) {
        if (view != null)
            view.showLoading();
        recordRepository.cancelHold(id, this);
    }

    /**
     * Same pattern as addFavorite, but without the null check, so record must be set.
     */
    public void removeFavorite() {
        view.showLoading();
        favorite = false;
        recordRepository.removeFavoritesList(record.getId(), this);
    }

    /**
     * Opens the dialog only when the record is ready. The EPUB flag comes from the file path
     * containing ".epub", and a missing file info counts as not EPUB. A not-ready record shows an
     * error; a null record does nothing.
     */
    public void openDownloadedRecord()
    {
        if(record != null )
            if(record.isReadyToOpen())
                navigator.showRecordDialog(record, record.getFileInfo() != null && record.getFileInfo().getPath().contains( ".epub" ));
            else
                view.showFreeDownloadError();
    }

    /**
     * Follows or unfollows the record's author for the stored user id, depending on the record's
     * current flag. The view and the record's flag change only on success, so a failed call leaves
     * both unchanged and shows a generic error.
     */
    public void toggleSubscription() {

        if (record.isAuthorFollowed()) {

            recordRepository.unfollowAuthor(PreferenceStore.getInstance().getUserId(), record.getAuthorId(), new UnfollowAuthorCallback() {
                @Override
                public void onSuccess(FollowedAuthor unfollowedAuthor) {
                    view.setFollowingAuthor(false);
                    view.onUnfollowAuthor(unfollowedAuthor);
                    record.setAuthorFollowed(false);
                }

                @Override
                public void onError(Throwable t) {
                    view.showGenericError();
                }
            });
        } else {
            recordRepository.followAuthor(PreferenceStore.getInstance().getUserId(), record.getAuthorId(), new FollowAuthorCallback() {
                @Override
                public void onSuccess(FollowedAuthor followedAuthor) {
                    view.setFollowingAuthor(true);
                    view.onFollowAuthor(followedAuthor);
                    record.setAuthorFollowed(true);
                }

                @Override
                public void onError(Throwable t) {
                    view.showGenericError();
                }
            });
        }
    }

    /**
     * Places a hold on the current record at the given pickup library; requestPickupWithoutLibrary
     * sends null for the library instead.
     */
    public void requestPickup(String library) {
        if (view != null)
            view.showLoading();
        recordRepository.placeHold(record.getId(), library, this);
    }

    /**
     * Ends loading and, when details came back, shows rating and library info through
     * bindLibraryInfo.
     */
    @Override
    public void showExternalLink(RecordDetail recordDetail) {
        if(this.view != null)
            this.view.hideLoading();

        if(recordDetail != null)
            bindLibraryInfo(recordDetail);
    }

    public void requestPickupWithoutLibrary(String recordId) {
        if (view != null)
            view.showLoading();
        recordRepository.placeHold(recordId,null,this);
    }

    /**
     * Ends loading and shows the external-link error; it needs a non-null view.
     */
    @Override
    public void hideLoading() {
        view.hideLoading();
        view.showError(context.getString(R.string.ERROR_EXTERNAL_LINK));
    }

    /**
     * Requests a preview for the current record and selected copy.
     */
    public void downloadRecord() {
        if (view != null)
            view.showLoading();

        recordRepository.loadPreview(record.getId(), selectedCopy, this);
    }

    /**
     * Shared completion path: ends loading and refreshes the fallback, then handles each action.
     * FAVORITE toasts and updates the favorite icon from the flag set before the request.
     * CANCEL_HOLD reloads the physical resource when the record is checked out, else shows HOLD.
     * CHECKOUT_HOLD goes on to checkoutHold.
     */
    @Override
    public void onActionCompleted(RecordAction action) {

        if (view != null) {
            view.hideLoading();
        }

        if (fallbackView != null) {
            fallbackView.onRecordRefresh();
        }

        if (action == RecordAction.FAVORITE) {

            if (view != null) {
                if (context != null) {
                    int text = favorite ? R.string.LISTS_TOAST_ADD_TO_LIST : R.string.LISTS_TOAST_REMOVE_FROM_LIST;
                    Toast.makeText( context, text, Toast.LENGTH_LONG ).show();
                }
                view.setFavorite(favorite);
                view.refreshFavorite();
            }
        } else if (action == RecordAction.CANCEL_HOLD) {
            if(record.isCheckedOut()) {
                if (view != null)
                    view.showLoading();
                recordRepository.loadPhysicalResource(record.getId(), this);
            }
            else{
                showButton(ButtonView.ButtonType.HOLD.getValue());
            }
        } else if (action == RecordAction.CHECKOUT_HOLD) {
            checkoutHold();
        }
    }

    /**
     * Sends a checkout for the current record and the given copy.
     */
    public void requestRenewal(String copyId) {
        if (view != null)
            view.showLoading();
        recordRepository.checkoutIssue(record, copyId, this);
    }

    /**
     * Ends loading and opens the returned link with its title; without a view nothing is shown.
     */
    @Override
    public void showAvailability(String copy, AvailabilityInfo response) {
        if (view != null) {
            view.hideLoading();
            view.openLink(response.getTitle(), response.getAvailability());
        }
    }

    /**
     * When there is no view or the record is checked out, it reloads the physical resource for
     * checked-out records only; otherwise the loan button becomes CANCEL_HOLD. In every case the
     * navigator then shows its empty state.
     */
    public void checkoutHold() {
        if (view == null || record.isCheckedOut()) {
            if (record.isCheckedOut())
                recordRepository.loadPhysicalResource(record.getId(), this);
        } else view.setLoanButtonType(ButtonView.ButtonType.CANCEL_HOLD.getValue());

        navigator.showEmptyState();
    }

    /**
     * Ends loading only when no record has been bound yet and a navigator exists.
     */
    @Override
    public void showEmptyRecord() {
        if( this.record == null)
        {
            if(this.navigator != null)
                view.hideLoading();
        }
    }

    /**
     * Logs the see-comments analytics event before showing more reviews.
     */
    public void showReviews() {
        AnalyticsTracker.getInstance().logEvent("event_see_comment");
        view.onShowMoreReview();
    }

    /**
     * Ends loading and shows physical data when present, then refreshes the fallback listener,
     * which happens even without a view.
     */
    @Override
    public void showRatings(PhysicalData response) {
        if(view != null) {
            view.hideLoading();
            if (response != null)
                view.setPhysicalResults(response);
        }

        if (fallbackView != null)
            fallbackView.onRecordRefresh();
    }


    /**
     * Does nothing when no learning URL is configured. Otherwise it points the learning service at
     * that URL and opens the auth link dialog either way; the fallback path adds the record's
     * clubId as a query parameter. It needs learningService from the full-view constructor.
     */
    public void openLearningExperience(String clubIdKey, String title) {
        AnalyticsTracker.getInstance().logEvent("EVENT_OPEN_LEARNING_EXPERIENCE");
        if(!PreferenceStore.getInstance().getConfiguration().getLearningUrl().isEmpty())
        {
            learningService.setBaseUrl(PreferenceStore.getInstance().getConfiguration().getLearningUrl());
            learningService.requestAccess(new LearningCallback() {
                @Override
                public void onResult(String url) {
                    view.hideLoading();
                    navigator.showLinkDialog(AppUtils.buildAuthUrl(), record.getName(), clubIdKey);
                }

                @Override
                public void onFallback() {
                    view.hideLoading();
                    navigator.showLinkDialog(AppUtils.buildAuthUrl() +  "&clubId=" + record.getClubId(), record.getName(), clubIdKey);
                }
            });
        }
    }

    /**
     * Picks the message in order: offline gives the connection error, a message containing "Unable
     * to resolve host" gives the generic error, and anything else shows the message itself. The
     * confirm flag is set when author search is blocked or the message contains the
     * resource-not-available text.
     */
    @Override
    public void onHoldCancelFailed() {
        final String message = App.getStringRes( R.string.ERROR_CANCEL_HOLD );

        if (view != null) {
            view.hideLoading();
        }

        if (fallbackView != null) {
            fallbackView.onRecordRefresh();
        }

        if (!ConnectivityUtils.isConnected()) {
            navigator.showOpenBookConfirm( App.getStringRes( R.string.STRING_CONNECTION_ERROR_DETECTED ), false );
        } else if (message.contains( "Unable to resolve host" )) {
            navigator.showOpenBookConfirm( App.getStringRes( R.string.REUSABLE_KEY_GENERIC_ERROR ), false );
        } else {
            navigator.showOpenBookConfirm(message, (view != null && view.isAuthorSearchBlocked()) || message.contains(App.getStringRes(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }

        updateVisibility();
    }

    /**
     * Adds a related-records section whose heading depends on the recommendation type. An empty
     * list adds no section, but the carousel is still set up so loading ends.
     */
    @Override
    public void showRelatedRecords(List<RecordItem> similar, RecommendationType type) {

        if (similar.size() > 0) {
            String msg = "";
            switch (type) {
                case ALSO_BOUGHT:
                    msg = context.getString( R.string.STRING_OTHER_USERS_ALSO_BOUGHT );
                    break;
                case ALSO_VIEWED:
                    msg = context.getString( R.string.STRING_OTHER_USERS_ALSO_VIEWED );
                    break;
                case RECOMMENDATIONS:
                    msg = context.getString( R.string.STRING_RECOMMENDATIONS_FOR_USER );
                    break;
            }
            getDetailsAdapter().addSection(new RelatedRecordsSection( similar, msg));
        }
        hideRecommendationsLoading();
    }

    /**
     * Stores the libraries for getReviewTitles and hands the same list to the learning adapter.
     */
    @Override
    public void showLibraries(List<Library> items) {
        this.items = items;
        getLearningAdapter().setItems(this.items);
    }

    /**
     * Registers an external visit for the current record with the given id.
     */
    public void requestMark(String id) {
        recordRepository.registerExternalVisit(record.getId(), id);
    }

    /**
     * Full-detail callback. A null response is ignored; otherwise it wraps the response in a new
     * current RecordItem, binds it, prepares the lists, requests reviews and fills the sections.
     * The similar list is a copy of the record's actions, so appending the simultaneous-use label
     * leaves the record's own list unchanged. Both flags are computed before updateVisibility so
     * the sections appear together.
     */
    @Override
    public void showRecord(Record response) {
        if (response == null) {
            return;
        }
        bindRecord( record = new RecordItem(response) );
        view.setupRecyclerViews();
        registerView( record.getId() );

        // Metadata
        getInfoAdapter().setItems(buildMetadataItems(record));

        // Similares
        final List<String> similar = new ArrayList<>(record.getActions());;

        // Físicos
        List<AssociatedExperience> associated = record.getAssociated() != null ? record.getAssociated() : new ArrayList<>();

        // The simultaneous-use label is added when either usage flag is set, unless a boolean
        // resource hides it.
        if ((response.isSimultaneousUse() || response.isConcurrentUse()) && !App.getBooleanRes( R.bool.hiddenSimultaneousUse )) {
            similar.add(App.getStringRes( R.string.REUSABLE_KEY_SIMULTANEOUS_USE ));
        }

        hasSimilar = similar.size() > 0;
        hasPhysical = associated.size() > 0;

        getRecommendationsAdapter().setItems(similar);
        getAssociatedAdapter().setItems(associated);

        updateVisibility();

        if (fallbackView != null) {
            fallbackView.onRecordRefresh();
        }
        view.setFollowingAuthor(response.isSubscribed());
    }

    /**
     * Registers an image visit for the current record with the given id.
     */
    public void removeHold(String id) {
        recordRepository.registerImageVisit(record.getId(), id);
    }

    /**
     * Ends loading and plays the link when it is non-empty: protected or free formats use the
     * streaming opener, all others the local opener with the record's name.
     */
    @Override
    public void showMessage(String link) {

        if (view != null) {
            view.hideLoading();
        }

        if (link != null && !link.isEmpty()) {

            if (record.getFormat() != null && (record.getFormat().isProtected() || record.getFormat().isFree()) )
                new StreamPlayerOpener(App.getCurrentActivity(), link).open();
            else
                new LocalPlayerOpener( App.getCurrentActivity(), record.getName(), link ).open();
        }
    }

    /**
     * After registration, the loan button switches to ONLOAN, the fallback refreshes and the
     * navigator shows its welcome.
     */
    @Override
    public void onRecordRegistered() {
        if (view != null) {
            view.hideLoading();
        }

        if (view != null) {
            view.setLoanButtonType(ButtonView.ButtonType.ONLOAN.getValue());
        }

        if (fallbackView != null) {
            fallbackView.onRecordRefresh();
        }

        navigator.showWelcome();
    }

    /**
     * Does nothing without a logged-in user. It stores type as clubId so reloadRecord can repeat
     * the call, then requests the details and the favorite status.
     */
    public void loadRecordForClub(String id, String type) {

        if(!PreferenceStore.getInstance().getUserId().isEmpty()) {
            clubId = type;
            recordRepository.loadRecordDetails(id, type, this);
            checkFavorite(id);
        }
    }

    /**
     * Availability callback. A null availability or missing details is ignored. The availability
     * fields are copied into the record first, so the button and row logic below reads the new
     * state.
     */
    @Override
    public void showRecordState(Availability availability, boolean isGas) {

        if (availability == null || availability.getDetails() == null) {
            return;
        }

        record.setCopyId(availability.getCopyId());
        record.setLocation(availability.getLocation());
        record.setCode(availability.getCode());
        record.setStatus(availability.getStatus());
        record.setCount(availability.getCount());
        record.setDates(availability.getDates());
        record.setHoldPosition(availability.getHoldPosition());

        if(getStatusAdapter() != null)
        {
            getStatusAdapter().setItems(buildDetailItems(record, isGas));
        }

        // Month sections are built only once per presenter, and only when dates are present.
        // buildMonthSections sorts the dates list it is given in place.
        if(getMagazineAdapter(magazineCallback) != null && !magazineIssuesLoaded && availability.getDates() != null)
        {
            getMagazineAdapter(magazineCallback).setSections( buildMonthSections(availability.getDates()));
            magazineIssuesLoaded = true;
        }

        if (fallbackView != null) {
            fallbackView.onRecordAction();
        }

        updateVisibility();
    }

    /**
     * Turns each posted review result into a Review tied to the current record, then loads badges
     * before anything is displayed.
     */
    @Override
    public void showActions(List<ReviewPostResult> reviews) {
        List<Review> mappedReviews = new ArrayList<>();
        for (ReviewPostResult result : reviews) {
            mappedReviews.add(new Review( result, record.getId() ));
        }
        loadGamification(mappedReviews);
    }

    /**
     * Error path for actions. A null error becomes the generic message, then the same message
     * choice as onHoldCancelFailed is applied. A CAROUSEL failure also sets up the carousel so its
     * loading ends.
     */
    @Override
    public void showRecordAction(String error, RecordAction action) {

        if (error == null) {
            error = App.getStringRes( R.string.REUSABLE_KEY_GENERIC_ERROR );
        }

        if (view != null) {
            view.hideLoading();
        }

        if (fallbackView != null) {
            fallbackView.onRecordRefresh();
        }

        if (!ConnectivityUtils.isConnected()) {
            navigator.showOpenBookConfirm( App.getStringRes( R.string.STRING_CONNECTION_ERROR_DETECTED ), false );
        } else if (error.contains( "Unable to resolve host" )) {
            navigator.showOpenBookConfirm( App.getStringRes( R.string.REUSABLE_KEY_GENERIC_ERROR ), false );
        } else {
            navigator.showOpenBookConfirm(error, (view != null && view.isAuthorSearchBlocked()) || error.contains( App.getStringRes( R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }

        if (action == RecordAction.CAROUSEL) {
            hideRecommendationsLoading();
        }

        updateVisibility();
    }

    /**
     * Asks the repository to drop all its subscriptions; call this when the screen goes away.
     */
    public void releaseResources() {
        if (recordRepository != null)
            recordRepository.unsubscribeAll();
    }
}
