package velvitro.reader.notification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.utils.list.holder.BaseViewHolder;
import velvitro.reader.utils.widgets.SelectableCircle;

public class NotificationRowViewHolder extends BaseViewHolder {

  @BindView(es.velvitro.edutecarm.R.id.notiSubject) AppCompatTextView notificationSubject;
  @BindView(es.velvitro.edutecarm.R.id.notiDate) AppCompatTextView notiDate;
  @BindView(es.velvitro.edutecarm.R.id.ic_notRead) AppCompatImageView notiNotRead;
  @BindView(es.velvitro.edutecarm.R.id.container_list_item) ConstraintLayout containerListItem;
  @BindView(es.velvitro.edutecarm.R.id.selectableNotification) SelectableCircle selectableCircle;

  @OnClick(es.velvitro.edutecarm.R.id.container_list_item)
  public void onClick(View view) {
    throw null;
  }

  protected NotificationRowViewHolder() {
    super(null);
  }
}
