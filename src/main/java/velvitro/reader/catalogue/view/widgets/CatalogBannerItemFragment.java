/*
 * Shows one banner page. newInstance stores a BannerItem in the arguments, and onCreateView reads
 * it back to load the image, set the title and keep the link. A tap routes the link by its path:
 * record links with a long enough trailing number go to onRecordClick, list links go to
 * onListClick, and other network links open in a browser. setItemListener must be called before
 * any tap on a record or list link.
 */
package velvitro.reader.catalogue.view.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.main.model.network.dto.BannerItem;
import velvitro.reader.main.view.intent.BrowserIntent;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;

public class CatalogBannerItemFragment extends Fragment {

    @BindView(R.id.image_background)
    ImageView imageBackground;

    @BindView(es.velvitro.edutecarm.R.id.title)
    AppCompatTextView title;

    BannerItemListener listener;

    /**
     * Holds the banner's link once bindBanner runs.
     */
    private String url = "";

    public static CatalogBannerItemFragment newInstance(BannerItem bannerItem) {
        Bundle args = new Bundle();
        args.putParcelable("bundle_banner_item", bannerItem);
        CatalogBannerItemFragment fragment = new CatalogBannerItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_catalog_banner_item, container, false);

        ButterKnife.bind(this, v);

        // Without the argument, the views keep their layout defaults and no link is stored.
        if (getArguments() != null && getArguments().containsKey("bundle_banner_item")) {
            this.bindBanner((BannerItem) getArguments().getParcelable("bundle_banner_item"));
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setItemListener(BannerItemListener listener) {
        this.listener = listener;
    }

    private void bindBanner(BannerItem bannerItem) {
        GlideHelper.getInstance().loadImage(bannerItem.getImageUrl(), imageBackground);

        // The title must be non-null; an empty one hides the text view so only the image shows.
        if (bannerItem.getTitle().isEmpty()) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(bannerItem.getTitle());
        }
        this.url = bannerItem.getUrl();
    }

    @OnClick(R.id.image_background)
    public void onClick(View view) {
        if (view.getId() == R.id.image_background) {

            if (url.contains("/info") || url.contains("/opac")) {
                String idRecord = extractTrailingId(this.url);
                // Record ids need at least seven digits. A shorter match, such as 2 from
                // /info/1234567?p=2, falls back to opening the link in a browser when it is a
                // network URL.
                if (!idRecord.isEmpty() && idRecord.length() >= 7) {
                    this.listener.onRecordClick(idRecord);
                } else if (AppUtils.isNetworkUrl(this.url)) {
                    new BrowserIntent(this.url).launch();
                }
            } else if (url.contains("/list/")) {
                // When the link has no digits, the listener receives the empty result of
                // extractTrailingId.
                String idList = extractTrailingId(this.url);
                this.listener.onListClick(idList);
            } else if (AppUtils.isNetworkUrl(this.url)) {
                new BrowserIntent(this.url).launch();
            }
        }
    }

    private String extractTrailingId(String url) {
        // Matches the final run of digits, because the lookahead rejects any run followed later by
        // another digit; /list/42/page3 yields 3.
        Pattern pattern = Pattern.compile("(\\d+)(?!.*\\d)");
        Matcher matcher = pattern.matcher(url);
        if(matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public interface BannerItemListener {
        void onRecordClick(String idRecord);
        void onListClick(String idList);
    }
}
