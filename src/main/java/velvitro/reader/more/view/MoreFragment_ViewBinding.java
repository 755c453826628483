package velvitro.reader.more.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

public class MoreFragment_ViewBinding implements Unbinder {
    private MoreFragment target;

  public MoreFragment_ViewBinding(final MoreFragment fragment, View view) {
        this.target = fragment;
    fragment.mLogoView = Utils.findRequiredViewAsType(view, R.id.imageView3, "field 'mLogoView'", AppCompatImageView.class);
    View view2 = Utils.findRequiredView(view, R.id.circle_user_logo, "field 'mCircleUserPhoto' and method 'onClick'");
    fragment.mCircleUserPhoto = Utils.castView(view2, R.id.circle_user_logo, "field 'mCircleUserPhoto'", CircleUserPhoto.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.user_name, "field 'mUsername' and method 'onClick'");
    fragment.mUsername = Utils.castView(view2, R.id.user_name, "field 'mUsername'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_history, "field 'nav_history' and method 'onClick'");
    fragment.nav_history = Utils.castView(view2, R.id.nav_history, "field 'nav_history'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_visualization, "field 'nav_visualization' and method 'onClick'");
    fragment.nav_visualization = Utils.castView(view2, R.id.nav_visualization, "field 'nav_visualization'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_hold, "field 'nav_hold' and method 'onClick'");
    fragment.nav_hold = Utils.castView(view2, R.id.nav_hold, "field 'nav_hold'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_statistics, "field 'nav_statistics' and method 'onClick'");
    fragment.nav_statistics = Utils.castView(view2, R.id.nav_statistics, "field 'nav_statistics'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_bookclub, "field 'nav_bookclub' and method 'onClick'");
    fragment.nav_bookclub = Utils.castView(view2, R.id.nav_bookclub, "field 'nav_bookclub'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_purchase_suggestion, "field 'nav_purchase_suggestion' and method 'onClick'");
    fragment.nav_purchase_suggestion = Utils.castView(view2, R.id.nav_purchase_suggestion, "field 'nav_purchase_suggestion'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_recommended, "field 'nav_recommended' and method 'onClick'");
    fragment.nav_recommended = Utils.castView(view2, R.id.nav_recommended, "field 'nav_recommended'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_introduction, "field 'nav_introduction' and method 'onClick'");
    fragment.nav_introduction = Utils.castView(view2, R.id.nav_introduction, "field 'nav_introduction'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_gamification, "field 'nav_gamification' and method 'onClick'");
    fragment.nav_gamification = Utils.castView(view2, R.id.nav_gamification, "field 'nav_gamification'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.settings, "field 'settings' and method 'onClick'");
    fragment.settings = Utils.castView(view2, R.id.settings, "field 'settings'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.account, "field 'account' and method 'onClick'");
    fragment.account = Utils.castView(view2, R.id.account, "field 'account'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_help, "field 'nav_help' and method 'onClick'");
    fragment.nav_help = Utils.castView(view2, R.id.nav_help, "field 'nav_help'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_on_boarding, "field 'nav_on_boarding' and method 'onClick'");
    fragment.nav_on_boarding = Utils.castView(view2, R.id.nav_on_boarding, "field 'nav_on_boarding'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.notificationValue = Utils.findRequiredViewAsType(view, R.id.nav_notification_value, "field 'notificationValue'", AppCompatTextView.class);
    view2 = Utils.findRequiredView(view, R.id.nav_challenges, "field 'navChallenges' and method 'onClick'");
    fragment.navChallenges = Utils.castView(view2, R.id.nav_challenges, "field 'navChallenges'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_support, "field 'navSupport' and method 'onClick'");
    fragment.navSupport = Utils.castView(view2, R.id.nav_support, "field 'navSupport'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_info, "field 'navInfo' and method 'onClick'");
    fragment.navInfo = Utils.castView(view2, R.id.nav_info, "field 'navInfo'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_reminder, "field 'navReminder' and method 'onClick'");
    fragment.navReminder = Utils.castView(view2, R.id.nav_reminder, "field 'navReminder'", AppCompatTextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_notification, "method 'onClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_recommend, "method 'onClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nav_lists, "method 'onClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLogoView = null;
        target.mCircleUserPhoto = null;
        target.mUsername = null;
        target.nav_history = null;
        target.nav_visualization = null;
        target.nav_hold = null;
        target.nav_statistics = null;
        target.nav_bookclub = null;
        target.nav_purchase_suggestion = null;
        target.nav_recommended = null;
        target.nav_introduction = null;
        target.nav_gamification = null;
        target.settings = null;
        target.account = null;
        target.nav_help = null;
        target.nav_on_boarding = null;
        target.notificationValue = null;
        target.navChallenges = null;
        target.navSupport = null;
        target.navInfo = null;
        target.navReminder = null;
        target = null;
    }

}
