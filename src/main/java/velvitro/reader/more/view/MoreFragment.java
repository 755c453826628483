package velvitro.reader.more.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kotlin.Lazy;
import org.koin.androidx.scope.FragmentExtKt;
import org.koin.androidx.viewmodel.compat.ScopeCompat;

import app.holds.view.HoldsFragment;
import app.navigation.menu.MenuItem2;
import app.notification.info.NotificationFragment;
import app.presentation.ui.visualizations.view.VisualizationsFragment;
import app.reminder.settings.ReminderFragment;
import es.velvitro.edutecarm.R;
import purchase.suggestion.view.PurchaseSuggestionsFragment;
import ui.history.views.HistoryFragment;
import velvitro.bookclub.view.BookClubFragment;
import velvitro.reader.challenge.view.ChallengesDashboardFragment;
import velvitro.reader.challenge.view.ChallengesDashboardTabletFragment;
import velvitro.reader.domain.MenuVisibility;
import velvitro.reader.gamification.view.GamificationFragment;
import ui.help.HelpFragment2;
import velvitro.reader.information.view.intent.InformationIntent;
import velvitro.reader.notification.model.network.NotificationServices;
import velvitro.reader.onboarding.view.OnBoardingActivity;
import velvitro.reader.picture.view.picker.PictureLauncher;
import velvitro.reader.recommended.view.RecommendedFragment;
import velvitro.reader.statistics_new.framework.ui.views.StatisticsFragment;
import velvitro.reader.statistics_new.framework.ui.views.StatisticsTabletFragment;
import velvitro.reader.userData.view.UserDataViewFragment;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment;
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel;
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment;

import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.widgets.CircleUserPhoto;

public class MoreFragment extends MainContainerFragment implements View.OnClickListener {

  @BindView(es.velvitro.edutecarm.R.id.imageView3) AppCompatImageView mLogoView;
  @BindView(es.velvitro.edutecarm.R.id.circle_user_logo) CircleUserPhoto mCircleUserPhoto;
  @BindView(es.velvitro.edutecarm.R.id.user_name) TextView mUsername;
  @BindView(es.velvitro.edutecarm.R.id.nav_notification_value) AppCompatTextView notificationValue;

  @BindView(es.velvitro.edutecarm.R.id.nav_history) AppCompatTextView nav_history;
  @BindView(es.velvitro.edutecarm.R.id.nav_visualization) AppCompatTextView nav_visualization;
  @BindView(es.velvitro.edutecarm.R.id.nav_hold) AppCompatTextView nav_hold;
  @BindView(es.velvitro.edutecarm.R.id.nav_statistics) AppCompatTextView nav_statistics;
  @BindView(es.velvitro.edutecarm.R.id.nav_bookclub) AppCompatTextView nav_bookclub;
  @BindView(es.velvitro.edutecarm.R.id.nav_purchase_suggestion) AppCompatTextView nav_purchase_suggestion;
  @BindView(es.velvitro.edutecarm.R.id.nav_recommended) AppCompatTextView nav_recommended;
  @BindView(es.velvitro.edutecarm.R.id.nav_introduction) AppCompatTextView nav_introduction;
  @BindView(es.velvitro.edutecarm.R.id.nav_gamification) AppCompatTextView nav_gamification;
  @BindView(es.velvitro.edutecarm.R.id.settings) AppCompatTextView settings;
  @BindView(es.velvitro.edutecarm.R.id.account) AppCompatTextView account;
  @BindView(es.velvitro.edutecarm.R.id.nav_help) AppCompatTextView nav_help;
  @BindView(es.velvitro.edutecarm.R.id.nav_on_boarding) AppCompatTextView nav_on_boarding;
  @BindView(es.velvitro.edutecarm.R.id.nav_challenges) AppCompatTextView navChallenges;
  @BindView(es.velvitro.edutecarm.R.id.nav_support) AppCompatTextView navSupport;
  @BindView(es.velvitro.edutecarm.R.id.nav_info) AppCompatTextView navInfo;
  @BindView(es.velvitro.edutecarm.R.id.nav_reminder) AppCompatTextView navReminder;

  // Its view model comes from the Koin scope named after this screen (ViewModelModule), as the Kotlin panes get theirs
  private final Lazy<MoreViewModel> viewModel = ScopeCompat.viewModel(FragmentExtKt.fragmentScope(this), this, MoreViewModel.class);

  protected int getLayoutRes() {
    return R.layout.fragment_more;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    mUsername.setText(PreferenceStore.getInstance().getUserName());
    mCircleUserPhoto.loadUserPhoto();
    velvitro.reader.main.model.network.dto.NetworkConfiguration config = PreferenceStore.getInstance().getConfiguration();
    navSupport.setVisibility(config != null && config.isChatEnabled() ? View.VISIBLE : View.GONE);
    viewModel.getValue().getMenuVisibility().observe(getViewLifecycleOwner(), this::showEntries);
    viewModel.getValue().loadData();
    loadUnreadCount();
    return view;
  }

