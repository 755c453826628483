/*
 * Tablet version of the statistics screen. Instead of tabs, it adds both child fragments into
 * flMain and listens to each one for share requests. A request records which child asked in
 * shareType, then calls shareStatistics with 0 or 1. The next tap on a share option passes
 * shareType as the tab position. As on the phone, views are bound in onCreateView, and data loads
 * once the children are attached.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import es.velvitro.edutecarm.R;

public class StatisticsTabletFragment extends StatisticsBaseFragment implements StatisticsView,
                                                                                StatisticsTotalFragment.TotalShareListener,
                                                                                StatisticsLatestUseFragment.ShareListener {
  @BindView(R.id.fl_main)
  protected LinearLayout flMain;
  /**
   * 0 for latest use, 1 for totals. It starts at 0 and is overwritten on each share request.
   */
  private int shareType = 0;
  private StatisticsLatestUseFragment latestUseFragment;
  private StatisticsTotalFragment totalFragment;

  private void addFragments() {
    // After recreation, children already held by the child fragment manager are found by
    // class-name tag and reused, and only missing ones are added. Listeners are set again every
    // time, since the fields are rebuilt. commitNow attaches the children before loadData runs.
    if (latestUseFragment == null && totalFragment == null) {
      latestUseFragment = (StatisticsLatestUseFragment) getChildFragmentManager()
          .findFragmentByTag(StatisticsLatestUseFragment.class.getName());
      totalFragment = (StatisticsTotalFragment) getChildFragmentManager()
          .findFragmentByTag(StatisticsTotalFragment.class.getName());

      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      if (latestUseFragment == null) {
        latestUseFragment = StatisticsLatestUseFragment.newInstance();
        transaction.add(flMain.getId(), latestUseFragment, latestUseFragment.getClass().getName());
      }
      if (totalFragment == null) {
        totalFragment = StatisticsTotalFragment.newInstance();
        transaction.add(flMain.getId(), totalFragment, totalFragment.getClass().getName());
      }

      latestUseFragment.setListener(this);
      totalFragment.setListener(this);

      transaction.commitNow();
    }
  }

  public static StatisticsTabletFragment newInstance() {
    StatisticsTabletFragment statisticsFragment = new StatisticsTabletFragment();
    statisticsFragment.setArguments(new Bundle());
    return statisticsFragment;
  }

  @Override
  public void updateContent(List<Object> resources) {
    if (latestUseFragment != null) latestUseFragment.updateData(resources);
    if (totalFragment != null) totalFragment.updateData(resources);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    addFragments();
    loadData();
  }

  @Override
  public void onTotalShareRequested() {
    // Total share requests use tab position 1, so the "all" option is shown and the totals wording
    // and card are used.
    shareType = 1;
    shareStatistics(1);
  }

  @Override
  public void onShareRequested() {
    // Latest-use requests use tab position 0, so the "all" option is hidden.
    shareType = 0;
    shareStatistics(0);
  }

  @OnClick({R.id.backgroundStatistics, R.id.statistics_scorm, R.id.statistics_video, R.id.statistics_audio,
      R.id.statistics_all, R.id.statistics_ebook})
  public void onClick(View v) {
    // Uses the child that last asked to share as the tab position, since this layout has no pager.
    handleShareClick(v.getId(), shareType);
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View rootView = layoutInflater.inflate(R.layout.fragment_statistics2, viewGroup, false);
    bindViews(rootView);
    ButterKnife.bind(this, rootView);

    setTitleAndFlag(mTitle);
    return rootView;
  }
}
