/*
 * Connects ReviewRowViewHolder's annotated fields to the views of its row. The constructor finds
 * each id under source and casts it, throwing an exception that names the field if a view is
 * missing or has another type; ButterKnife.bind in the holder creates this object.
 */
package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class ReviewRowViewHolder_ViewBinding implements Unbinder {
  private ReviewRowViewHolder target;

  public ReviewRowViewHolder_ViewBinding(ReviewRowViewHolder target, View source) {
    this.target = target;
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
    target.txtInitial = Utils.findRequiredViewAsType(source, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", AppCompatTextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is cleared after the fields, so a second unbind throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgUser = null;
    target.txtInitial = null;
    target.name = null;
    target.date = null;
    target.hour = null;
    target.comment = null;
    target = null;
  }
}
