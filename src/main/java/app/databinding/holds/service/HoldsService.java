/*
 * Requests one page of holds on an I/O thread, sending limit and offset as strings. It stores that
 * page in the local holds table while still on that thread, then reports the page to the callback
 * on the main thread.
 */
package app.databinding.holds.service;

import app.data.reader.local.dao.HoldsDao;
import app.storage.holds.data.local.HoldEntity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.base.view.App;
import velvitro.reader.holds.model.network.HoldsServices;
import velvitro.reader.holds.model.network.dto.HoldItem;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** The signed-in patron's holds, a page at a time; kept on the device too (a whole list replaces them). */
public class HoldsService {

    public void loadHolds(int limit, int offset, HoldsCallback callback) {
        ApiClient.getInstance().getRetrofit().create(HoldsServices.class)
                .getHoldsList(PreferenceStore.getInstance().getUserId(), String.valueOf(limit), String.valueOf(offset))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(holds -> {
                    HoldsDao dao = App.getDatabase().getHoldsDao();
                    // The local table is cleared only when this first page is also the last. With
                    // limit 20 and offset 0, an answer of 7 holds clears the table and stores the
                    // 7, while a full page of 20 keeps the old rows.
                    if (offset == 0 && holds.size() < limit) dao.deleteAll();
                    for (HoldItem h : holds)
                        dao.insert(new HoldEntity(h.getId(), h.getRecordId(), h.isAvailable(), h.getStartTime(), h.getNotifiedTime(),
                                h.getAvailableUntilTime(), h.getStatus(), h.getIssueDate(), h.getTitle(), h.getAuthor(), h.getCoverUrl(),
                                h.getFormatKey(), h.getSpecialFormat(), h.getParentRecordId()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, error -> callback.onError(error.getLocalizedMessage()));
    }
}
