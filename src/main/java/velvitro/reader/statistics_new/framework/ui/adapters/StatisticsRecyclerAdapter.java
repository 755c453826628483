/*
 * Lists one row per ResourceStatistics found in the list given to setItems, in the order given,
 * inflating item_statistics_latest for each. setItems replaces the content wholesale and redraws
 * it. The holder formats each row from its model. The static typeLabel is also used by
 * StatisticsTotalFragment to label the same resource kinds.
 */
package velvitro.reader.statistics_new.framework.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.databinding.statistics.model.ResourceStatistics;
import app.databinding.statistics.model.ResourceType;

/** The latest title used of each kind of resource: its name, how far it got, the time spent on it and when. */
public class StatisticsRecyclerAdapter extends RecyclerView.Adapter<StatisticsRecyclerAdapter.LatestHolder> {

    private final List<ResourceStatistics> items = new ArrayList<>();

    /**
     * Entries that are not ResourceStatistics are dropped silently, so fewer rows can show than
     * were passed; an empty input empties the adapter.
     */
    public void setItems(List<Object> resources) {
        items.clear();
        for (Object resource : resources) {
            if (resource instanceof ResourceStatistics) {
                items.add((ResourceStatistics) resource);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LatestHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_latest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static int typeLabel(ResourceType type) {
        switch (type) {
            case AUDIO:
                return R.string.STATS_TYPE_AUDIO;
            case VIDEO:
                return R.string.STATS_TYPE_VIDEO;
            case SCORMS:
                return R.string.STATS_TYPE_SCORM;
            // Any other type, the e-book kind included, falls back to the e-book label; a null
            // type throws in the switch instead.
            default:
                return R.string.STATS_TYPE_EBOOK;
        }
    }

    static class LatestHolder extends RecyclerView.ViewHolder {
        private final TextView type;
        private final TextView title;
        private final TextView percentage;
        private final TextView time;
        private final TextView date;

        LatestHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tvStatsType);
            title = itemView.findViewById(R.id.tvStatsTitle);
            percentage = itemView.findViewById(R.id.tvStatsPercentage);
            time = itemView.findViewById(R.id.tvStatsTime);
            date = itemView.findViewById(R.id.tvStatsDate);
        }

        void bind(ResourceStatistics item) {
            Context context = itemView.getContext();
            type.setText(typeLabel(item.getResourceType()));
            title.setText(item.getTitle());
            // Rounds to the nearest whole number before formatting, so 49.5 shows as 50.
            percentage.setText(context.getString(R.string.STATS_PERCENTAGE, Math.round(item.getReadingPercentage())));
            // Converts milliseconds to whole hours and leftover minutes, both truncated. For
            // example, 5,430,000 ms gives 1 h and 30 min (90 min mod 60). A time under a minute
            // shows as 0 and 0.
            time.setText(context.getString(R.string.STATS_TIME_FORMAT, item.getTimeReading() / 3600000,
                    (item.getTimeReading() / 60000) % 60));
            // Uses the device's locale and a medium date style; the value is taken as epoch
            // milliseconds.
            date.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(item.getLastDate())));
        }
    }
}
