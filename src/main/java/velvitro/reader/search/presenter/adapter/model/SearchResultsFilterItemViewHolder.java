/*
 * Holds one filter-value row: ButterKnife fills the checkbox and the label/value widget from the
 * row layout, and callers then set the label, the numeric value and the checked state, or hide the
 * checkbox.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterItemViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.checkBox_filter)
  CheckBox checkBox;
  @BindView(R.id.label_value)
  TextViewWithValue textViewWithValue;

  public SearchResultsFilterItemViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  public void hideCheckBox() {
    checkBox.setVisibility(View.GONE);
  }

  /**
   * The raw key "simultaneousUse" is replaced by its localized resource string, and any other
   * label is shown as given. The label must not be null, because equals is called on it.
   */
  public void bindLabel(String label) {
    if (label.equals("simultaneousUse")) {
      textViewWithValue.setLabel(App.getStringRes(R.string.REUSABLE_KEY_SIMULTANEOUS_USE));
    } else {
      textViewWithValue.setLabel(label);
    }
  }

  public void bindValue(int value) {
    textViewWithValue.setValue(value);
  }

  public void setCheckedState(boolean checked) {
    checkBox.setChecked(checked);
  }
}
