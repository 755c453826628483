/*
 * Binds a BookmarkViewHolder's five views and its progress label from the row's root view. Unlike
 * the annotation binding, it attaches no click listeners.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public class BookmarkViewHolder_ViewBinding implements Unbinder {
  public BookmarkViewHolder_ViewBinding(BookmarkViewHolder target, View view) {
    target.clMain = Utils.findRequiredViewAsType(view, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.tvChapter = Utils.findRequiredViewAsType(view, R.id.tvChapter, "field 'tvChapter'", TextView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(view, R.id.tvPage, "field 'tvPageNumber'", TextView.class);
    // viewDivider is taken as a plain View, so no type check is made on it.
    target.viewDivider = Utils.findRequiredView(view, R.id.viewDivider, "field 'viewDivider'");
    target.ivSelectable = Utils.findRequiredViewAsType(view, R.id.ivSelectableCircle, "field 'ivSelectable'", SelectableCircle.class);

    // Only Resources is used here; the label string is loaded once per binding.
    Context context = view.getContext();
    Resources res = context.getResources();
    target.labelProgress = res.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
  }

  @Override
  public void unbind() {
  }
}
