package velvitro.reader.more.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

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

  protected int getLayoutRes() {
    throw new AbstractMethodError();
  }

  @OnClick({es.velvitro.edutecarm.R.id.circle_user_logo, es.velvitro.edutecarm.R.id.user_name, es.velvitro.edutecarm.R.id.nav_history, es.velvitro.edutecarm.R.id.nav_visualization, es.velvitro.edutecarm.R.id.nav_hold, es.velvitro.edutecarm.R.id.nav_statistics, es.velvitro.edutecarm.R.id.nav_bookclub, es.velvitro.edutecarm.R.id.nav_purchase_suggestion, es.velvitro.edutecarm.R.id.nav_recommended, es.velvitro.edutecarm.R.id.nav_introduction, es.velvitro.edutecarm.R.id.nav_gamification, es.velvitro.edutecarm.R.id.settings, es.velvitro.edutecarm.R.id.account, es.velvitro.edutecarm.R.id.nav_help, es.velvitro.edutecarm.R.id.nav_on_boarding, es.velvitro.edutecarm.R.id.nav_challenges, es.velvitro.edutecarm.R.id.nav_support, es.velvitro.edutecarm.R.id.nav_info, es.velvitro.edutecarm.R.id.nav_reminder, es.velvitro.edutecarm.R.id.nav_notification, es.velvitro.edutecarm.R.id.nav_recommend, es.velvitro.edutecarm.R.id.nav_lists})
  @Override
  public void onClick(View view) {
    throw null;
  }
}
