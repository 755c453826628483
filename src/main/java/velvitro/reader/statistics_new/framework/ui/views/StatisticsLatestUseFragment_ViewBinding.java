/*
 * Binds the list as a required view and the share icon as optional, so a layout without the icon
 * leaves that field null. unbind clears nothing.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class StatisticsLatestUseFragment_ViewBinding implements Unbinder {
  public StatisticsLatestUseFragment_ViewBinding(StatisticsLatestUseFragment fragment, View view) {
    fragment.rvList = Utils.findRequiredViewAsType(view, R.id.rvListLastUse, "field 'rvList'", RecyclerView.class);
    fragment.ivShareLastUse = Utils.findOptionalViewAsType(view, R.id.ivShareLastUse, "field 'ivShareLastUse'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
