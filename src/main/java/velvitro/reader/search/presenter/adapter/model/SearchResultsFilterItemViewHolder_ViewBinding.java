/*
 * Looked up by ButterKnife.bind for SearchResultsFilterItemViewHolder. The constructor finds both
 * required row views and writes them into the holder's package-private fields. unbind clears those
 * fields and the target, and a second call throws.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterItemViewHolder_ViewBinding implements Unbinder {

  private SearchResultsFilterItemViewHolder target;

  public SearchResultsFilterItemViewHolder_ViewBinding(
      SearchResultsFilterItemViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout and the field types must stay in step.
    target.textViewWithValue = Utils.findRequiredViewAsType(source,
        R.id.label_value, "field 'textViewWithValue'", TextViewWithValue.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox_filter, "field 'checkBox'",
        CheckBox.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.textViewWithValue = null;
    target.checkBox = null;
    target = null;
  }
}
