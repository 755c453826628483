package velvitro.reader.notification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public class NotificationRowViewHolder_ViewBinding implements Unbinder {
  private NotificationRowViewHolder target;

  public NotificationRowViewHolder_ViewBinding(
      final NotificationRowViewHolder holder, View view) {
    this.target = holder;
    holder.notificationSubject =
        Utils.findRequiredViewAsType(view, R.id.notiSubject, "field 'notificationSubject'", AppCompatTextView.class);
    holder.notiDate = Utils.findRequiredViewAsType(view, R.id.notiDate, "field 'notiDate'", AppCompatTextView.class);
    holder.notiNotRead =
        Utils.findRequiredViewAsType(view, R.id.ic_notRead, "field 'notiNotRead'", AppCompatImageView.class);
    View view2 =
        Utils.findRequiredView(view, R.id.container_list_item, "field 'containerListItem' and method 'onClick'");
    holder.containerListItem =
        Utils.castView(view2, R.id.container_list_item, "field 'containerListItem'", ConstraintLayout.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    holder.selectableCircle =
        Utils.findRequiredViewAsType(view, R.id.selectableNotification, "field 'selectableCircle'", SelectableCircle.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.notificationSubject = null;
    target.notiDate = null;
    target.notiNotRead = null;
    target.containerListItem = null;
    target.selectableCircle = null;
    target = null;
  }
}