  // The entries that the library's settings decide (MenuVisibility); the others keep their own rule
  private void showEntries(MenuVisibility visibility) {
    nav_hold.setVisibility(visibility.getHolds());
    getView().findViewById(R.id.nav_notification).setVisibility(visibility.getNotifications());
    nav_introduction.setVisibility(visibility.getIntroduction());
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden && notificationValue != null) {
      loadUnreadCount();
    }
  }

  // The unread notifications, next to the notifications entry
  private void loadUnreadCount() {
    String userId = PreferenceStore.getInstance().getUserId();
    if (userId.isEmpty()) {
      showUnread(0);
      return;
    }
    ApiClient.getInstance().getRetrofit().create(NotificationServices.class)
        .getNotificationUnreadList(userId)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(unread -> showUnread(unread.size()), error -> showUnread(0));
  }

  private void showUnread(int count) {
    if (notificationValue != null) {
      notificationValue.setText(String.valueOf(count));
      notificationValue.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
  }

  @OnClick({es.velvitro.edutecarm.R.id.circle_user_logo, es.velvitro.edutecarm.R.id.user_name, es.velvitro.edutecarm.R.id.nav_history, es.velvitro.edutecarm.R.id.nav_visualization, es.velvitro.edutecarm.R.id.nav_hold, es.velvitro.edutecarm.R.id.nav_statistics, es.velvitro.edutecarm.R.id.nav_bookclub, es.velvitro.edutecarm.R.id.nav_purchase_suggestion, es.velvitro.edutecarm.R.id.nav_recommended, es.velvitro.edutecarm.R.id.nav_introduction, es.velvitro.edutecarm.R.id.nav_gamification, es.velvitro.edutecarm.R.id.settings, es.velvitro.edutecarm.R.id.account, es.velvitro.edutecarm.R.id.nav_help, es.velvitro.edutecarm.R.id.nav_on_boarding, es.velvitro.edutecarm.R.id.nav_challenges, es.velvitro.edutecarm.R.id.nav_support, es.velvitro.edutecarm.R.id.nav_info, es.velvitro.edutecarm.R.id.nav_reminder, es.velvitro.edutecarm.R.id.nav_notification, es.velvitro.edutecarm.R.id.nav_recommend, es.velvitro.edutecarm.R.id.nav_lists})
  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.circle_user_logo) {
      new PictureLauncher(activity, "action.picture.view.from.gallery").launch();
    } else if (id == R.id.user_name || id == R.id.account) {
      openSection(new UserDataViewFragment());
    } else if (id == R.id.nav_history) {
      openSection(new HistoryFragment());
    } else if (id == R.id.nav_visualization) {
      openSection(new VisualizationsFragment());
    } else if (id == R.id.nav_hold) {
      openSection(new HoldsFragment());
    } else if (id == R.id.nav_notification) {
      openSection(new NotificationFragment());
    } else if (id == R.id.nav_lists) {
      openSection(new UserListsFragment());
    } else if (id == R.id.nav_recommended) {
      openSection(new RecommendedFragment());
    } else if (id == R.id.nav_purchase_suggestion) {
      openSection(new PurchaseSuggestionsFragment());
    } else if (id == R.id.nav_reminder) {
      openSection(new ReminderFragment());
    } else if (id == R.id.nav_statistics) {
      openSection(AppUtils.isTablet() ? new StatisticsTabletFragment() : new StatisticsFragment());
    } else if (id == R.id.nav_challenges) {
      openSection(AppUtils.isTablet() ? new ChallengesDashboardTabletFragment() : ChallengesDashboardFragment.newInstance());
    } else if (id == R.id.nav_gamification) {
      openSection(GamificationFragment.newInstance());
    } else if (id == R.id.nav_bookclub) {
      openSection(new BookClubFragment());
    } else if (id == R.id.settings) {
      openSection(SettingsFragment.create());
    } else if (id == R.id.nav_help) {
      openSection(new HelpFragment2());
    } else if (id == R.id.nav_introduction) {
      startActivity(new Intent(activity, IntroductionActivity.class));
    } else if (id == R.id.nav_on_boarding) {
      startActivity(new Intent(activity, OnBoardingActivity.class).putExtra("who_open_activity", 1));
    } else if (id == R.id.nav_info) {
      new InformationIntent(activity, MenuItem2.ABOUT).start();
    } else if (id == R.id.nav_support) {
      AppUtils.openZendeskChat();
    } else if (id == R.id.nav_recommend) {
      AppUtils.shareApp(activity);
    }
  }

  private void openSection(Fragment fragment) {
    showFragment(fragment, fragment.getClass().getName());
  }
}
