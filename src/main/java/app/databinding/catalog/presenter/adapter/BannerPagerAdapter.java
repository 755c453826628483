/*
 * Builds one fragment page for each banner entry of a ViewPager. Challenges become ChallengePage
 * fragments; other entries become CatalogBannerItemFragment pages whose taps go to the
 * CatalogBannerView. ChallengePage keeps a challenge's values in its arguments and draws them when
 * its view is created. The entries are copied at construction, so a changed banner list needs a
 * new adapter.
 */
package app.databinding.catalog.presenter.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.catalogue.view.widgets.CatalogBannerItemFragment;
import velvitro.reader.catalogue.view.widgets.CatalogBannerView;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.main.model.network.dto.BannerItem;

/** The pages of the catalog banner: the patron's running challenges, then the library's banners. */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    private final CatalogBannerView view;
    private final List<Object> banners;

    public BannerPagerAdapter(FragmentManager fm, CatalogBannerView view, List<Object> banners) {
        // Only the page on screen reaches RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.view = view;
        // Copied, so later changes to the caller's list do not change the pages.
        this.banners = new ArrayList<>(banners);
    }

    @Override
    public Fragment getItem(int position) {
        // Any entry that is not a Challenge must be a BannerItem, or the cast below throws
        // ClassCastException.
        Object banner = banners.get(position);
        if (banner instanceof Challenge) {
            return ChallengePage.newInstance((Challenge) banner);
        }
        CatalogBannerItemFragment page = CatalogBannerItemFragment.newInstance((BannerItem) banner);
        // The banner's record and list taps are forwarded to the view.
        page.setItemListener(new CatalogBannerItemFragment.BannerItemListener() {
            @Override
            public void onRecordClick(String idRecord) {
                view.openBanner(idRecord);
            }

            @Override
            public void onListClick(String idList) {
                // The list id passed in is not used; the banner's own URL is opened instead.
                view.openUrl(((BannerItem) banner).getUrl());
            }
        });
        return page;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    /** A running challenge: its name, description and progress. */
    public static class ChallengePage extends Fragment {

        static ChallengePage newInstance(Challenge challenge) {
            // The values go into the arguments so the fragment can be rebuilt with them when it is
            // recreated.
            Bundle args = new Bundle();
            args.putString("name", challenge.getName());
            args.putString("description", challenge.getDescription());
            args.putInt("progress", challenge.getProgress());
            args.putInt("amount", challenge.getAmount());
            ChallengePage page = new ChallengePage();
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View page = inflater.inflate(R.layout.item_catalog_challenge_banner, container, false);
            // Throws if the fragment has no arguments, as when it was not made through
            // newInstance.
            Bundle args = requireArguments();
            ((TextView) page.findViewById(R.id.txtTitle)).setText(args.getString("name"));
            ((TextView) page.findViewById(R.id.txtDescription)).setText(args.getString("description"));
            ProgressBar progress = page.findViewById(R.id.pbChallenge);
            // A floor of 1 keeps the bar's maximum above zero: amount 0 gives max 1, while amount
            // 10 with progress 4 fills 40%.
            progress.setMax(Math.max(1, args.getInt("amount")));
            progress.setProgress(args.getInt("progress"));
            return page;
        }
    }
}
