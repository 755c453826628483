/*
 * Wraps a ViewPager of recommendations and turns accept and reject button clicks into presenter
 * calls for the item on the selected page. The fragment must call setRecommendedPresenter before
 * attachView. attachView inflates the layout into this view, binds it and gives the presenter to a
 * new RecommendedPagesAdapter. reloadAdapter later refreshes the pages, and onPageSelected keeps
 * currentPosition in step with the pager.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.feature.recommended.presenter.RecommendedPagesProvider;
import app.recommended.adapter.RecommendedPagesAdapter;

import velvitro.reader.utils.widgets.RipplePulseLayout;

public class RecommendedPagesView extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    @BindView(R.id.recommended_pager)
    ViewPager pager;

    /**
     * Starts at 0, the pager's first page, and changes only through onPageSelected.
     */
    private int currentPosition;
    private RecommendedPagesAdapter adapter;
    private RecommendedPagesProvider presenter;

    public RecommendedPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachView(Context context, FragmentManager fragmentManager) {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout
        // before ButterKnife binds them.
        LayoutInflater.from(context).inflate(R.layout.view_recommended_pages, this, true);
        ButterKnife.bind(this);

        adapter = new RecommendedPagesAdapter(fragmentManager);
        // Whatever setRecommendedPresenter stored earlier; null if it has not been called yet.
        adapter.setPresenter(presenter);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);

        adapter.notifyDataSetChanged();
    }

    public void reloadAdapter(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageSelected(int i) {
        currentPosition = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

    }

    @OnClick()
    public void onClick(View view) {
        // Short pulse animation when the clicked view is a RipplePulseLayout
        if (view instanceof RipplePulseLayout) {
            final RipplePulseLayout ripplePulseLayout = (RipplePulseLayout) view;
            ripplePulseLayout.startPulse();
            // The pulse is stopped 1000 ms later through the view's message queue.
            view.postDelayed(ripplePulseLayout::stopPulse, 1000);
        }

        // Both buttons act on the selected page: after a swipe to the third page currentPosition
        // is 2, so accept sends presenter.getItem(2); with no presenter a click does nothing
        // beyond the pulse.
        switch (view.getId()) {
            case R.id.reject_recommended:
                if (presenter != null) {
                    presenter.rejectCheckout(presenter.getItem(currentPosition));
                }
                break;
            case R.id.accept_recommended:
                if (presenter != null) {
                    presenter.acceptCheckout(presenter.getItem(currentPosition));
                }
                break;
            default:
                break;
        }
    }

    public void setRecommendedPresenter(RecommendedPagesProvider presenter) {
        this.presenter = presenter;
    }
}
