/*
 * Shows a titled horizontal carousel of records. The constructor builds a CarouselAdapter,
 * attaches it with a horizontal CarouselLayoutManager, and hides the navigate-to header.
 * setRecords later hands each list to that same adapter, and taps on carousel items go to the
 * listener given at construction.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.record.presenter.RecordDetailPresenter;

import es.velvitro.edutecarm.R;

import java.util.List;

import app.core.record.domain.model.RecordItem;
import velvitro.reader.record.presenter.adapter.CarouselAdapter;
import velvitro.reader.record.presenter.adapter.RecordRowListener;
import velvitro.reader.utils.recycler.CarouselLayoutManager;

public class TypeCarouselRowViewHolder extends RecyclerView.ViewHolder {

    @BindString(R.string.STRING_NAVIGATE_TO_LABEL)
    String strNavigateTo;

    @BindView(R.id.navigate_to_header)
    View navigateToView;

    @BindView(R.id.txtTitle)
    AppCompatTextView recordTitle;

    @BindView(R.id.rvCarousel)
    RecyclerView rvCarousel;

    private CarouselAdapter adapter;

    public TypeCarouselRowViewHolder(View view, RecordRowListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        // The listener must be a RecordDetailPresenter, because it is cast before the adapter gets
        // it; any other RecordRowListener throws ClassCastException.
        adapter = new CarouselAdapter((RecordDetailPresenter)listener);
        rvCarousel.setLayoutManager(new CarouselLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        rvCarousel.setAdapter(adapter);

        // Hidden once here; no other method in this holder shows it again.
        navigateToView.setVisibility(View.GONE);
    }

    public void setRecords(List<RecordItem> records) {
        adapter.setItems(records);
    }

    public void setTitle(String textTitle) {
        recordTitle.setText(textTitle);
    }
}
