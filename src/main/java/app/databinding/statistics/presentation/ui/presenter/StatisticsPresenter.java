/*
 * Loads and shows the patron's statistics. First the sessions stored on the device are uploaded
 * one by one, then four statistics kinds are fetched in parallel and the ones with data are kept
 * in an EnumMap keyed by kind. After the view is filled, a cover is fetched for each kept kind.
 * getShareText records which kind and mode were shared, and getReadingPercentage and
 * getReadingTime read that recorded state, so they reflect the last getShareText call. detachView
 * drops pending subscriptions.
 */
package app.databinding.statistics.presentation.ui.presenter;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import app.core.database.local.dao.EventDao;
import app.databinding.core.base.presenter.BasePresenter;
import app.databinding.statistics.model.session.ReadingSessionInfo;
import app.databinding.statistics.data.source.StatisticsRemoteDataSource;
import app.databinding.statistics.model.ResourceStatistics;
import app.databinding.statistics.model.ResourceType;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.RecordService;
import velvitro.reader.statistics.model.network.request.StatisticsEvent;
import velvitro.reader.statistics_new.framework.data.server.StatisticsRepository;
import velvitro.reader.statistics_new.framework.data.server.StatisticsServiceProvider;
import velvitro.reader.statistics_new.framework.ui.views.StatisticsView;
import velvitro.reader.utils.PreferenceStore;

/** The patron's statistics per kind of resource (e-books, audio, video, e-learning): latest title used and totals. */
public class StatisticsPresenter extends BasePresenter<StatisticsView> {

    private final StatisticsRemoteDataSource repository =
            new StatisticsRepository(new StatisticsServiceProvider(), new RecordService());
    /**
     * EnumMap iterates in enum order (AUDIO, VIDEO, SCORMS, EBOOKS), which fixes the order of the
     * list given to updateData however the responses arrive.
     */
    private final Map<ResourceType, ResourceStatistics> statistics = new EnumMap<>(ResourceType.class);
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * shared and sharedTotal are written only by getShareText.
     */
    private ResourceType shared = ResourceType.ALL;
    private boolean sharedTotal;

    public StatisticsPresenter(StatisticsView view) {
        super(view);
    }

