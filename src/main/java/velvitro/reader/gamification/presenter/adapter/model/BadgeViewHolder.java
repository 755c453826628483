/*
 * Holds one section of the badge list: a title and a nested RecyclerView that shows that section's
 * badges through its own BadgeAdapter. The constructor builds the adapter from the presenter and
 * picks a grid of one column, or two with alternating spacing on tablets. setItems then attaches
 * the adapter and hands it the list.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.core.base.presenter.BasePresenter;
import app.databinding.gamification.domain.badges.BadgeModel;
import app.databinding.gamification.presenter.BadgePresenter;
import app.databinding.gamification.presenter.adapter.BadgeAdapter;

import java.util.List;

import velvitro.reader.gamification.view.widget.AlternatingSpacingDecoration;
import velvitro.reader.utils.AppUtils;

import es.velvitro.edutecarm.R;

public class BadgeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycle_item_badges)
    RecyclerView recyclerView;

    @BindView(R.id.text_item_badges)
    AppCompatTextView title;

    private BadgeAdapter adapter;

    public BadgeViewHolder(View itemView, BasePresenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The presenter must be a BadgePresenter; any other BasePresenter throws
        // ClassCastException here.
        adapter = new BadgeAdapter((BadgePresenter) presenter);
        int numberItems = 1;

        // Tablets show the badges in two columns
        if (AppUtils.isTablet()) {
            numberItems = 2;
            recyclerView.addItemDecoration(new AlternatingSpacingDecoration());
        }

        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), numberItems));
    }

    public void setItems(List<BadgeModel> items) {
        // The same adapter instance is attached again on each call, and the list is handed over
        // only after it is attached.
        recyclerView.setAdapter(adapter);
        adapter.setBadges(items);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

}
