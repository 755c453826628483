/*
 * Serves four fixed tutorial pages, each made from an image and a label resource, built once in
 * the constructor and returned by index.
 */
package app.recommended.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import es.velvitro.edutecarm.R;

import velvitro.reader.recommended.view.tutorial.RecommendedTutorialItemView;

public class RecommendedTutorialAdapter extends FragmentPagerAdapter {

    /**
     * The array length and getCount must both stay 4; a position outside 0 to 3 makes getItem
     * throw.
     */
    private RecommendedTutorialItemView[] tutorialViews = new RecommendedTutorialItemView[4];

    public RecommendedTutorialAdapter(FragmentManager fm) {
        super(fm);
        tutorialViews[0] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_1, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_1);
        tutorialViews[1] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_2, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_2);
        tutorialViews[2] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_3, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_3);
        tutorialViews[3] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_4, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_4);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt fragment instance on every call for a given position.
        return tutorialViews[position];
    }

    @Override
    public int getCount() {
        return 4;
    }
}
