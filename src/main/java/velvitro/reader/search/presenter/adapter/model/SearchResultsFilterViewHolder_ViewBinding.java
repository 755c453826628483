/*
 * Looked up by ButterKnife.bind for SearchResultsFilterViewHolder. The constructor finds each
 * required view and stores it in the holder. It gives the title, the three buttons and the arrow a
 * debouncing listener that forwards to holder.onClick, and it reads the four strings from the
 * row's resources. unbind clears the view fields and the target, and throws if called twice.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class SearchResultsFilterViewHolder_ViewBinding implements Unbinder {

  private SearchResultsFilterViewHolder target;

  public SearchResultsFilterViewHolder_ViewBinding(final SearchResultsFilterViewHolder holder,
      View source) {
    this.target = holder;
    // The title is both a field and a click source, so it is found once as a plain View and then
    // cast, and that same reference receives the listener.
    View view = Utils.findRequiredView(source, R.id.label_result_filter,
        "field 'txtLabel' and method 'onClick'");
    holder.txtLabel = Utils.castView(view, R.id.label_result_filter, "field 'txtLabel'",
        TextView.class);
    // DebouncingOnClickListener ignores further bound clicks until its posted re-enable runs, so a
    // quick second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    holder.mRecyclerValues = Utils.findRequiredViewAsType(source,
        R.id.recycler_result_filter, "field 'mRecyclerValues'", RecyclerView.class);
    holder.motionLayout = Utils.findRequiredViewAsType(source,
        R.id.search_result_filter_list_item_view, "field 'motionLayout'", MotionLayout.class);
    view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'onClick'");
    holder.showMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_less, "field 'showLess' and method 'onClick'");
    holder.showLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_all, "field 'showAll' and method 'onClick'");
    holder.showAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    // The arrow has no field and is looked up only to route its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.arrows_direction, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    // The strings are resolved through the row view's context, so they follow that context's
    // locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    holder.strListMore = res.getString(R.string.STRING_LIST_SEE_MORE);
    holder.strListLess = res.getString(R.string.STRING_LIST_SEE_LESS);
    holder.strContract = res.getString(R.string.STRING_SEARCH_TYPE_CONTRACT);
    holder.strExpand = res.getString(R.string.STRING_SEARCH_TYPE_EXPAND);
  }

  @Override
  public void unbind() {
    // unbind nulls the view references; the string fields are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txtLabel = null;
    target.mRecyclerValues = null;
    target.motionLayout = null;
    target.showMore = null;
    target.showLess = null;
    target.showAll = null;
    target = null;
  }
}
