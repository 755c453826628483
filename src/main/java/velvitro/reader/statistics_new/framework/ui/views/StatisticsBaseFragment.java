/*
 * Runs the shared statistics screen for the phone and tablet variants: it owns a
 * StatisticsPresenter, answers its StatisticsView callbacks by toggling the loading, empty and
 * share-option views, and turns presenter figures into a shareable image. A subclass inflates the
 * layout, calls bindViews and then loadData. The presenter reports back through updateData, which
 * hands the list to the abstract updateContent. Sharing takes two steps. shareStatistics enters
 * share mode, which shows the option list. handleShareClick then maps the tapped option to a
 * ResourceType, launches ShareLauncher with a title and a bitmap, and leaves share mode. Tab
 * position 0 means latest use and 1 means totals throughout.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.databinding.statistics.model.ResourceType;
import app.databinding.statistics.presentation.ui.presenter.StatisticsPresenter;
import es.velvitro.edutecarm.R;
import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.network.ConnectivityUtils;
import velvitro.reader.main.view.share.ShareLauncher;

public abstract class StatisticsBaseFragment extends BaseFragment implements StatisticsView {
  /**
   * Read when the options menu is prepared to show or hide the share action. Change it only
   * through enableShareMenu and disableShareMenu, because they also invalidate the menu so the new
   * value takes effect.
   */
  public boolean shareEnabled;
  @BindView(R.id.backgroundStatistics)
  protected View backgroundStatistics;
  @BindView(R.id.statistics_empty)
  protected View emptyView;
  @BindView(R.id.text_empty_message)
  protected AppCompatTextView tvEmptyData;
  @BindView(R.id.loading_view)
  protected View mLoadingView;
  @BindView(R.id.motion_view)
  protected MotionLayout motionView;
  @BindView(R.id.statistics_scorm)
  protected AppCompatTextView shareOptionSCorm;
  @BindView(R.id.statistics_video)
  protected AppCompatTextView shareOptionVideo;
  @BindView(R.id.statistics_audio)
  protected AppCompatTextView shareOptionAudio;
  @BindView(R.id.statistics_ebook)
  protected AppCompatTextView shareOptionEBook;
  @BindView(R.id.statistics_all)
  protected AppCompatTextView shareOptionAll;
  @BindString(R.string.STATISTICS)
  protected String mTitle;

  /**
   * These package-private views make up the share card inside containerShare, which
   * createShareBitmap fills in and then renders.
   */
  @BindView(R.id.shared_reading_percent)
  TextView sharedReadingPercent;
  @BindView(R.id.shared_reading_time)
  TextView sharedReadingTime;
  @BindView(R.id.label_reading_first)
  TextView labelReading;
  @BindView(R.id.icon_reading_first)
  ImageView iconReading;
  @BindView(R.id.cover_last_reading)
  ImageView coverLastReading;
  @BindView(R.id.cover_title)
  TextView coverTitleLastReading;
  @BindView(R.id.container_share)
  View containerShare;
  /**
   * Built in the constructor with this fragment as its view, so it exists before any view is
   * bound. It is detached in onDestroy.
   */
  private final StatisticsPresenter presenter;

  public StatisticsBaseFragment() {
    this.presenter = new StatisticsPresenter(this);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      presenter.onViewShown();
    }
  }

  /**
   * Must run before any bound field is used. ButterKnife binds for the runtime subclass, and that
   * binding also fills the fields declared here.
   */
  protected void bindViews(View rootView) {
    ButterKnife.bind(this, rootView);
  }

  /**
   * Receives the presenter's list through updateData; each subclass passes it on to its child
   * fragments.
   */
  public abstract void updateContent(List<Object> list);

  /**
   * Fills the share card, then draws it into a new bitmap. With isPercentage true, the card shows
   * the percentage icon and label plus the last reading's cover for tabName. With false, it shows
   * a per-type illustration and the total-of-resources label. containerShare must already be laid
   * out, because Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
   */
  public Bitmap createShareBitmap(ResourceType tabName, int percentage,
                                  long time, boolean isPercentage) {
    // The percentage is written as a bare integer, for example 42 becomes "42". The time text
    // comes from AppUtils.formatHourStatistics.
    sharedReadingPercent.setText(String.valueOf(percentage));
    sharedReadingTime.setText(AppUtils.formatHourStatistics(time));

    if (isPercentage) {
      iconReading.setImageResource(R.drawable.i_percentage_64);
      labelReading.setText(App.getStringRes(R.string.STATS_SHARE_STATS_PERCENTAGE));
      // ALL uses a fixed image, and the cover title text is left as it was.
      if (tabName == ResourceType.ALL) {
        coverLastReading.setImageResource(R.drawable.img_statistics_all);
      } else {
        coverTitleLastReading.setText(presenter.getLastReading(tabName).getTitle());
        // When the item has its own cover, that drawable is shown and the title is hidden. When it
        // uses the default cover, the generic thumbnail is shown together with the title.
        if (!presenter.getLastReading(tabName).usesDefaultCover()) {
          coverLastReading.setImageDrawable(presenter.getLastReading(tabName).getCoverDrawable());
          coverTitleLastReading.setVisibility(View.GONE);
        } else {
          coverLastReading.setImageResource(R.drawable.acsm_thumbnail);
          coverTitleLastReading.setVisibility(View.VISIBLE);
        }
      }
    } else {
      // The switch has no default, so a value not listed here keeps whatever image the view
      // already held.
      switch (tabName) {
        case EBOOKS:
          coverLastReading.setImageResource(R.drawable.img_statistics_ebook);
          break;

        case SCORMS:
          coverLastReading.setImageResource(R.drawable.img_statistics_education);
          break;

        case VIDEO:
          coverLastReading.setImageResource(R.drawable.img_statistics_video);
          break;

        case AUDIO:
          coverLastReading.setImageResource(R.drawable.img_statistics_audio);
          break;

        case ALL:
          coverLastReading.setImageResource(R.drawable.img_statistics_all);
          break;
      }
      labelReading.setText(App.getStringRes(R.string.STATS_TOTAL_OF_RESOURCES));
      iconReading.setImageResource(R.drawable.i_all_items_64);
    }
    // draw renders the views' current state straight into the bitmap, so all the text and image
    // changes above must come first.
    Bitmap canvasBitmap = Bitmap.createBitmap(containerShare.getWidth(), containerShare.getHeight(),
                                              Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(canvasBitmap);
    containerShare.draw(canvas);
    return canvasBitmap;
  }

  @Override
  public void showEmptyView() {
    emptyView.setVisibility(View.VISIBLE);
  }

  private void collapseMotion() {
    motionView.transitionToStart();
  }

  /**
   * The network is checked first. When offline, only the dialog appears and share mode is left
   * untouched. The "all" option is visible only on tab 1; for example, tab 0 hides it. The
   * analytics event name ends in the tab position, such as "event_share_statistics1".
   */
  public void shareStatistics(int tabPosition) {
    if (ConnectivityUtils.isNetworkAvailable()) {
      if (tabPosition == 1) {
        shareOptionAll.setVisibility(View.VISIBLE);
      } else {
        shareOptionAll.setVisibility(View.GONE);
      }
      setShareMode(true);
      AnalyticsTracker.getInstance().logEvent("event_share_statistics" + tabPosition);
    } else {
      showNoInternetDialog();
    }
  }

  /**
   * Each change is posted to its view's queue, so it runs on the UI thread after the current work
   * whichever thread calls this. Enabling moves the motion layout to its end state and shows the
   * background; disabling reverses both.
   */
  public void setShareMode(boolean isEnabled) {
    if (isEnabled) {
      motionView.post(this::expandMotion);
      backgroundStatistics.post(this::showBackground);
    } else {
      motionView.post(this::collapseMotion);
      backgroundStatistics.post(this::hideBackground);
    }
  }

  private void hideBackground() {
    backgroundStatistics.setVisibility(View.GONE);
  }

  private void expandMotion() {
    motionView.transitionToEnd();
  }

  private void showBackground() {
    backgroundStatistics.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideEmptyView() {
    emptyView.setVisibility(View.GONE);
  }

  @Override
  public void enableShareMenu() {
    shareEnabled = true;
    if (getActivity() != null) {
      getActivity().invalidateOptionsMenu();
    }
  }

  @Override
  public void showEbookShareOption() {
    shareOptionEBook.setVisibility(View.VISIBLE);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    tvEmptyData.setText(R.string.STATS_NO_DATA);
  }

  @Override
  public void disableShareMenu() {
    shareEnabled = false;
    if (getActivity() != null) {
      getActivity().invalidateOptionsMenu();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setHasOptionsMenu(true);
  }

  @Override
  public void hideLoading() {
    // Posting lets the presenter call this from any thread; the visibility change happens on the
    // UI thread.
    mLoadingView.post(this::hideLoadingView);
  }

  @Override
  public void showLoading() {
    mLoadingView.post(this::showLoadingView);
  }

  private void hideLoadingView() {
    mLoadingView.setVisibility(View.GONE);
  }

  private void showLoadingView() {
    mLoadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroy() {
    // The presenter is detached before the fragment's own teardown runs.
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void showScormShareOption() {
    shareOptionSCorm.setVisibility(View.VISIBLE);
  }

  /**
   * Tab 1 asks the presenter for the totals wording. Any other position asks for the non-total
   * wording.
   */
  public String shareTitleFor(int tabPosition, ResourceType resourceType) {
    return presenter.getShareText(tabPosition == 1, resourceType);
  }

  /**
   * The percentage card is used only on tab 0 with a specific type. For example, tab 0 with EBOOKS
   * gives the percentage card, while tab 0 with ALL, or any type on tab 1, gives the totals card.
   * Percentage and time come from the presenter whatever the type.
   */
  public Bitmap shareImageFor(int tabPosition, ResourceType resourceType) {
    return createShareBitmap(resourceType,
                             presenter.getReadingPercentage(),
                             presenter.getReadingTime(),
                             tabPosition == 0            // Latest usage fragment
                             && resourceType != ResourceType.ALL);
  }

  @Override
  public void showAudioShareOption() {
    shareOptionAudio.setVisibility(View.VISIBLE);
  }

  @Override
  public void showVideoShareOption() {
    shareOptionVideo.setVisibility(View.VISIBLE);
  }

  @Override
  public void updateData(List<Object> resources) {
    updateContent(resources);
  }

  public void loadData() {
    presenter.loadStatistics();
  }

  /**
   * Maps the tapped option's id to a ResourceType and shares it. A tap on backgroundStatistics, or
   * any other id, falls to default and shares nothing. Share mode is always left at the end, so
   * tapping the background just dismisses the options. activity comes from BaseFragment.
   */
  protected void handleShareClick(int viewId, int tabPosition) {
    ResourceType resourceType;

    switch (viewId) {
      case R.id.statistics_ebook:
        resourceType = ResourceType.EBOOKS;
        new ShareLauncher(activity,
                          shareTitleFor(tabPosition, resourceType),
                          shareImageFor(tabPosition, resourceType)).launch();
        break;

      case R.id.statistics_scorm:
        resourceType = ResourceType.SCORMS;
        new ShareLauncher(activity,
                          shareTitleFor(tabPosition, resourceType),
                          shareImageFor(tabPosition, resourceType)).launch();
        break;

      case R.id.statistics_video:
        resourceType = ResourceType.VIDEO;
        new ShareLauncher(activity,
                          shareTitleFor(tabPosition, resourceType),
                          shareImageFor(tabPosition, resourceType)).launch();
        break;

      case R.id.statistics_audio:
        resourceType = ResourceType.AUDIO;
        new ShareLauncher(activity,
                          shareTitleFor(tabPosition, resourceType),
                          shareImageFor(tabPosition, resourceType)).launch();
        break;

      case R.id.statistics_all:
        resourceType = ResourceType.ALL;
        new ShareLauncher(activity,
                          shareTitleFor(tabPosition, resourceType),
                          shareImageFor(tabPosition, resourceType)).launch();
        break;

      default:
        break;
    }

    setShareMode(false);
  }
}
