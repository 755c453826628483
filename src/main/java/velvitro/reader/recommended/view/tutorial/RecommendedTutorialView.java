/*
 * Builds the tutorial when attachView is called: it inflates its own layout, fills a ViewPager
 * from the tutorial adapter and shows the done button only on the last page. Tapping done hides
 * this view and asks the stored presenter actions to reload. Set those actions before the button
 * can be tapped, or the tutorial only closes.
 */
package velvitro.reader.recommended.view.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import es.velvitro.edutecarm.R;

import app.recommended.adapter.RecommendedTutorialAdapter;
import velvitro.reader.recommended.view.RecommendedView;

/** The pages that explain recommendations; the last one's button closes the tutorial and loads the recommendations. */
public class RecommendedTutorialView extends ConstraintLayout {

    /**
     * May stay null, and the click handler checks for that before calling it.
     */
    private RecommendedView.RecommendedPresenterActions actions;

    public RecommendedTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecommendedTutorialInterface(RecommendedView.RecommendedPresenterActions actions) {
        this.actions = actions;
    }

    /**
     * Inflates into this layout with attachToRoot true, so calling it twice would add a second
     * copy of the pager and button.
     */
    public void attachView(Context context, FragmentManager fragmentManager) {
        LayoutInflater.from(context).inflate(R.layout.view_recommended_tutorial, this, true);
        ViewPager pager = findViewById(R.id.recommended_tutorial_pager);
        View done = findViewById(R.id.recommended_tutorial_done);
        RecommendedTutorialAdapter adapter = new RecommendedTutorialAdapter(fragmentManager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows the button only on the last index. With 3 pages it is visible at position
                // 2 and invisible at 0 and 1, yet it still takes up space.
                done.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // The page listener does not fire for the first page, so the starting state is set here. A
        // single-page tutorial shows the button at once.
        done.setVisibility(adapter.getCount() == 1 ? View.VISIBLE : View.INVISIBLE);
        done.setOnClickListener(v -> {
            // Hides the whole tutorial, not just the button, and frees its space with GONE.
            setVisibility(View.GONE);
            if (actions != null) {
                actions.onReload();
            }
        });
    }
}
