/*
 * Shows a grand total of resources and time across every ResourceStatistics it holds. Below it
 * comes one row per entry with that entry's count and time, plus pages for ReadingStatistics.
 * updateData may arrive before or after the view exists: it always stores the filtered list, but
 * render draws only once onCreateView has set the views, and onCreateView calls render itself. The
 * share icon only forwards to the listener set through setListener.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.statistics.model.ReadingStatistics;
import app.databinding.statistics.model.ResourceStatistics;
import velvitro.reader.statistics_new.framework.ui.adapters.StatisticsRecyclerAdapter;

/** The totals of the patron's use: resources and time over all kinds, then per kind (and pages of e-books). */
public class StatisticsTotalFragment extends Fragment {

    public interface TotalShareListener {
        void onTotalShareRequested();
    }

    /**
     * Kept across view recreation, so a new view renders the last data without waiting for another
     * updateData.
     */
    private final List<ResourceStatistics> items = new ArrayList<>();
    private TotalShareListener listener;
    private TextView totalItems;
    private TextView totalTime;
    private LinearLayout rows;

    public static StatisticsTotalFragment newInstance() {
        StatisticsTotalFragment fragment = new StatisticsTotalFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setListener(TotalShareListener listener) {
        this.listener = listener;
    }

    public void updateData(List<Object> resources) {
        items.clear();
        for (Object resource : resources) {
            if (resource instanceof ResourceStatistics) {
                items.add((ResourceStatistics) resource);
            }
        }
        // rows is null until onCreateView runs, and render would fail without the views; in that
        // case onCreateView draws the data later.
        if (rows != null) {
            render();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics_total, container, false);
        totalItems = view.findViewById(R.id.tvTotalItems);
        totalTime = view.findViewById(R.id.tvTotalTime);
        rows = view.findViewById(R.id.lyTotalRows);
        view.findViewById(R.id.ivShareTotal).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTotalShareRequested();
            }
        });
        render();
        return view;
    }

    private String time(long millis) {
        // Hours and remaining minutes, each truncated: 7,260,000 ms is 2 h 1 min, and seconds are
        // dropped.
        return getString(R.string.STATS_TIME_FORMAT, millis / 3600000, (millis / 60000) % 60);
    }

    private void render() {
        long allItems = 0;
        long allTime = 0;
        // Clears the previous rows first, so rendering again after updateData does not stack
        // duplicate rows.
        rows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(rows.getContext());
        for (ResourceStatistics item : items) {
            // Sums are kept in longs as they go; entries with 3 and 5 items give a header of 8.
            allItems += item.getTotalItems();
            allTime += item.getTotalTime();
            View row = inflater.inflate(R.layout.item_statistics_total, rows, false);
            ((TextView) row.findViewById(R.id.tvStatsType)).setText(
                    StatisticsRecyclerAdapter.typeLabel(item.getResourceType()));
            String amount = getString(R.string.STATS_TOTAL_ITEMS, item.getTotalItems());
            if (item instanceof ReadingStatistics) {
                // Only reading entries carry a page count, so only they get their pages appended
                // after a separator.
                amount += " · " + getString(R.string.STATS_TOTAL_PAGES, ((ReadingStatistics) item).getTotalPages());
            }
            ((TextView) row.findViewById(R.id.tvStatsItems)).setText(amount);
            ((TextView) row.findViewById(R.id.tvStatsTime)).setText(time(item.getTotalTime()));
            rows.addView(row);
        }
        totalItems.setText(getString(R.string.STATS_TOTAL_ITEMS, allItems));
        totalTime.setText(time(allTime));
    }
}
