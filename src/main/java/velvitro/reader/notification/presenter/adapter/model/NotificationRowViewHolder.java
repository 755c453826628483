package velvitro.reader.notification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.utils.adapter.holder.BaseViewHolder;
import velvitro.reader.utils.widgets.SelectableCircle;

public class NotificationRowViewHolder extends BaseViewHolder {

  @BindView AppCompatTextView notificationSubject;
  @BindView AppCompatTextView notiDate;
  @BindView AppCompatImageView notiNotRead;
  @BindView ConstraintLayout containerListItem;
  @BindView SelectableCircle selectableCircle;

  @OnClick
  public void onClick(View view) {
    throw null;
  }

  protected NotificationRowViewHolder() {
    super(null);
  }
}
