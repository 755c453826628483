/*
 * ButterKnife.bind finds this class by name for the annotations list fragment; its constructor
 * fills the eight view fields from the inflated layout and loads the title string. Each
 * findRequired call throws if the id is absent or the view has another type, so the layout must
 * contain all of them.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class AnnotationsViewFragment_ViewBinding implements Unbinder {


    public AnnotationsViewFragment_ViewBinding(final AnnotationsViewFragment fragment, View source) {
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookmarksListView, "field 'mRecyclerView'", RecyclerView.class);
        // emptyView is declared as a plain View, so it is fetched without a type check and may be
        // any view class.
        fragment.emptyView = Utils.findRequiredView(source, R.id.vwEmptyList, "field 'emptyView'");
        fragment.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        fragment.ivSection1 = Utils.findRequiredViewAsType(source, R.id.ivSection1, "field 'ivSection1'", AppCompatImageView.class);
        fragment.ivSection2 = Utils.findRequiredViewAsType(source, R.id.ivSection2, "field 'ivSection2'", AppCompatImageView.class);
        fragment.ivSection3 = Utils.findRequiredViewAsType(source, R.id.ivSection3, "field 'ivSection3'", AppCompatImageView.class);
        fragment.ivSection4 = Utils.findRequiredViewAsType(source, R.id.ivSection4, "field 'ivSection4'", AppCompatImageView.class);
        fragment.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
        fragment.strTitle = source.getContext().getResources().getString(R.string.ANNOTATION_AND_BOOKMARK);
    }

    @Override
    public void unbind() {
    }
}
