/*
 * Shows one annotation row: chapter, progress label, a highlight or bookmark icon, selected text,
 * and a note that can be expanded, collapsed and edited in place. ButterKnife binds the views and
 * resources in the constructor, and the reading theme is then applied. Every click arrives in
 * onClick. Menu, remove and save clicks go out through AnnotationActionListener, selection goes to
 * the presenter's menu, and the note toggles stay inside the holder. The row's ProgressEntry is
 * read from the itemView tag.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.core.reader.annotations.model.entity.ProgressEntry;

import app.core.reader.annotations.presenter.AnnotationPresenter;

import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.utils.list.holder.BaseViewHolder;
import velvitro.reader.utils.widgets.SelectableCircle;

public class AnnotationViewHolder extends BaseViewHolder {

    @BindView(R.id.tvChapter)
    TextView tvChapter;

    @BindView(R.id.tvSelectedText)
    TextView tvSelectedText;

    @BindView(R.id.txNoteText)
    TextView mNoteTextView;

    @BindView(R.id.editNoteText)
    EditText mNoteEditText;

    @BindView(R.id.save_note)
    TextView mSaveNoteButton;

    @BindView(R.id.cancel_edit)
    TextView mCancelNoteButton;

    @BindView(R.id.edit_note)
    AppCompatImageView mEditNoteButton;

    @BindView(R.id.remove_note)
    AppCompatImageView mRemoveNoteButton;

    @BindView(R.id.tvPage)
    TextView tvPageNumber;

    @BindView(R.id.tvNote)
    TextView tvNote;

    @BindView(R.id.cvNote)
    CardView cvNote;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    @BindView(R.id.viewDivider)
    View viewDivider;

    @BindView(R.id.arrows_direction)
    AppCompatImageView mArrowsDirectionImage;

    @BindView(R.id.ivIconMark)
    AppCompatImageView ivIconMark;

    @BindView(R.id.ivSelectableCircle)
    SelectableCircle ivSelectable;

    @BindDrawable(R.drawable.circle_color_yellow_with_border)
    Drawable mCircleYellow;

    @BindDrawable(R.drawable.circle_color_green_with_border)
    Drawable mCircleGreen;

    @BindDrawable(R.drawable.circle_color_blue_with_border)
    Drawable mCircleBlue;

    @BindDrawable(R.drawable.i_bookmark_list_24)
    Drawable mBookmarkIcon;

    @BindDrawable(R.drawable.i_expand_more_24)
    Drawable mArrowDownIcon;

    @BindDrawable(R.drawable.i_expand_less_24)
    Drawable mArrowUpIcon;

    @BindString(R.string.STRING_LABEL_PROGRESS_VALUE)
    String labelProgress;

    /**
     * Must be set through setListener before any menu, remove or save click, because onClick calls
     * it without a null check.
     */
    AnnotationActionListener listener;
    AnnotationPresenter presenter;


    public AnnotationViewHolder(View v, AnnotationPresenter presenter, ReadingTheme theme) {
        super(v);
        this.presenter = presenter;
        ButterKnife.bind(this, v);
        applyTheme(theme);

    }

    /**
     * Each theme value is a color string for Color.parseColor, which throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private void applyTheme(ReadingTheme theme) {
        clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
        tvChapter.setTextColor(Color.parseColor(theme.getBody1Color()));
        tvPageNumber.setTextColor(Color.parseColor(theme.getCaption1Color()));
        cvNote.setCardBackgroundColor(Color.parseColor(theme.getBackgroundItemSelectedColor()));
        tvNote.setTextColor(Color.parseColor(theme.getBody2Color()));
        tvSelectedText.setTextColor(Color.parseColor(theme.getBody1Color()));
        viewDivider.setBackgroundColor(Color.parseColor(theme.getDividerColor()));
        mArrowsDirectionImage.setColorFilter(Color.parseColor(theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        ivSelectable.setReaderTheme(theme);
    }

    /**
     * A limit of 15 lines marks the expanded state. toggleNote relies on collapseNote being the
     * only place that sets the limit to 3.
     */
    private void expandNote() {
        tvNote.setMaxLines(15);
        mArrowsDirectionImage.setImageDrawable(mArrowUpIcon);
    }

    /**
     * Returns the row to read mode: the note is limited to 3 lines, the edit field and the save
     * and cancel buttons are hidden, and the edit button, selected text and icon are shown. cvNote
     * keeps whatever visibility setNote or edit_note last gave it.
     */
    private void collapseNote() {
        tvSelectedText.setVisibility(View.VISIBLE);
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setMaxLines(3);
        mNoteEditText.setVisibility(View.GONE);
        mEditNoteButton.setVisibility(View.VISIBLE);
        mCancelNoteButton.setVisibility(View.GONE);
        mSaveNoteButton.setVisibility(View.GONE);
        mArrowsDirectionImage.setImageDrawable(mArrowDownIcon);
        ivIconMark.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole note area and the highlight icon. setNoteHidden(false) reverses most of this
     * through collapseNote. mNoteTextView and cvNote are not restored there; cvNote comes back
     * only through setNote or edit_note.
     */
    private void hideNoteViews() {
        tvSelectedText.setVisibility(View.GONE);
        tvNote.setVisibility(View.GONE);
        mNoteTextView.setVisibility(View.GONE);
        mNoteEditText.setVisibility(View.GONE);
        mEditNoteButton.setVisibility(View.GONE);
        cvNote.setVisibility(View.GONE);
        mCancelNoteButton.setVisibility(View.GONE);
        mSaveNoteButton.setVisibility(View.GONE);
        ivIconMark.setVisibility(View.GONE);
    }

    /**
     * The line limit serves as the state: 3 means collapsed, so a tap expands to 15. Any other
     * value, including the TextView's own limit before collapseNote has run, leads to a collapse.
     */
    private void toggleNote() {
        if (tvNote.getMaxLines() == 3) {
            expandNote();
        } else {
            collapseNote();
        }
    }

    @Override
    public boolean isSelectableChecked() {
        return ivSelectable.isSelected();
    }

    /**
     * Hiding the circle also clears its selection.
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

    @Override
    public void onItemPosition(int position) {

    }

    /**
     * A bookmark always gets the bookmark icon, whatever highlightColor is. Otherwise only the
     * three listed colors change the drawable, and any other constant leaves the current icon in
     * place. highlightColor must be non-null when isBookmark is false, because switching on a null
     * enum throws NullPointerException.
     */
    public void setHighlightIcon(boolean isBookmark, HighlightColor highlightColor) {
        if (isBookmark) {
            ivIconMark.setImageDrawable(mBookmarkIcon);
        } else {
            switch (highlightColor) {
                case HIGHLIGHT_YELLOW:
                    ivIconMark.setImageDrawable(mCircleYellow);
                    break;
                case HIGHLIGHT_BLUE:
                    ivIconMark.setImageDrawable(mCircleBlue);
                    break;
                case HIGHLIGHT_GREEN:
                    ivIconMark.setImageDrawable(mCircleGreen);
                    break;
            }
        }
    }

    /**
     * true hides the note area; false restores it in collapsed form.
     */
    public void setNoteHidden(boolean show) {
        if (show) {
            hideNoteViews();
        } else {
            collapseNote();
        }
    }

    public void setListener(AnnotationActionListener listener) {
        this.listener = listener;
    }

    /**
     * note must be non-null because isEmpty is called on it. An empty note hides the card: ""
     * gives GONE and "x" gives VISIBLE.
     */
    public void setNote(String note) {
        tvNote.setText(note);
        cvNote.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The cast truncates toward zero, so 42.9 is shown as 42. labelProgress is formatted with that
     * single int argument.
     */
    public void setPageProgress(double page) {
        tvPageNumber.setText(String.format(labelProgress, (int) page));
    }

    public void updateTheme(ReadingTheme theme) {
        applyTheme(theme);
    }

    public void setSelectedText(String selectedText) {
        tvSelectedText.setText(selectedText);
    }

    public void setChapter(String chaptername) {
        tvChapter.setText(chaptername);
    }

    /**
     * All eight ids reach this one method through the binding's click listeners, which pass in the
     * clicked view, so v.getId() picks the branch.
     */
    @OnClick({R.id.ivMenu, R.id.arrows_direction, R.id.ivSelectableCircle, R.id.txNoteText, R.id.save_note, R.id.remove_note, R.id.cancel_edit, R.id.edit_note})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMenu:
                // The tag cast throws ClassCastException if itemView's tag is not a ProgressEntry;
                // a null tag is passed on as null.
                listener.onMenuClick(v, getAdapterPosition(), (ProgressEntry) itemView.getTag());
                break;
            case R.id.remove_note:
                listener.onRemoveNote(getAdapterPosition(), (ProgressEntry) itemView.getTag());
                break;
            case R.id.ivSelectableCircle:
                // Selection is handled by the presenter's menu, which receives the whole row view
                // and a plural string resource.
                presenter.getMenu(false).toggleSelection(itemView, R.plurals.STRING_PLURAL_TITLE);
                break;
            case R.id.txNoteText:
            case R.id.arrows_direction:
                toggleNote();
                break;
            case R.id.save_note:
                // Collapsing hides the edit field first, but its text is still read afterwards, so
                // the saved note is what the user typed, not what tvNote shows.
                collapseNote();
                listener.onSaveNote(getAdapterPosition(), (ProgressEntry) itemView.getTag(), mNoteEditText.getText().toString());
                break;
            case R.id.cancel_edit:
                collapseNote();
                break;
            case R.id.edit_note:
                // Copies the current note into the edit field and shows the card even if the note
                // was empty, so a note can be added to a row that had none.
                mNoteEditText.setText(tvNote.getText());
                cvNote.setVisibility(View.VISIBLE);
                tvNote.setVisibility(View.GONE);
                mEditNoteButton.setVisibility(View.GONE);
                mNoteEditText.setVisibility(View.VISIBLE);
                mSaveNoteButton.setVisibility(View.VISIBLE);
                mCancelNoteButton.setVisibility(View.VISIBLE);
                break;
        }
    }

}
