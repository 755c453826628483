/*
 * Finds the reader fragment's views in an inflated hierarchy, writes them into the fragment's
 * fields and connects the frame's long-click to the fragment. It also copies a boolean flag, three
 * pixel sizes and two progress label strings from resources into the fragment. unbind reverses the
 * view part by nulling every view field and removing the long-click listener. unbind can succeed
 * only once per binding, and it leaves the resource-derived values in place.
 */
package velvitro.reader.reader.containerReader.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.widgets.ImageViewLoading;

public class ContainerReaderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  private ContainerReaderFragment target;
  /**
   * Held separately from the fragment's field so that unbind can still detach the listener after
   * that field has been nulled.
   */
  private View frame;

  public ContainerReaderFragment_ViewBinding(final ContainerReaderFragment target, View source) {
    this.target = target;
    // findRequiredView throws when the id is missing from the hierarchy; the description string
    // names the field and method for that error message.
    frame = Utils.findRequiredView(source, R.id.container_reader_frame, "field 'mContainerFrameLayout' and method 'onLongClick'");
    target.mContainerFrameLayout = Utils.castView(frame, R.id.container_reader_frame, "field 'mContainerFrameLayout'", FrameLayout.class);
    // The fragment's onLongClick must match View.OnLongClickListener, taking a View and returning
    // whether the long click was consumed.
    frame.setOnLongClickListener(target::onLongClick);
    target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.container_reader_loading_image, "field 'mImageViewLoading'", ImageViewLoading.class);
    target.mNavigationBarView = Utils.findRequiredViewAsType(source, R.id.container_reader_navigation_bar, "field 'mNavigationBarView'", NavigationBarView.class);
    target.mContainerReaderPageInfo = Utils.findRequiredViewAsType(source, R.id.container_reader_page_info, "field 'mContainerReaderPageInfo'", TextView.class);
    target.mContainerReaderPageProgress = Utils.findRequiredViewAsType(source, R.id.container_reader_page_progress, "field 'mContainerReaderPageProgress'", TextView.class);
    target.container_reader_loading_view = Utils.findRequiredViewAsType(source, R.id.container_reader_loading_view, "field 'container_reader_loading_view'", ConstraintLayout.class);
    target.mMotionToggle = Utils.findRequiredViewAsType(source, R.id.container_reader_motion, "field 'mMotionToggle'", MotionLayout.class);
    target.mReadiumBookmark = Utils.findRequiredViewAsType(source, R.id.readium_bookmark, "field 'mReadiumBookmark'", AppCompatImageView.class);
    target.clProgressInfo = Utils.findRequiredViewAsType(source, R.id.clProgressInfo, "field 'clProgressInfo'", ConstraintLayout.class);
    target.mReaderTTSItemView = Utils.findRequiredViewAsType(source, R.id.reader_tts_item_view, "field 'mReaderTTSItemView'", ReaderTTSItemView.class);
    target.mWidgetSelectedText = Utils.findRequiredViewAsType(source, R.id.widget_selected_text, "field 'mWidgetSelectedText'", WidgetSelectedTextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");

    // Values are resolved through the source view's context, so configuration qualifiers such as
    // screen size or orientation decide which resource applies.
    Resources res = source.getContext().getResources();
    target.showWidgetText = res.getBoolean(R.bool.show_widget_text);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density; for
    // example, 24dp at density 2.0 gives 48.
    target.bookmarkTranslationShow = res.getDimensionPixelSize(R.dimen.bookmark_translation_show);
    target.bookmarkTranslationHide = res.getDimensionPixelSize(R.dimen.bookmark_translation_hide);
    target.navigationHeight = res.getDimensionPixelSize(R.dimen.navigation_height);
    target.mEpubProgressLabel = res.getString(R.string.EREADER_EPUB_PROGRESS_LABEL);
    target.mPdfProgressLabel = res.getString(R.string.EREADER_PDF_PROGRESS_LABEL);
  }

  @Override
  public void unbind() {
    ContainerReaderFragment target = this.target;
    // A second call fails here with IllegalStateException instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any repeat call is refused by the
    // guard above.
    this.target = null;
    target.mContainerFrameLayout = null;
    target.mImageViewLoading = null;
    target.mNavigationBarView = null;
    target.mContainerReaderPageInfo = null;
    target.mContainerReaderPageProgress = null;
    target.container_reader_loading_view = null;
    target.mMotionToggle = null;
    target.mReadiumBookmark = null;
    target.clProgressInfo = null;
    target.mReaderTTSItemView = null;
    target.mWidgetSelectedText = null;
    target.viewDivider = null;
    target.toolbarShadow = null;
    // Uses the kept frame reference, because mContainerFrameLayout was already nulled a few lines
    // above.
    frame.setOnLongClickListener(null);
    frame = null;
  }
}
