/*
 * Fetches the user's point breakdown, all-time or for the current month, and lists it. Each JSON
 * member whose value is an object becomes a ScoreDetail of value, amount and subtotal, labelled
 * through ActivityType by its key, while the "total" number goes to the view's count. The details
 * list is the adapter's only data; each success clears and refills it before notifyDataSetChanged.
 */
package lib.app.gamification.presenter;

import android.app.ActivityThread;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.velvitro.edutecarm.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.gamification.model.network.GamificationService;
import velvitro.reader.gamification.model.network.GamificationServiceFactory;
import velvitro.reader.gamification.model.network.dto.ActivityType;
import velvitro.reader.gamification.model.network.dto.ScoreDetail;
import velvitro.reader.gamification.presenter.adapter.model.RankingPointRowViewHolder;
import velvitro.reader.gamification.view.RankingCountView;
import velvitro.reader.utils.PreferenceStore;

/** How the patron's points add up (per activity: points each, times done, subtotal), of all time or this month. */
public class RankingPointPresenter {

    private final RankingCountView view;
    private final List<ScoreDetail> details = new ArrayList<>();
    private final PointsAdapter adapter = new PointsAdapter();

    public RankingPointPresenter(RankingCountView view) {
        this.view = view;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void loadPoints(boolean isGlobal) {
        GamificationService service = new GamificationServiceFactory().createService();
        String userId = PreferenceStore.getInstance().getUserId();
        // The month variant sends the current year and two-digit month as "yyyy-MM", with
        // Locale.US digits, in the device's default time zone.
        Single<JsonObject> call = isGlobal ? service.getRankingPoint(userId)
                : service.getRankingPointMonth(userId, new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()));
        // The request runs on the io scheduler, and results arrive on the main thread, where
        // details and the adapter may be changed.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject points) {
                        // Clearing first keeps repeated loads, or switching between the two
                        // scopes, from adding rows twice.
                        details.clear();
                        for (Map.Entry<String, JsonElement> entry : points.entrySet()) {
                            // Members that are not objects, such as a numeric total, are skipped
                            // here; the total is read separately below.
                            if (!entry.getValue().isJsonObject()) {
                                continue;
                            }
                            JsonObject item = entry.getValue().getAsJsonObject();
                            // Each item must carry numeric value, amount and subtotal; the
                            // subtotal is taken as sent, not computed from value times amount.
                            ScoreDetail detail = new ScoreDetail(item.get("value").getAsInt(), item.get("amount").getAsInt(),
                                    item.get("subtotal").getAsInt());
                            // The label is the string resource that ActivityType gives for the
                            // member's key, read from the application context.
                            detail.setLabel(ActivityThread.currentApplication()
                                    .getString(ActivityType.fromValue(entry.getKey()).getLabelRes()));
                            details.add(detail);
                        }
                        adapter.notifyDataSetChanged();
                        // A response without "total" shows 0.
                        view.showCount(points.has("total") ? points.get("total").getAsInt() : 0);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The message is passed on as it is, even when it is null.
                        view.showError(error.getMessage());
                    }
                });
    }

    private class PointsAdapter extends RecyclerView.Adapter<RankingPointRowViewHolder> {

        @NonNull
        @Override
        public RankingPointRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankingPointRowViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ranking_point, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RankingPointRowViewHolder holder, int position) {
            // Positions index details directly, so the row count always equals its size.
            ScoreDetail detail = details.get(position);
            holder.setConcept(detail.getLabel());
            holder.setValue(detail.getValue());
            holder.setAmount(detail.getAmount());
            holder.setSubtotal(detail.getSubtotal());
        }

        @Override
        public int getItemCount() {
            return details.size();
        }
    }
}
