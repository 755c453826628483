/*
 * Shows the latest-usage list in a RecyclerView, plus an optional share icon. The adapter is
 * created in onCreate and attached to the list in onCreateView. updateData replaces its items, so
 * it must not run before onCreate. A share tap is forwarded to the ShareListener if one is set.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.statistics_new.framework.ui.adapters.StatisticsRecyclerAdapter;

public class StatisticsLatestUseFragment extends Fragment {
  @BindView(R.id.ivShareLastUse)
  ImageView ivShareLastUse;
  @BindView(R.id.rvListLastUse)
  public RecyclerView rvList;
  private StatisticsRecyclerAdapter adapter;
  private ShareListener listener;

  private void setupShareClick() {
    if (ivShareLastUse != null) {
      ivShareLastUse.setOnClickListener(this::onShareClicked);
    }
  }

  private void setupRecyclerView() {
    rvList.setAdapter(adapter);
  }

  private void onShareClicked(View view) {
    // The listener is read once into a local variable so the null check and the call use the same
    // reference.
    final ShareListener listener = this.listener;
    if (listener != null) {
      listener.onShareRequested();
    }
  }

  public static StatisticsLatestUseFragment newInstance() {
    final StatisticsLatestUseFragment statisticsFragment = new StatisticsLatestUseFragment();
    statisticsFragment.setArguments(new Bundle());
    return statisticsFragment;
  }

  public void updateData(List<Object> resources) {
    // The adapter only exists after onCreate, so an earlier call would fail.
    adapter.setItems(resources);
  }

  public void setListener(ShareListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    adapter = new StatisticsRecyclerAdapter();
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View rootView = layoutInflater.inflate(R.layout.fragment_statistics_latest_use, viewGroup, false);
    ButterKnife.bind(this, rootView);
    setupRecyclerView();
    setupShareClick();
    return rootView;
  }

  /**
   * StatisticsTabletFragment implements this interface to start sharing with tab position 0.
   */
  interface ShareListener {
    void onShareRequested();
  }
}
