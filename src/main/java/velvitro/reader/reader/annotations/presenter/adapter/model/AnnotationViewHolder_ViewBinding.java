/*
 * Wires an AnnotationViewHolder to its row layout, and is created when the holder's constructor
 * calls ButterKnife.bind. Each field is looked up by id in the root view and stored on the holder,
 * click listeners are attached to the eight clickable views, and drawables and the progress label
 * are loaded from the view's context. Every listener forwards to the holder's single onClick,
 * which decides what each click does. The lookups are required: a missing id makes the lookup fail
 * with the quoted description naming the field or method.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public class AnnotationViewHolder_ViewBinding implements Unbinder {
  /**
   * target is final because the anonymous listeners capture it. Each view keeps the holder
   * reachable for as long as it keeps its listener.
   */
  public AnnotationViewHolder_ViewBinding(final AnnotationViewHolder target, View view) {
    // Plain fields are found and cast in one step by findRequiredViewAsType.
    target.clMain = Utils.findRequiredViewAsType(view, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.tvChapter = Utils.findRequiredViewAsType(view, R.id.tvChapter, "field 'tvChapter'", TextView.class);
    target.tvSelectedText = Utils.findRequiredViewAsType(view, R.id.tvSelectedText, "field 'tvSelectedText'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(view, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.mNoteEditText = Utils.findRequiredViewAsType(view, R.id.editNoteText, "field 'mNoteEditText'", EditText.class);
    // Clickable views use findRequiredView followed by castView, so one lookup gives both the raw
    // View for the listener and the typed field.
    View noteTextView = Utils.findRequiredView(view, R.id.txNoteText, "field 'mNoteTextView' and method 'onClick'");
    target.mNoteTextView = Utils.castView(noteTextView, R.id.txNoteText, "field 'mNoteTextView'", TextView.class);
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been dispatched and the main thread has moved on. This keeps a double tap from
    // calling onClick twice.
    noteTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPageNumber = Utils.findRequiredViewAsType(view, R.id.tvPage, "field 'tvPageNumber'", TextView.class);
    target.ivIconMark = Utils.findRequiredViewAsType(view, R.id.ivIconMark, "field 'ivIconMark'", AppCompatImageView.class);
    View selectableView = Utils.findRequiredView(view, R.id.ivSelectableCircle, "field 'ivSelectable' and method 'onClick'");
    target.ivSelectable = Utils.castView(selectableView, R.id.ivSelectableCircle, "field 'ivSelectable'", SelectableCircle.class);
    selectableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View saveView = Utils.findRequiredView(view, R.id.save_note, "field 'mSaveNoteButton' and method 'onClick'");
    target.mSaveNoteButton = Utils.castView(saveView, R.id.save_note, "field 'mSaveNoteButton'", TextView.class);
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View cancelView = Utils.findRequiredView(view, R.id.cancel_edit, "field 'mCancelNoteButton' and method 'onClick'");
    target.mCancelNoteButton = Utils.castView(cancelView, R.id.cancel_edit, "field 'mCancelNoteButton'", TextView.class);
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View editView = Utils.findRequiredView(view, R.id.edit_note, "field 'mEditNoteButton' and method 'onClick'");
    target.mEditNoteButton = Utils.castView(editView, R.id.edit_note, "field 'mEditNoteButton'", AppCompatImageView.class);
    editView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View removeView = Utils.findRequiredView(view, R.id.remove_note, "field 'mRemoveNoteButton' and method 'onClick'");
    target.mRemoveNoteButton = Utils.castView(removeView, R.id.remove_note, "field 'mRemoveNoteButton'", AppCompatImageView.class);
    removeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View arrowsView = Utils.findRequiredView(view, R.id.arrows_direction, "field 'mArrowsDirectionImage' and method 'onClick'");
    target.mArrowsDirectionImage = Utils.castView(arrowsView, R.id.arrows_direction, "field 'mArrowsDirectionImage'", AppCompatImageView.class);
    arrowsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cvNote = Utils.findRequiredViewAsType(view, R.id.cvNote, "field 'cvNote'", CardView.class);
    // viewDivider is taken as a plain View, so no cast is needed.
    target.viewDivider = Utils.findRequiredView(view, R.id.viewDivider, "field 'viewDivider'");
    // ivMenu has no field on the holder; only its click listener is bound.
    View menuView = Utils.findRequiredView(view, R.id.ivMenu, "method 'onClick'");
    menuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The drawables and the label come from the row view's context and are loaded once, when the
    // holder is bound.
    Context context = view.getContext();
    Resources res = context.getResources();
    target.mCircleYellow = ContextCompat.getDrawable(context, R.drawable.circle_color_yellow_with_border);
    target.mCircleGreen = ContextCompat.getDrawable(context, R.drawable.circle_color_green_with_border);
    target.mCircleBlue = ContextCompat.getDrawable(context, R.drawable.circle_color_blue_with_border);
    target.mBookmarkIcon = ContextCompat.getDrawable(context, R.drawable.i_bookmark_list_24);
    target.mArrowDownIcon = ContextCompat.getDrawable(context, R.drawable.i_expand_more_24);
    target.mArrowUpIcon = ContextCompat.getDrawable(context, R.drawable.i_expand_less_24);
    // setPageProgress formats this string with one int argument.
    target.labelProgress = res.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
  }

  @Override
  public void unbind() {
  }
}
