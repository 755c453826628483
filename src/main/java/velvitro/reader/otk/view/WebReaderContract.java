package velvitro.reader.otk.view;

/** What a web-content screen shows: the page, a loading state, the maintenance notice or the disconnection notice. */
public interface WebReaderContract {

    void showWebView();

    void showLoading();

    void showMaintenance();

    /**
     * OverlayWebViewClient passes false for every failed main page.
     */
    void showDisconnection(boolean requiresFallbackGeneration);
}
