/*
 * Connects a RecordInfoFragment to its inflated layout. The constructor looks up every view by id,
 * checks its type and stores it in the fragment's field, then wires click and touch handlers and
 * reads a few strings and flags from resources. Lookups run in a fixed order. A required view that
 * is missing or of the wrong type aborts the binding with an exception, and only the fields before
 * it are left set. Handlers mostly receive the clicked view, so one handler can serve several
 * buttons.
 */
package velvitro.reader.record.view;

import android.content.res.Resources;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import velvitro.reader.utils.widgets.ButtonView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import velvitro.reader.record.view.widget.PhysicalFrameView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import androidx.recyclerview.widget.RecyclerView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import android.webkit.WebView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class RecordInfoFragment_ViewBinding implements Unbinder {
  /**
   * source must be the root of the already inflated fragment layout, since every id is searched
   * for beneath it. The target's fields and handler methods must be reachable from this package,
   * because they are assigned and called directly.
   */
  public RecordInfoFragment_ViewBinding(RecordInfoFragment target, View source) {
    // Reused for each view that also gets a listener: it holds the found view so the same
    // reference can be cast into the field and then given its click handler.
    View view;
    // The quoted description only feeds the exception message when the id is missing or the view
    // is not of the stated class.
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value_1, "field 'value1'", AppCompatTextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value_2, "field 'value2'", AppCompatTextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value_3, "field 'value3'", AppCompatTextView.class);
    target.value4 = Utils.findRequiredViewAsType(source, R.id.value_4, "field 'value4'", AppCompatTextView.class);
    target.value5 = Utils.findRequiredViewAsType(source, R.id.value_5, "field 'value5'", AppCompatTextView.class);
    target.meanRating = Utils.findRequiredViewAsType(source, R.id.meanRating, "field 'meanRating'", AppCompatTextView.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb1'", ProgressBar.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'pb2'", ProgressBar.class);
    target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'pb3'", ProgressBar.class);
    target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb_4, "field 'pb4'", ProgressBar.class);
    target.pb5 = Utils.findRequiredViewAsType(source, R.id.pb_5, "field 'pb5'", ProgressBar.class);
    target.constraintGroup = Utils.findRequiredViewAsType(source, R.id.constraintGroup, "field 'constraintGroup'", ConstraintLayout.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
    target.titleReview = Utils.findRequiredViewAsType(source, R.id.titleReview, "field 'titleReview'", AppCompatTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.ratingSummary = Utils.findRequiredViewAsType(source, R.id.ratingSummary, "field 'ratingSummary'", RatingBar.class);
    // mCarousel takes the view at rvCarousel; as with the other lists bound below, no adapter or
    // layout manager is set here.
    target.mCarousel = Utils.findRequiredViewAsType(source, R.id.rvCarousel, "field 'mCarousel'", RecyclerView.class);
    // A view with a handler is first looked up untyped and then cast, because the untyped view is
    // also needed for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.txtAutor, "field 'txtAutor' and method 'onClick'");
    target.txtAutor = Utils.castView(view, R.id.txtAutor, "field 'txtAutor'", AppCompatTextView.class);
    // DebouncingOnClickListener turns off every such listener after one fires and turns them back
    // on when a task posted to the main thread runs. A second tap in the same frame, on this
    // button or any other bound button, is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ThumbnailImageView.class);
    target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.txtDownload = Utils.findRequiredViewAsType(source, R.id.txtDownload, "field 'txtDownload'", AppCompatTextView.class);
    target.valueRating = Utils.findRequiredViewAsType(source, R.id.valueRating, "field 'valueRating'", TextViewWithValue.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mGuideBottomButtons = Utils.findRequiredViewAsType(source, R.id.mGuideBottomButtons, "field 'mGuideBottomButtons'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
    target.btnLoan = Utils.castView(view, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Loan and preview each have their own handler, which is called only when the debouncer
        // lets the click through.
        target.onClickLoan(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
    target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPreview(clicked);
      }
    });
    // Fields and ids need not share a name, because binding is by id alone, so renaming a layout
    // id means changing it here as well.
    target.mSubjetcsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecommendation, "field 'mSubjetcsRecyclerView'", RecyclerView.class);
    target.rvAssociatedExperiences = Utils.findRequiredViewAsType(source, R.id.rvAssociatedExperiences, "field 'rvAssociatedExperiences'", RecyclerView.class);
    target.txtSubjetcs = Utils.findRequiredViewAsType(source, R.id.txtSubjetcs, "field 'txtSubjetcs'", AppCompatTextView.class);
    target.carouselReview = Utils.findRequiredViewAsType(source, R.id.carouselReview, "field 'carouselReview'", RecyclerView.class);
    target.valueReview = Utils.findRequiredViewAsType(source, R.id.valueReview, "field 'valueReview'", TextViewWithValue.class);
    // Bound as a plain View with no type check, so any view type may sit at this id.
    target.layoutReview = Utils.findRequiredView(source, R.id.layoutReview, "field 'layoutReview'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.mLoadingView, "field 'mLoadingView'");
    target.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvAvailability, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
    target.mDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvResources, "field 'mDetailsRecyclerView'", RecyclerView.class);
    target.layoutRating = Utils.findRequiredView(source, R.id.layoutRating, "field 'layoutRating'");
    view = Utils.findRequiredView(source, R.id.btnAddReview, "field 'btnAddReview' and method 'onAddReview'");
    target.btnAddReview = Utils.castView(view, R.id.btnAddReview, "field 'btnAddReview'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddReview(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFollowAction, "field 'btFollowAction' and method 'onClickFollowAction'");
    target.btFollowAction = Utils.castView(view, R.id.btFollowAction, "field 'btFollowAction'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFollowAction(clicked);
      }
    });
    target.wbFooter = Utils.findRequiredViewAsType(source, R.id.wbFooter, "field 'wbFooter'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onDownloadPreview'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDownloadPreview(clicked);
      }
    });
    // mCarrouselImages is the view at carouselTeaching. Names stand as they are and must match the
    // fragment's fields exactly.
    target.mCarrouselImages = Utils.findRequiredViewAsType(source, R.id.carouselTeaching, "field 'mCarrouselImages'", RecyclerView.class);
    target.tvPromptLeaningExperience = Utils.findRequiredViewAsType(source, R.id.tvPromptLeaningExperience, "field 'tvPromptLeaningExperience'", AppCompatTextView.class);
    target.separator1 = Utils.findRequiredView(source, R.id.separator1, "field 'separator1'");
    target.separator2 = Utils.findRequiredView(source, R.id.separator2, "field 'separator2'");
    target.linearLayoutAuthor = Utils.findRequiredViewAsType(source, R.id.linearLayoutAuthor, "field 'linearLayoutAuthor'", LinearLayoutCompat.class);
    // The view at rvFormatBook must be a PhysicalFrameView, or castView inside this lookup throws.
    target.physicalFrameView = Utils.findRequiredViewAsType(source, R.id.rvFormatBook, "field 'physicalFrameView'", PhysicalFrameView.class);
    // Four buttons share clickMoreBooks, and the handler gets the clicked view, so it can branch
    // on that view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.btnShowPhysical, "field 'btnShowPhysical' and method 'clickMoreBooks'");
    target.btnShowPhysical = Utils.castView(view, R.id.btnShowPhysical, "field 'btnShowPhysical'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMoreBooks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine' and method 'clickMoreBooks'");
    target.btnShowPhysicalMagazine = Utils.castView(view, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMoreBooks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowPhysicalDescendients, "field 'btnShowPhysicalDescendients' and method 'clickMoreBooks'");
    target.btnShowPhysicalDescendients = Utils.castView(view, R.id.btnShowPhysicalDescendients, "field 'btnShowPhysicalDescendients'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMoreBooks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIssueDates, "field 'btnIssueDates' and method 'clickMoreBooks'");
    target.btnIssueDates = Utils.castView(view, R.id.btnIssueDates, "field 'btnIssueDates'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMoreBooks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowMoreReview, "field 'btnShowMoreReview' and method 'onShowMoreReview'");
    target.btnShowMoreReview = Utils.castView(view, R.id.btnShowMoreReview, "field 'btnShowMoreReview'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onShowMoreReview takes no argument, so the clicked view is not passed on.
        target.onShowMoreReview();
      }
    });
    target.viewSeparate3 = Utils.findRequiredView(source, R.id.viewSeparate3, "field 'viewSeparate3'");
    // layoutRating was already found as a required view above, so this findViewById cannot return
    // null. The touch listener calls onClickRating with every event it receives, whether down,
    // move or up.
    source.findViewById(R.id.layoutRating).setOnTouchListener((v, event) -> {
      target.onClickRating(event);
      // Returning false leaves the event unconsumed, so the layout's own touch handling still runs
      // after onClickRating.
      return false;
    });
    // Resource values are read once here from the bound view's context, so they reflect the
    // configuration at binding time.
    Resources res = source.getContext().getResources();
    // The three strings are copied into fields, so a later configuration change reaches them only
    // when the fragment is bound again.
    target.appName = res.getString(R.string.app_name);
    target.mTitleApp = res.getString(R.string.TITLE_APP);
    target.mEmptyLabel = res.getString(R.string.REUSABLE_KEY_EMPTY);
    // Both flags come from bool resources, so their values depend on the resource set the app was
    // built with.
    target.hasRecordCopyAvailable = res.getBoolean(R.bool.has_record_copy_availability);
    target.isBouncerActive = res.getBoolean(R.bool.library_is_bouncer_active);
  }

  /**
   * Nothing is reset here, so the fragment's view fields keep their references after unbind.
   */
  @Override
  public void unbind() {
    // views are released with the fragment's view
  }
}
