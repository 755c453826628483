/*
 * Keeps the list of recommended titles the view pages through, and rebuilds it from the local
 * store after every change. load asks the repository, which answers through the
 * RecommendedCallback methods; onRecommendedLoaded then reads every stored entity and keeps only
 * those not flagged deleted. A reject and a completed checkout both go through setDeleted, which
 * writes the flag back to the store and rebuilds the pages, so the list follows the store. The
 * stopped flag still lets callbacks refresh the pages but keeps them from touching the view.
 */
package app.feature.recommended.presenter;

import java.util.ArrayList;
import java.util.List;

import app.data.reader.local.dao.RecommendedDao;
import app.databinding.recommended.model.RecommendedCallback;
import app.databinding.recommended.model.db.RecommendedEntity;
import velvitro.reader.base.view.App;
import velvitro.reader.recommended.model.network.RecommendedRepository;
import velvitro.reader.recommended.model.network.response.RecommendedItem;
import velvitro.reader.recommended.view.RecommendedView;

/** The recommended titles one page each: kept in the local store, borrowed (accept) or dismissed (reject, with undo). */
public class RecommendedPagesProvider implements RecommendedCallback {

    private final RecommendedView view;
    private final RecommendedRepository repository = new RecommendedRepository();
    private final List<RecommendedEntity> pages = new ArrayList<>();
    /**
     * Set by stop and cleared by load and reload; while it is set, answers still rebuild pages but
     * the loading, empty, content and error states are left alone.
     */
    private boolean stopped;

    public RecommendedPagesProvider(RecommendedView view) {
        this.view = view;
    }

    private RecommendedDao store() {
        return App.getDatabase().recommendedDao();
    }

    public void load() {
        stopped = false;
        view.setLoading(true);
        repository.loadRecommended(this);
    }

    public void retry() {
        load();
    }

    /** Shows again what the local store holds, without asking the server. */
    public void reload() {
        stopped = false;
        // Reading the store again goes through the same method the repository answers with, so the
        // empty and content states are chosen the same way.
        onRecommendedLoaded();
    }

    public void stop() {
        stopped = true;
    }

    public int getPageCount() {
        return pages.size();
    }

    public RecommendedItem getPage(int position) {
        return getItem(position);
    }

    public RecommendedItem getItem(int position) {
        // Positions out of range, such as -1, or 3 when there are 3 pages, give null instead of
        // throwing; each call wraps the entity in a new RecommendedItem.
        return position >= 0 && position < pages.size() ? new RecommendedItem(pages.get(position)) : null;
    }

    public void acceptCheckout(RecommendedItem item) {
        // The entity is looked up again by record id because the view only holds the
        // RecommendedItem wrapper; an item that is no longer in the store does nothing.
        RecommendedEntity entity = item == null ? null : store().findByRecordId(item.getRecordId());
        if (entity != null) {
            view.setLoading(true);
            repository.checkoutRecommended(entity, this);
        }
    }

    public void rejectCheckout(RecommendedItem item) {
        RecommendedEntity entity = item == null ? null : store().findByRecordId(item.getRecordId());
        if (entity == null) return;
        setDeleted(entity, true);
        // The undo action clears the flag, which writes the entity again and rebuilds the pages,
        // so the title comes back.
        view.showRemoveCheckoutMessage(item, undone -> setDeleted(entity, false));
    }

    private void setDeleted(RecommendedEntity entity, boolean deleted) {
        entity.isDeleted = deleted;
        // The flag has to reach the store because onRecommendedLoaded rebuilds pages from the
        // store, not from the entity in memory.
        store().insert(entity);
        onRecommendedLoaded();
    }

    @Override
    public void onRecommendedLoaded() {
        pages.clear();
        for (RecommendedEntity entity : store().getAll()) {
            if (!entity.isDeleted) pages.add(entity);
        }
        // Pages are rebuilt before the stopped check, so getPageCount and getItem are correct even
        // when the view is not told.
        if (stopped) return;
        view.setLoading(false);
        if (pages.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showContent();
        }
    }

    @Override
    public void showEmpty() {
        pages.clear();
        if (stopped) return;
        view.setLoading(false);
        view.showEmptyState();
    }

    @Override
    public void showError(String message) {
        if (stopped) return;
        view.setLoading(false);
        view.showError(message);
    }

    @Override
    public void onCheckoutCompleted(RecommendedEntity item) {
        // A completed checkout hides the title the same way a reject does, but without an undo.
        setDeleted(item, true);
        if (!stopped) view.showAcceptCheckoutMessage();
    }
}
