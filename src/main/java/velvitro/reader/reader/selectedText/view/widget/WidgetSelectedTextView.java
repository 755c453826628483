/*
 * A sliding panel that shows information about a selected word in a three-page pager, attached to
 * either the top or the bottom of its ConstraintLayout parent. The pager, its adapter and the
 * presenter are built lazily on the first showWord, using the search tag and reader controller set
 * beforehand. Wiki results arrive through setWikiContent and setWiktionaryContent, while
 * translations are fetched here: moving to the third page, or showing a word while that page is
 * open, schedules a debounced request whose reply is pushed to the adapter. The topVisible and
 * bottomVisible flags decide which slide-out animation hide plays.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.edutecarm.R;

import app.base.ui.BaseActivity;
import app.reader.features.selectedtext.model.TranslationCallback;
import app.reader.features.selectedtext.model.TranslationInteractor;
import app.reader.features.selectedtext.presenter.SelectedTextPresenter;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderController;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.model.network.response.WikiResponse;
import velvitro.reader.utils.network.ConnectivityUtils;

public class WidgetSelectedTextView extends FrameLayout {

    TabLayout bottomTabs;
    TabLayout topTabs;
    ViewPager viewPager;
    View container;
    SelectedTextPagerAdapter pagerAdapter;

    private Animation slideInTop;
    private Animation slideOutTop;
    private Animation slideInDown;
    private Animation slideOutDown;
    /**
     * At most one of these flags is true, and both are false while the panel is hidden.
     */
    private boolean topVisible;
    private boolean bottomVisible;
    /**
     * TranslationTask reads this when it runs, so a request sends whichever word was set last.
     */
    private String word;
    private ContainerReaderController readiumView;
    /**
     * Replaced on each translation request, because a cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Language code for the wiki pages, read only when the adapter is first built.
     */
    private String searchTag = "";
    private final TranslationInteractor translateHelper = new TranslationInteractor();

    public WidgetSelectedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAnimations(context);
    }

    private void loadAnimations(Context context) {
        slideInTop = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
        slideOutTop = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        slideInDown = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        slideOutDown = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
    }

    /**
     * Runs its body only once, while container is still null. The context must be an
     * AppCompatActivity and readiumView must implement SelectedTextListener, or the casts throw.
     * Later style changes go through setReaderTheme instead.
     */
    private void setupViewPager(Context context, ReaderStyle readerStyle) {

        if (container == null) {

            if (readerStyle != null) {
                pagerAdapter = new SelectedTextPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), searchTag, readerStyle);
            } else {
                pagerAdapter = new SelectedTextPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), searchTag);
            }

            pagerAdapter.setPresenter(new SelectedTextPresenter((ContainerReaderController.SelectedTextListener) readiumView));

            container = LayoutInflater.from(context).inflate(R.layout.layout_reader_selected_text_info_container, null, false);

            viewPager = container.findViewById(R.id.viewpager_menu_selection);
            topTabs = container.findViewById(R.id.tabDotsTop);
            bottomTabs = container.findViewById(R.id.tabDotsBottom);

            viewPager.setAdapter(pagerAdapter);
            // Called right after the adapter is attached, so all three pages start in the loading
            // state.
            showLoading();
            viewPager.setClipToPadding(false);
            viewPager.setPageMargin(20);
            // A limit of 3 keeps every one of the three pages alive, so off-screen pages still
            // receive content.
            viewPager.setOffscreenPageLimit(3);
            addPageListener();

            // Both dot indicators follow the same pager; the show methods make only one of them
            // visible, depending on the panel side.
            topTabs.setupWithViewPager(viewPager, true);
            bottomTabs.setupWithViewPager(viewPager, true);

            addView(container);
        }
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int page) {

            }

            @Override
            public void onPageSelected(int page) {

                // translate page
                if (page == 2) {
                    requestTranslation();
                }
            }
        });
    }

    private void showLoading() {

        if (pagerAdapter != null) {
            pagerAdapter.showLoading();
        }
    }

    /**
     * Returns early when already hidden. Otherwise it restores the action bar, hides the view,
     * plays the slide-out that matches the side it was shown on, clears both flags and resets the
     * pages to loading for the next word.
     */
    public void hide() {
        if (getVisibility() == View.INVISIBLE) {
            return;
        }

        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showActionBar();
        }

        setVisibility(View.INVISIBLE);

        if (topVisible) {
            startAnimation(slideOutTop);
        } else if (bottomVisible) {
            startAnimation(slideOutDown);
        }

        topVisible = bottomVisible = false;
        showLoading();
    }

    /**
     * pagerAdapter exists only after the first showWord; this and the other content setters rely
     * on that.
     */
    public void setTranslation(TranslationResponse translation) {
        pagerAdapter.showTranslation(translation);
    }

    public void setWiktionaryContent(WikiResponse wikiContent) {
        pagerAdapter.setWiktionaryContent(wikiContent);
    }

    public void setWikiContent(WikiResponse wikiContent) {
        pagerAdapter.setWikiContent(wikiContent);
    }

    /**
     * Sends null to the translation page, then switches all three pages to the no-connection
     * message if the device is offline.
     */
    public void resetTranslation() {
        pagerAdapter.showTranslation(null);
        if (!ConnectivityUtils.isConnected()) {
            pagerAdapter.showNoInternet();
        }
    }

    public void clearWiktionaryContent() {
        pagerAdapter.setWiktionaryContent(null);
    }

    public void clearWikiContent() {
        pagerAdapter.setWikiContent(null);
    }

    public void setSearchTag(String tag) {
        searchTag = tag;
    }

    /**
     * Debounces requests: the old timer is cancelled along with any pending task, and a new one
     * fires after 500 ms. For example, showWord at 0 ms and again at 300 ms with the translation
     * page open cancels the first task, and one request for the second word goes out at 800 ms.
     */
    public void requestTranslation() {
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TranslationTask(), new Date(System.currentTimeMillis() + 500));
    }

    /**
     * Builds the pager on first use, then stores the word. A translation is requested at once only
     * when the translation page is showing; otherwise it waits for that page to be selected.
     */
    public void showWord(String text, ReaderStyle readerStyle) {
        setupViewPager(getContext(), readerStyle);

        word = text;

        if (viewPager.getCurrentItem() == 2) {
            requestTranslation();
        }
    }

    /**
     * Resets the pages to loading even when the panel is already at the bottom, then returns.
     * Otherwise it anchors the panel to the parent's bottom, where -1 is ConstraintLayout's UNSET
     * and 0 its PARENT_ID. bottomTabs must already exist, so showWord has to run first.
     */
    public void showBottomPanel() {
        showLoading();
        if (bottomVisible) {
            return;
        }

        setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.topToTop = -1;
        layoutParams.bottomToBottom = 0;

        setLayoutParams(layoutParams);

        topVisible = false;
        bottomVisible = true;

        setVisibility(View.VISIBLE);
        startAnimation(slideInDown);

        bottomTabs.setVisibility(View.VISIBLE);
        topTabs.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirrors showBottomPanel for the top edge, and it hides the action bar before the early
     * return.
     */
    public void showTopPanel() {

        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideActionBarIfShown();
        }

        showLoading();

        if (topVisible) {
            return;
        }

        setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = -1;
        setLayoutParams(layoutParams);

        bottomVisible = false;
        topVisible = true;

        setVisibility(View.VISIBLE);
        startAnimation(slideInTop);

        topTabs.setVisibility(View.VISIBLE);
        bottomTabs.setVisibility(View.INVISIBLE);
    }

    public void setReaderTheme(ReaderStyle readerStyle) {
        if (pagerAdapter != null) {
            pagerAdapter.setReaderStyle(readerStyle);
        }
    }

    public void setReadiumView(ContainerReaderController readiumView) {
        this.readiumView = readiumView;
    }

    /**
     * Shows a word without a style; if this call builds the adapter, its pages get no style.
     */
    public void setWord(String word) {
        showWord(word, null);
    }

    /**
     * Runs on the Timer's background thread. Both outcomes hand the result to setTranslation, with
     * null on error, and the log line runs once the request is issued, not when the reply comes.
     */
    private class TranslationTask extends TimerTask {
        @Override
        public void run() {
            translateHelper.getTranslation(App.language, word, new TranslationCallback() {
                @Override
                public void onError(String message) {
                    setTranslation(null);
                }

                @Override
                public void onSuccess(TranslationResponse translation) {
                    setTranslation(translation);
                }
            });
            timber.log.Timber.tag(TranslationTask.class.getName()).d("Request translate: " + word);
        }
    }
}
