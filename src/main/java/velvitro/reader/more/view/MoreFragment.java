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

  @BindView AppCompatImageView mLogoView;
  @BindView CircleUserPhoto mCircleUserPhoto;
  @BindView TextView mUsername;
  @BindView AppCompatTextView notificationValue;

  @BindView AppCompatTextView nav_history;
  @BindView AppCompatTextView nav_visualization;
  @BindView AppCompatTextView nav_hold;
  @BindView AppCompatTextView nav_statistics;
  @BindView AppCompatTextView nav_bookclub;
  @BindView AppCompatTextView nav_purchase_suggestion;
  @BindView AppCompatTextView nav_recommended;
  @BindView AppCompatTextView nav_introduction;
  @BindView AppCompatTextView nav_gamification;
  @BindView AppCompatTextView settings;
  @BindView AppCompatTextView account;
  @BindView AppCompatTextView nav_help;
  @BindView AppCompatTextView nav_on_boarding;
  @BindView AppCompatTextView navChallenges;
  @BindView AppCompatTextView navSupport;
  @BindView AppCompatTextView navInfo;
  @BindView AppCompatTextView navReminder;

  protected int getLayoutRes() {
    throw new AbstractMethodError();
  }

  @OnClick
  @Override
  public void onClick(View view) {
    throw null;
  }
}
