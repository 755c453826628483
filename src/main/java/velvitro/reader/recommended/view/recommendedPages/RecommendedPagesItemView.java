/*
 * Shows one recommended item as a fragment page, with its thumbnail, title, author, publisher and
 * resume. The item comes from the constructor or from bind(). When the fragment is rebuilt through
 * the no-argument constructor, the item is loaded from the local database using the record id kept
 * in the fragment arguments. Tapping toggles the page between expanded and collapsed through a
 * MotionLayout, whose start state is expanded and whose end state is collapsed.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import velvitro.reader.recommended.model.network.response.RecommendedItem;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.AppUtils;

public class RecommendedPagesItemView extends BaseFragment {

    @BindView(R.id.recommended_title)
    TextView recommendedTitle;
    @BindView(R.id.recommended_author)
    TextView recommendedAuthor;
    @BindView(R.id.recommended_publisher)
    TextView recommendedPublisher;
    @BindView(R.id.recommended_resume)
    TextView recommendedResume;
    @BindView(R.id.recommended_thumbnail)
    AppCompatImageView recommendedThumbnail;
    MotionLayout motionLayout;

    private RecommendedItem item;
    /**
     * Starts true to match the layout's start state, which collapse and expand treat as expanded.
     */
    private boolean expanded = true;

    /**
     * Used when the system recreates the fragment; item stays null until onCreateView reloads it
     * from the arguments.
     */
    public RecommendedPagesItemView() {
    }

    public RecommendedPagesItemView(RecommendedItem item) {
        this.item = item;
        Bundle args = new Bundle();
        // Only the record id is saved, and it is what lets onCreateView rebuild the item later.
        args.putString("bundle_record_id", item.getRecordId());
        setArguments(args);
    }

    /**
     * Relies on the views bound in onCreateView, so bind() must only be called after that has run.
     */
    private void bindData() {
        GlideHelper.getInstance().loadImageWithOptionalAuth(
                      item.getThumbnailUrl(),
                      recommendedThumbnail,
                      R.drawable.acsm_thumbnail,false);
        recommendedTitle.setText(AppUtils.stripTrailingBracket(item.getTitle()));
        recommendedAuthor.setText(AppUtils.stripTrailingBracket(item.getAuthor()));
        recommendedPublisher.setText(item.getPublisher());
        recommendedResume.setText(item.getResume() + "\n\n");
        // The content description uses the title without stripping the trailing bracket.
        recommendedThumbnail.setContentDescription(item.getTitle());
    }

    private void collapse(){
        // On tablets this is null, so both transitions do nothing.
        if (motionLayout!=null)
            motionLayout.transitionToEnd();
    }

    private void expand(){
        if (motionLayout!=null)
            motionLayout.transitionToStart();
    }

    @Override
    public void onHiddenChanged(boolean isVisible) {
        super.onHiddenChanged(isVisible);
        // When the flag passed in is true, the page is reset to its expanded state.
        if (isVisible){
            expanded = true;
            expand();
        }
    }

    public void bind(RecommendedItem item) {
        this.item = item;
        bindData();
    }

    @OnClick()
    public void onClick(View view){
        if (expanded)
            collapse();
        else
            expand();
        // Example: the first tap, with expanded true, calls collapse and flips the flag to false;
        // the next tap calls expand and sets it back to true. On tablets the flag still flips.
        expanded = !expanded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommended_pages_item, container, false);
        ButterKnife.bind(this, rootView);

        if (!AppUtils.isTablet()) {
            // The motion layout is only present in the phone layout
            motionLayout = rootView.findViewById(R.id.motion_recommended);
        }

        if (item == null) {
            // Recreated by the system: the page's title is read again from the local store
            item = new RecommendedItem(App.getDatabase().recommendedDao().findByRecordId(getArguments().getString("bundle_record_id")));
        }
        bindData();
        // Lets the resume text scroll inside its own view.
        recommendedResume.setMovementMethod(new ScrollingMovementMethod());

        return rootView;
    }
}
