package app.databinding.holds.service;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.holds.model.network.HoldsServices;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** The signed-in patron's holds, a page at a time. */
public class HoldsService {

    public void loadHolds(int limit, int offset, HoldsCallback callback) {
        ApiClient.getInstance().getRetrofit().create(HoldsServices.class)
                .getHoldsList(PreferenceStore.getInstance().getUserId(), String.valueOf(limit), String.valueOf(offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, error -> callback.onError(error.getLocalizedMessage()));
    }
}
