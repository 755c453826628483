/*
 * Base fragment for one page of the selected-text panel. It renders HTML into a WebView, shows a
 * spinner while loading, offers a language picker and opens the word in a Custom Tab. Callers push
 * data in: showWord stores the word and loads content after a short delay, showTranslation records
 * the available target languages, and setReaderStyle colours the views. Subclasses supply the base
 * URL for relative links and the URL prefix for the browser tab. The word lives in a static field,
 * so every instance of every subclass sees the last word set.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.reader.features.selectedtext.presenter.SelectedTextPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.browser.customtabs.CustomTabsIntent;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.DrawableUtils;
import velvitro.reader.utils.network.ConnectivityUtils;
import velvitro.reader.utils.widgets.LoadingWidget;

public abstract class FragmentReaderWidget extends BaseFragment {

    @BindView(R.id.imageView2)
    AppCompatImageView ibArrow;
    @BindView(R.id.dest_language)
    TextView destLanguage;
    @BindView(R.id.origin_language)
    TextView originLanguage;
    @BindView(R.id.selector_language_widget)
    View translateLabel;
    @BindView(R.id.textView2)
    TextView mTitle;

    @BindView(R.id.id_widget_textview_goto)
    AppCompatButton btGoTo;
    @BindView(R.id.id_widget_webview_dictionary)
    WebView mWebview;
    @BindView(R.id.webProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    /**
     * Row preselected in the language dialog. It keeps its last value when no language matches the
     * current destination.
     */
    int selectedLanguageIndex = 0;
    private SelectedTextPresenter presenter;
    /**
     * Only the ReadingTheme part of the style is kept. While it is null, plain unthemed HTML is
     * used for content and error pages.
     */
    private ReadingTheme readerStyle;
    /**
     * Target languages from the last translation reply; the dialog's row indices map straight into
     * this array.
     */
    private TranslationResponse.Language[] languages;

    /**
     * Code shown in destLanguage, matched case-insensitively against each language's code to mark
     * the current choice in the dialog.
     */
    private String currentDestLanguage;
    /**
     * Static, so it is shared by all widget instances; it builds the browser URL and is the word
     * sent for translation.
     */
    static String currentWord = "";

    /**
     * Does nothing until a theme is set and ButterKnife has bound the views, which is why
     * onCreateView calls it again. Color.parseColor throws IllegalArgumentException on a colour
     * string it cannot parse.
     */
    private void applyReaderStyle() {
        if (readerStyle != null && clMain != null) {
            clMain.setBackground(readerStyle.getPopUpBackground());
            mWebview.setBackgroundColor(Color.parseColor(readerStyle.getBackgroundPopUpColor()));
            // View elevation exists only from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                clMain.setElevation(10);
            }

            mTitle.setTextColor(Color.parseColor(readerStyle.getH6Color()));
            originLanguage.setTextColor(Color.parseColor(readerStyle.getBody1Color()));
            destLanguage.setTextColor(Color.parseColor(readerStyle.getBody1Color()));
            ibArrow.setColorFilter(Color.parseColor(readerStyle.getIconTintColor()), PorterDuff.Mode.SRC_IN);
            btGoTo.setTextColor(Color.parseColor(readerStyle.getBody4Color()));
        }
    }

    /**
     * Makes the WebView visible and hides the spinner before choosing what to render.
     */
    private void loadContent(String content) {
        mWebview.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        // Null or empty content becomes an error page: no results when online, no connection when
        // offline.
        if (content == null || content.isEmpty()) {
            if (ConnectivityUtils.isConnected()) {
                showNoResultsError();
            } else {
                showNoInternetError();
            }
        } else {
            if (readerStyle != null) {
                mWebview.loadDataWithBaseURL(getBaseUrl(), AppUtils.buildThemedHtmlPage(content, readerStyle), "text/html;", "UTF-8", "");
            } else {
                // Without a theme, the literal inline declaration background:#EBEBEB; is removed
                // from the content before it is wrapped into a page.
                mWebview.loadDataWithBaseURL(getBaseUrl(), AppUtils.buildHtmlPage(content.replace("background:#EBEBEB;", "")), "text/html;", "UTF-8", "");
            }
        }
    }

    private void applyDestLanguage(String language) {
        currentDestLanguage = language;
        destLanguage.setText(language);
    }

    private void applyOriginLanguage(String language) {
        originLanguage.setText(language);
    }

    /**
     * i is the dialog row, which is the same index as in languages. The presenter must be set
     * before the dialog is used, and the translation is requested for the shared currentWord.
     */
    private void onLanguageSelected(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        presenter.translate(languages[i].getLanguage(), currentWord);
    }

    // must be overridden
    public abstract String getBaseUrl();

    /**
     * Replaces whatever page was shown with an empty themed one.
     */
    private void clearWebview() {
        mWebview.loadDataWithBaseURL(null, AppUtils.buildThemedHtmlPage("", readerStyle),
                "text/html;", "UTF-8", "");
    }

    /**
     * Picks themed or plain HTML by whether a theme is set, in the same way as loadContent and
     * showNoResultsError.
     */
    public void showNoInternetError() {
        if (readerStyle != null) {
            mWebview.loadDataWithBaseURL(null, AppUtils.buildThemedHtmlPage(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY), readerStyle), "text/html", "UTF-8", "");
        } else {
            mWebview.loadDataWithBaseURL(null, AppUtils.buildHtmlPage(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)), "text/html", "UTF-8", "");
        }
    }

    public void showNoResultsError() {
        if (readerStyle != null) {
            mWebview.loadDataWithBaseURL(null, AppUtils.buildThemedHtmlPage(getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND), readerStyle), "text/html", "UTF-8", "");
        } else {
            mWebview.loadDataWithBaseURL(null, AppUtils.buildHtmlPage(getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND)), "text/html", "UTF-8", "");
        }
    }

    public void setGoToText(String txt) {
        btGoTo.setText(txt);
    }

    /**
     * Goes through runOnUi and also records the value as currentDestLanguage for the language
     * dialog.
     */
    public void setDestLanguage(final String language) {
        runOnUi(() -> applyDestLanguage(language));
    }

    /**
     * The null checks let this run before onCreateView has bound the views, in which case it does
     * nothing. The clear is posted to the WebView's queue rather than run at once.
     */
    public void showLoading() {
        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            mWebview.post(this::clearWebview);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setOriginLanguage(String language) {
        runOnUi(() -> applyOriginLanguage(language));
    }

    /**
     * The argument must be non-null. Only its theme is stored, and it is applied at once if the
     * views already exist.
     */
    public void setReaderStyle(ReaderStyle readerStyle) {
        this.readerStyle = readerStyle.getTheme();
        applyReaderStyle();
    }

    public void setPresenter(SelectedTextPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * languages is replaced on every call, but currentWord changes only when the reply is for a
     * different word. A repeat of the same word, ignoring case, returns right after the languages
     * are stored.
     */
    public void showTranslation(TranslationResponse response) {
        languages = response.getLanguages();
        if (!currentWord.isEmpty() && currentWord.equalsIgnoreCase(response.getWord())) {
            return;
        }
        currentWord = response.getWord();

        String[] languageNames = new String[languages.length];

        for (int i = 0; i < languages.length; i++) {
            languageNames[i] = AppUtils.capitalizeFirst(languages[i].getName());
        }
    }

    @Override
    public void setTitleAndFlag(String title) {
        mTitle.setText(title);
    }

    @OnClick(R.id.id_widget_textview_goto)
    public void goTo(View view) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_04));
        builder.setCloseButtonIcon(DrawableUtils.getBitmap(App.getAppContext(), R.drawable.i_arrow_back_header_24));
        Uri uri = Uri.parse(getTranslateUrl() + currentWord);
        CustomTabsIntent tabIntent = builder.build();
        tabIntent.launchUrl(App.getCurrentActivity(), uri);
    }

    // must be overridden
    public abstract String getTranslateUrl();

    public void setTranslateLabelVisible(boolean visible) {
        translateLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.selector_language_widget)
    void showLanguageSupported(View view) {
        // No dialog opens until a translation reply has supplied languages.
        if (languages == null || languages.length <= 0) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(null);
        builder.setTitle(null);
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(getContext(), R.layout.list_item_row);

        // Adds display names in array order, so a chosen row index matches languages. The row
        // whose code equals currentDestLanguage becomes the preselected item.
        for (int i = 0; i < languages.length; i++) {
            arrayAdapter.add(languages[i].getName());
            if (languages[i].getLanguage().equalsIgnoreCase(currentDestLanguage)) {
                selectedLanguageIndex = i;
                arrayAdapter.getView(i, null, null).setBackgroundColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_09));
            }
        }

        builder.setSingleChoiceItems(arrayAdapter, selectedLanguageIndex, (dialogInterface, index) -> onLanguageSelected(dialogInterface, index));

        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // Sizes the dialog window to three quarters of the screen in each direction; for example,
        // a 1080 x 1920 screen gives an 810 x 1440 window.
        window.setLayout((int) (App.getScreenWidth() * 0.75), (int) (App.getScreenHeight() * 0.75));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound with ButterKnife before anything touches them. setRetainInstance
        // keeps this fragment object across configuration changes, so fields such as languages
        // survive.
        View inflatedView = inflater.inflate(R.layout.fragment_reader_widget_selected_word_translate, container, false);
        ButterKnife.bind(this, inflatedView);

        new LoadingWidget(activity);
        setRetainInstance(true);

        // Applies a style that arrived through setReaderStyle before the views existed.
        applyReaderStyle();

        return inflatedView;
    }

    public void loadContentDelayed(String content) {
        // Loads on the WebView's queue 100 ms later. A clear posted by showLoading just before
        // this still runs first, so it cannot wipe the new content.
        mWebview.postDelayed(() -> {
            loadContent(content);

        }, 100);
    }

    public void showWord(String text, String content) {
        // The shared word is set at once, while the page content follows after the delay.
        currentWord = text;
        loadContentDelayed(content);
    }
}
