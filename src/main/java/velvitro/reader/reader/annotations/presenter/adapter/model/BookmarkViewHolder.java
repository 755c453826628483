/*
 * Shows one bookmark row: the chapter name, a truncated progress label and a selection circle, all
 * painted with the reading theme. It has no note views and no click handling of its own. The
 * selectable-mode overrides switch only the circle's visibility and checked state.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.utils.list.holder.BaseViewHolder;
import velvitro.reader.utils.widgets.SelectableCircle;

public class BookmarkViewHolder extends BaseViewHolder {

    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.tvChapter)
    TextView tvChapter;
    @BindView(R.id.tvPage)
    TextView tvPageNumber;
    @BindView(R.id.ivSelectableCircle)
    SelectableCircle ivSelectable;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindString(R.string.STRING_LABEL_PROGRESS_VALUE)
    String labelProgress;


    public BookmarkViewHolder(View v, ReadingTheme theme) {
        super(v);
        ButterKnife.bind(this, v);
        applyTheme(theme);
    }

    /**
     * Theme values are color strings parsed by Color.parseColor, which throws
     * IllegalArgumentException on one it cannot parse.
     */
    private void applyTheme(ReadingTheme theme) {
        clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
        tvChapter.setTextColor(Color.parseColor(theme.getBody1Color()));
        tvPageNumber.setTextColor(Color.parseColor(theme.getCaption1Color()));
        viewDivider.setBackgroundColor(Color.parseColor(theme.getDividerColor()));
        ivSelectable.setReaderTheme(theme);
    }

    @Override
    public boolean isSelectableChecked() {
        return ivSelectable.isSelected();
    }

    /**
     * Hiding also resets the circle's selection. showSelectable and showSelectableDefault both
     * show the circle unchecked.
     */
    @Override
    public void hideSelectable() {
        ivSelectable.setVisibility(View.GONE);
        ivSelectable.resetSelection();
    }

    @Override
    public void showSelectable() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showUnchecked();
    }

    @Override
    public void showSelectableMode() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showChecked();
    }

    @Override
    public void showSelectableDefault() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showUnchecked();
    }

    /**
     * This row type needs no per-position work.
     */
    @Override
    public void onItemPosition(int position) {

    }

    /**
     * The cast drops the fraction, so 7.8 is shown as 7 through labelProgress.
     */
    public void setPageProgress(double page) {
        tvPageNumber.setText(String.format(labelProgress, (int) page));
    }

    /**
     * Lets an existing row follow a theme change without binding its views again.
     */
    public void updateTheme(ReadingTheme theme) {
        applyTheme(theme);
    }

    public void setChapter(String chaptername) {
        tvChapter.setText(chaptername);
    }
}