    public void loadStatistics() {
        if (!isViewAttached()) {
            return;
        }
        view.showLoading();
        String userId = PreferenceStore.getInstance().getUserId();
        // toList waits for the upload stream to end before any fetch starts. Each fetch turns its
        // error into an empty stream, so a failure drops only that kind. If the whole chain fails,
        // the previous map is shown again.
        subscriptions.add(uploadSessions().toList().flatMap(sent -> Observable.merge(
                        repository.getReadingStatistics(userId).map(item -> (ResourceStatistics) item)
                                .onErrorResumeNext(Observable.empty()),
                        repository.getAudioStatistics(userId).onErrorResumeNext(Observable.empty()),
                        repository.getVideoStatistics(userId).onErrorResumeNext(Observable.empty()),
                        repository.getScormStatistics(userId).onErrorResumeNext(Observable.empty())))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // Cleared first so that kinds which lost their data since the last load
                    // disappear.
                    statistics.clear();
                    for (ResourceStatistics item : items) {
                        // For example, audio with 0 items is left out, so no audio share option
                        // appears.
                        if (item.hasData()) {
                            statistics.put(item.getResourceType(), item);
                        }
                    }
                    showStatistics();
                }, error -> showStatistics()));
    }

    // The reading/listening sessions stored while offline go to the server first, then leave the device
    private Observable<StatisticsEvent> uploadSessions() {
        EventDao dao = App.getDatabase().getEventDao();
        // concatMap sends rows one at a time in stored order, and a row is deleted only after the
        // server answers. Any error ends the stream quietly: if the second of three rows fails,
        // the first is deleted and the other two stay for the next load.
        return Observable.fromCallable(dao::getAll).subscribeOn(Schedulers.io())
                .flatMapIterable(list -> list)
                .concatMap(stored -> {
                    StatisticsEvent event = new StatisticsEvent(new ReadingSessionInfo(stored.itemId, stored.checkoutId,
                            stored.chapter, stored.openDate, stored.closeDate, stored.pages, stored.readingPercentage));
                    // isAudio is tested before isVideo, so a row with both flags goes as audio; a
                    // row with neither goes as an e-book event.
                    return (stored.isAudio ? repository.sendAudioEvent(event) : stored.isVideo
                            ? repository.sendVideoEvent(event) : repository.sendEbookEvent(event)).toObservable()
                            .observeOn(Schedulers.io()).doOnNext(sent -> dao.delete(stored));
                })
                .onErrorResumeNext(Observable.empty());
    }

    private void showStatistics() {
        if (!isViewAttached()) {
            return;
        }
        view.hideLoading();
        // Without any data, the share menu is disabled as well as the empty view shown.
        if (statistics.isEmpty()) {
            view.showEmptyView();
            view.disableShareMenu();
            return;
        }
        view.hideEmptyView();
        for (ResourceType type : statistics.keySet()) {
            switch (type) {
                case EBOOKS:
                    view.showEbookShareOption();
                    break;
                case AUDIO:
                    view.showAudioShareOption();
                    break;
                case VIDEO:
                    view.showVideoShareOption();
                    break;
                // Handles SCORMS, and any other key that reaches this loop.
                default:
                    view.showScormShareOption();
            }
        }
        view.enableShareMenu();
        view.updateData(new ArrayList<>(statistics.values()));
        // Covers load after updateData, and each one is set on the item object that the view was
        // given.
        for (ResourceStatistics item : statistics.values()) {
            loadCover(item);
        }
    }

    private void loadCover(ResourceStatistics item) {
        // Without a record id, no cover is requested and usesDefaultCover stays true.
        if (item.getRecordId() == null || item.getRecordId().isEmpty()) {
            return;
        }
        Context context = ActivityThread.currentApplication();
        // submit().get() blocks, so the load runs on the io scheduler. A failed image load gives
        // null, meaning the default cover.
        subscriptions.add(repository.getRecord(item.getRecordId()).toObservable()
                .observeOn(Schedulers.io())
                .map(record -> {
                    try {
                        return Glide.with(context).load(record.getThumbnailUrl()).submit().get();
                    } catch (Exception e) {
                        return (Drawable) null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item::setCoverDrawable, error -> item.setCoverDrawable(null)));
    }

    public void onViewShown() {
        loadStatistics();
    }

    @Override
    public void detachView() {
        // clear unsubscribes everything but leaves the CompositeSubscription usable, so
        // loadStatistics can add to it again after the view reattaches.
        subscriptions.clear();
        super.detachView();
    }

    public ResourceStatistics getLastReading(ResourceType type) {
        ResourceStatistics item = statistics.get(type);
        // A missing kind gets a placeholder with an empty title, so share text never shows a null
        // title.
        if (item == null) {
            item = new ResourceStatistics();
            item.setTitle("");
            item.setResourceType(type);
        }
        return item;
    }

    private long totalItems(ResourceType type) {
        long total = 0;
        for (ResourceStatistics item : statistics.values()) {
            // ALL matches every kind. With 3 e-books and 2 audio titles, ALL gives 5 and AUDIO
            // gives 2.
            if (type == ResourceType.ALL || item.getResourceType() == type) {
                total += item.getTotalItems();
            }
        }
        return total;
    }

    private long totalTime(ResourceType type) {
        long total = 0;
        for (ResourceStatistics item : statistics.values()) {
            if (type == ResourceType.ALL || item.getResourceType() == type) {
                total += item.getTotalTime();
            }
        }
        return total;
    }

    public String getShareText(boolean isTotal, ResourceType type) {
        shared = type;
        // ALL always shares totals, since it has no single last title.
        sharedTotal = isTotal || type == ResourceType.ALL;
        Context context = ActivityThread.currentApplication();
        String appName = context.getString(R.string.app_name);
        if (sharedTotal) {
            return context.getString(R.string.STATS_SHARE_TOTAL_TEXT, totalItems(type),
                    formatTime(context, totalTime(type)), appName);
        }
        return context.getString(R.string.STATS_SHARE_LAST_TEXT, getLastReading(type).getTitle(),
                getReadingPercentage(), appName);
    }

    public int getReadingPercentage() {
        // In the last-title case, the percentage is rounded: 42.6 becomes 43.
        return (int) (sharedTotal ? totalItems(shared) : Math.round(getLastReading(shared).getReadingPercentage()));
    }

    public long getReadingTime() {
        // Follows the mode stored by the last getShareText, as getReadingPercentage does.
        return sharedTotal ? totalTime(shared) : getLastReading(shared).getTimeReading();
    }

    private static String formatTime(Context context, long millis) {
        // Splits milliseconds into whole hours and the remaining minutes: 5,400,000 ms gives 1 and
        // 30.
        return context.getString(R.string.STATS_TIME_FORMAT, millis / 3600000, (millis / 60000) % 60);
    }
}
