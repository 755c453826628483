package velvitro.reader.reader.readium.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.annotations.sync.AnnotationSync;
import app.core.annotations.model.sync.json.AnnotationJson;
import app.core.library.data.BookStore;
import app.core.reader.annotations.model.entity.ProgressEntry;
import app.reader.features.selectedtext.presenter.SelectedTextPresenter;
import app.reader.settings.SettingsRepository;
import es.velvitro.edutecarm.R;
import lib.reader.core.tts.model.data.PageRange;
import lib.reader.core.tts.model.data.SpokenText;
import reader.progress.ProgressRepository;
import reader.toc.model.TocItem;
import velvitro.reader.reader.base.view.ReaderView;
import velvitro.reader.reader.containerReader.view.ContainerReaderController;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;

// The EPUB page view: the book's chapters in a web view, with highlights, notes, bookmarks and read-aloud marks
@SuppressLint({"SetJavaScriptEnabled", "ViewConstructor"})
public class ReadiumContainerItemView extends FrameLayout implements ContainerReaderView {
    private static final int POSITION_STEPS = 1000;
    private static final String SCREEN = "screen:";
    private static final String FIND = "find:";

    private final WebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AnnotationSync annotationSync = new AnnotationSync();
    private final ProgressRepository progressRepository = new ProgressRepository();
    private final Gson gson = new Gson();
    private ReaderView host;
    private ContainerReaderController controller;
    private GestureDetector gestureDetector;
    private Consumer<String> selectedTextListener;
    private EpubBook book;
    private ReaderStyle style;
    private String bookId;
    private int chapter;
    private double scroll;
    private int screen;
    private String pendingTarget;
    private boolean trackingSelection;
    private AnnotationJson selection;
    private ProgressEntry tappedHighlight;
    private ProgressEntry pendingNote;

    public ReadiumContainerItemView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.addJavascriptInterface(new Bridge(), "VelvitroReader");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (book != null) onPageLoaded();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (AppUtils.isNetworkUrl(url)) return false;
                controller.goToLocation(url, request.getUrl().getFragment());
                return true;
            }
        });
        webView.setOnTouchListener(this::onTouch);
    }

    @Override
    public ContainerReaderView getReaderState() {
        return this;
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public void attachView(ReaderView host, ContainerReaderController controller) {
        this.host = host;
        this.controller = controller;
        this.bookId = host.getBookType();
        applyStoredTheme();
        controller.setLoadingVisible(true);
        new Thread(this::openBook).start();
    }

    private void openBook() {
        try {
            File file = new BookStore().getDocumentFile(bookId);
            if (file == null || !file.exists()) throw new IOException("No downloaded file for " + bookId);
            main.post(() -> controller.setCurrentPage(10));
            EpubBook opened = EpubBook.open(file, new File(getContext().getCacheDir(), "epub/" + bookId));
            main.post(() -> onBookOpened(opened));
        } catch (IOException | RuntimeException e) {
            main.post(() -> controller.reportBookError(String.valueOf(e.getMessage())));
        }
    }

    private void onBookOpened(EpubBook opened) {
        book = opened;
        host.setTocItems(book.toc);
        controller.setProgressLabel(book.language);
        controller.getScrollListener().enableSpeech();
        annotationSync.fetchAnnotations(bookId);
        int saved = progressRepository.getSavedPage(bookId);
        chapter = Math.min(saved / POSITION_STEPS, book.spine.size() - 1);
        scroll = (saved % POSITION_STEPS) / (double) POSITION_STEPS;
        showChapter();
    }

    private void showChapter() {
        controller.setLoadingVisible(true);
        try {
            File file = book.spine.get(chapter);
            String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            String head = "<style>" + css() + "</style><script>" + SCRIPT + "</script>";
            html = html.matches("(?is).*<head[^>]*>.*") ? html.replaceFirst("(?i)<head([^>]*)>", "<head$1>" + java.util.regex.Matcher.quoteReplacement(head)) : head + html;
            webView.loadDataWithBaseURL("file://" + file.getAbsolutePath(), html, "text/html", "UTF-8", null);
            controller.setChapters(sentences(html));
        } catch (IOException e) {
            controller.showError(e.getMessage());
        }
    }

    private void onPageLoaded() {
        renderHighlights();
        if (pendingTarget != null) {
            scrollToTarget(pendingTarget);
            pendingTarget = null;
        } else {
            controller.onReaderLoaded();
            controller.onLocationRestored();
        }
        controller.handleReaderReadyChange(false);
        reportProgress();
    }

    private String css() {
        ReaderStyle s = style;
        String background = s.getBackgroundColor(), color = s.getTextColor(), font = "inherit", line = "1.5";
        try {
            JSONObject json = new JSONObject(s.toJsonString());
            background = json.getString("backgroundColor");
            color = json.getString("color");
            font = json.getString("font-family");
            line = json.getString("line-height");
        } catch (JSONException ignored) {
        }
        int size = TextSize.values()[s.getFontSizeIndex()].getSizeValue();
        return "html,body{background:" + background + ";color:" + color + ";font-family:" + font + ";line-height:" + line
                + ";font-size:" + size + "%;margin:0;padding:0 " + s.getFontSize() + ";}img{max-width:100%;}"
                + ".highlight-yellow{background:#fff176;}.highlight-blue{background:#90caf9;}.highlight-green{background:#a5d6a7;}"
                + ".vr-tts,.vr-find{background:" + s.getSelectionColor() + ";color:" + background + ";}";
    }

    private static List<SpokenText> sentences(String html) {
        List<SpokenText> texts = new ArrayList<>();
        for (String sentence : Jsoup.parse(html).body().text().split("(?<=[.!?;:])\\s+")) {
            SpokenText text = new SpokenText();
            text.setText(sentence);
            text.setSpeakable(!sentence.trim().isEmpty());
            text.setVisible(text.isSpeakable());
            texts.add(text);
        }
        return texts;
    }

    private boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) gestureDetector.onTouchEvent(event);
        MotionEvent down = controller.getLastMotionEvent();
        if (event.getAction() == MotionEvent.ACTION_UP && down != null && book != null) {
            float dx = event.getX() - down.getX(), dy = event.getY() - down.getY();
            if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > 2 * Math.abs(dy)) {
                goToChapter(chapter + (dx < 0 ? 1 : -1), dx < 0 ? 0 : 1);
                return true;
            }
        }
        return false;
    }

    private void goToChapter(int index, double position) {
        if (book == null || index < 0 || index >= book.spine.size()) return;
        saveState();
        chapter = index;
        scroll = position;
        pendingTarget = SCREEN + position;
        showChapter();
    }

    private void scrollToTarget(String target) {
        if (target.matches(SCREEN + "\\d+")) js("window.scrollTo(0," + target.substring(SCREEN.length()) + "*window.innerHeight)");
        else if (target.startsWith(SCREEN)) js("vrScrollTo(" + Double.parseDouble(target.substring(SCREEN.length())) + ")");
        else if (target.startsWith(FIND)) js("vrMark(" + JSONObject.quote(target.substring(FIND.length())) + ",'vr-find')");
        else if (target.matches("\\d+:\\d+")) js("vrScrollToOffset(" + target.split(":")[0] + ")");
        else if (!target.isEmpty()) js("vrScrollToAnchor(" + JSONObject.quote(target) + ")");
    }

    private void js(String script) {
        webView.evaluateJavascript(script, null);
    }

    private void reportProgress() {
        int count = book.spine.size();
        int percentage = (int) Math.round((chapter + scroll) * 100 / count);
        controller.updateProgress(chapter, count, percentage);
        if (findBookmark() != null) controller.stopSpeech();
        else controller.hideBookmarkMarker();
    }

    private String chapterId() {
        return book.spineIds.get(chapter);
    }

    // A note or bookmark refers to its place as "<chapter id>/<place in the chapter>"
    private List<ProgressEntry> chapterAnnotations() {
        List<ProgressEntry> entries = new ArrayList<>();
        for (ProgressEntry entry : annotationSync.listAnnotations(bookId)) {
            if (entry.getRefId() != null && entry.getRefId().startsWith(chapterId() + "/")) entries.add(entry);
        }
        return entries;
    }

    private static String chapterOf(String refId) {
        return refId == null ? null : refId.split("/")[0];
    }

    private ProgressEntry findBookmark() {
        for (ProgressEntry entry : chapterAnnotations()) {
            if (entry.isBookmark() && (SCREEN + screen).equals(entry.getLocationCfi())) return entry;
        }
        return null;
    }

    private void renderHighlights() {
        js("vrUnwrap('span.vr-hl')");
        for (ProgressEntry entry : chapterAnnotations()) {
            String cfi = entry.getLocationCfi();
            if (!entry.isBookmark() && cfi != null && cfi.matches("\\d+:\\d+")) {
                String[] range = cfi.split(":");
                js("vrWrap(" + JSONObject.quote(entry.getAnnotationId()) + ",'vr-hl " + HighlightColor.parse(entry.getColor()).getValue()
                        + "'," + range[0] + "," + range[1] + ")");
            }
        }
    }

    private double bookPercent() {
        return (chapter + scroll) * 100 / book.spine.size();
    }

    private ProgressEntry createHighlight(HighlightColor color) {
        if (selection == null) return null;
        selection.color = color.getValue();
        selection.idref = chapterId() + "/" + selection.cfi;
        selection.progress = bookPercent();
        String userId = PreferenceStore.getInstance().getUserId();
        ProgressEntry entry = annotationSync.createAnnotation(bookId, userId, gson.toJson(selection), false, false, "");
        entry.setProgress(bookPercent());
        annotationSync.saveAnnotation(entry);
        selection = null;
        previousPage();
        renderHighlights();
        return entry;
    }

    @Override
    public void highlight(String color, HighlightColor highlightColor) {
        if (tappedHighlight != null) {
            tappedHighlight.setColor(highlightColor.getValue());
            tappedHighlight.setTimestamp(System.currentTimeMillis());
            annotationSync.storeAnnotation(tappedHighlight);
            tappedHighlight = null;
            renderHighlights();
        } else {
            createHighlight(highlightColor);
        }
    }

    @Override
    public void showNote(HighlightColor color, String selectedText) {
        pendingNote = tappedHighlight != null ? tappedHighlight : createHighlight(color);
        tappedHighlight = null;
        if (pendingNote != null) {
            controller.getSelectedTextListener().showConfirmDialog(pendingNote.getAnnotationId(), pendingNote.getSelectedText());
        }
    }

    @Override
    public void onNoteSaved(String note) {
        if (pendingNote == null) return;
        pendingNote.setNotes(note);
        pendingNote.setTimestamp(System.currentTimeMillis());
        annotationSync.storeAnnotation(pendingNote);
        pendingNote = null;
    }

    @Override
    public void deleteHighlight() {
        if (tappedHighlight == null) return;
        annotationSync.deleteAnnotation2(tappedHighlight);
        js("vrUnwrap('span[data-id=\"" + tappedHighlight.getAnnotationId() + "\"]')");
        tappedHighlight = null;
    }

    @Override
    public void setAnnotations(List<ProgressEntry> progressEntries) {
        for (ProgressEntry entry : progressEntries) annotationSync.saveAnnotation(entry);
        renderHighlights();
    }

    @Override
    public void showNotes() {
        if (book == null || findBookmark() != null) return;
        AnnotationJson json = new AnnotationJson();
        json.cfi = SCREEN + screen;
        json.idref = chapterId() + "/" + json.cfi;
        json.selectedText = book.titleOf(chapter);
        json.progress = bookPercent();
        ProgressEntry entry = annotationSync.createAnnotation(bookId, PreferenceStore.getInstance().getUserId(), gson.toJson(json), true, false, "");
        entry.setProgress(bookPercent());
        annotationSync.saveAnnotation(entry);
        showBookmark(getContext().getString(R.string.EREADER_BOOKMARK_ADDED));
    }

    @Override
    public void reloadContent() {
        ProgressEntry bookmark = findBookmark();
        if (bookmark == null) return;
        annotationSync.deleteAnnotation2(bookmark);
        showBookmark(getContext().getString(R.string.EREADER_BOOKMARK_REMOVED));
    }

    @Override
    public void removeBookmark() {
        reloadContent();
        controller.hideBookmarkMarker();
    }

    @Override
    public void showBookmark(String message) {
        controller.showPageLabel(message);
    }

    @Override
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public void setSelectedTextListener(Consumer<String> listener) {
        selectedTextListener = listener;
    }

    @Override
    public void startSelectionTracking() {
        trackingSelection = true;
    }

    @Override
    public void startTts() {
        trackingSelection = false;
    }

    @Override
    public void previousPage() {
        selection = null;
        js("window.getSelection().removeAllRanges()");
    }

    @Override
    public void reload() {
        if (book != null) {
            pendingTarget = SCREEN + scroll;
            showChapter();
        }
    }

    @Override
    public void hideMenus() {
        controller.getSelectedTextListener().hideSelectedMenu();
    }

    @Override
    public void closeSearch() {
        js("vrUnwrap('span.vr-find')");
    }

    @Override
    public void stopPlayback() {
        js("vrUnwrap('span.vr-tts')");
    }

    @Override
    public void stopTts() {
        saveState();
    }

    // The page was read aloud to its end: the next chapter follows
    @Override
    public void resumeTts() {
        goToChapter(chapter + 1, 0);
    }

    @Override
    public void resetTts() {
        stopPlayback();
    }

    @Override
    public void setProgress(double progress) {
        if (book == null) return;
        double position = Math.max(0, Math.min(progress, 0.999)) * book.spine.size();
        goToChapter((int) position, position - (int) position);
    }

    @Override
    public void setScrollPosition(double position) {
        js("vrScrollTo(" + position + ")");
    }

    @Override
    public void highlightText(String text, int index) {
        js("vrMark(" + JSONObject.quote(text) + ",'vr-tts')");
    }

    @Override
    public void clearHighlight() {
        stopPlayback();
        saveState();
    }

    @Override
    public void showNavigationBar() {
        controller.getScrollListener().hideSearch();
    }

    @Override
    public void hideNavigationBar() {
        controller.hideAll();
    }

    @Override
    public void onMenusHidden() {
        if (book != null) reportProgress();
    }

    @Override
    public void invalidateLayout() {
        webView.requestLayout();
    }

    @Override
    public void applyStoredTheme() {
        controller.applyReadingTheme(new ReaderStyle(new SettingsRepository().getOrCreateSettings(bookId)));
    }

    @Override
    public void setReadingTheme(ReaderStyle readerStyle) {
        boolean changed = style != null && !style.equals(readerStyle);
        style = readerStyle;
        if (changed) reload();
    }

    @Override
    public void saveState() {
        if (book == null) return;
        int steps = book.spine.size() * POSITION_STEPS;
        progressRepository.saveBookProgress(bookId, chapter * POSITION_STEPS + (int) Math.min(scroll * POSITION_STEPS, POSITION_STEPS - 1), steps);
    }

    @Override
    public void reloadPosition() {
        scrollToTarget(SCREEN + scroll);
    }

    @Override
    public void resume() {
        applyStoredTheme();
    }

    @Override
    public void destroy() {
        saveState();
        webView.destroy();
    }

    @Override
    public void goToTocItem(TocItem tocItem) {
        if (book == null) return;
        int index = book.indexOf(chapterOf(tocItem.getIdref()), tocItem.getHref());
        if (index < 0) return;
        String cfi = tocItem.getCfi();
        saveState();
        chapter = index;
        scroll = 0;
        pendingTarget = cfi != null && (cfi.startsWith(SCREEN) || cfi.startsWith(FIND) || cfi.matches("\\d+:\\d+")) ? cfi : fragmentOf(tocItem.getHref());
        showChapter();
    }

    @Override
    public void navigateTo(String path, String fragment) {
        if (book == null) return;
        int index = book.indexOf(null, path);
        if (index == chapter) scrollToTarget(fragment == null ? "" : fragment);
        else if (index >= 0) {
            saveState();
            chapter = index;
            scroll = 0;
            pendingTarget = fragment == null ? "" : fragment;
            showChapter();
        }
    }

    private static String fragmentOf(String href) {
        return href != null && href.contains("#") ? href.substring(href.indexOf('#') + 1) : "";
    }

    // The fragment counts chapters left after this one
    @Override
    public String getChapterTitle(int index) {
        return book == null ? "" : book.titleOf(book.spine.size() - 1 - index);
    }

    @Override
    public List<TocItem> search(String query) {
        List<TocItem> results = new ArrayList<>();
        if (book == null || query.trim().isEmpty()) return results;
        String needle = query.trim().toLowerCase(Locale.ROOT);
        for (int i = 0; i < book.spine.size(); i++) {
            try {
                String text = Jsoup.parse(book.spine.get(i), "UTF-8").body().text();
                int at = text.toLowerCase(Locale.ROOT).indexOf(needle);
                if (at < 0) continue;
                TocItem item = new TocItem();
                item.setIdref(book.spineIds.get(i));
                item.setHref(book.spineIds.get(i));
                item.setCfi(FIND + query.trim());
                item.setIndex(i);
                item.setTitle(book.titleOf(i) + ": …" + text.substring(Math.max(0, at - 30), Math.min(text.length(), at + needle.length() + 30)) + "…");
                results.add(item);
            } catch (IOException ignored) {
            }
        }
        return results;
    }

    // Calls from the page script (on the web view's thread)
    private class Bridge {
        @JavascriptInterface
        public void onScroll(double fraction, int screenIndex) {
            main.post(() -> {
                scroll = fraction;
                screen = screenIndex;
                reportProgress();
            });
        }

        @JavascriptInterface
        public void onSelection(String text, int start, int end, float left, float right, float top, float viewportHeight) {
            main.post(() -> {
                AnnotationJson json = new AnnotationJson();
                json.cfi = start + ":" + end;
                json.selectedText = text;
                selection = json;
                tappedHighlight = null;
                controller.getSelectedTextListener().showSelectionMenu(new PageRange(left, left, right), top > viewportHeight / 2);
                if (trackingSelection && selectedTextListener != null) selectedTextListener.accept(text);
                if (trackingSelection && AppUtils.hasSingleWord(text)) {
                    new SelectedTextPresenter(controller.getSelectedTextListener()).lookUp(book.language, text);
                }
            });
        }

        @JavascriptInterface
        public void onSelectionCleared() {
            main.post(() -> {
                selection = null;
                controller.getSelectedTextListener().onSelectionCleared();
            });
        }

        @JavascriptInterface
        public void onHighlightTapped(String id, float x, float y) {
            main.post(() -> {
                for (ProgressEntry entry : chapterAnnotations()) {
                    if (entry.getAnnotationId().equals(id)) {
                        tappedHighlight = entry;
                        controller.getSelectedTextListener().showContextMenu(HighlightColor.parse(entry.getColor()),
                                (int) AppUtils.dpToPixels(x), (int) AppUtils.dpToPixels(y));
                    }
                }
            });
        }
    }

    private static final String SCRIPT = "(function(){var R=window.VelvitroReader;"
            + "function tn(){var w=document.createTreeWalker(document.body,NodeFilter.SHOW_TEXT,null,false),n,a=[];while(n=w.nextNode())a.push(n);return a;}"
            + "function off(node,o){var t=tn(),c=0;for(var i=0;i<t.length;i++){if(t[i]===node)return c+o;c+=t[i].length;}return c;}"
            + "function at(s,e){var t=tn(),c=0,r=document.createRange(),a=false;for(var i=0;i<t.length;i++){var l=t[i].length;"
            + "if(!a&&s<=c+l){r.setStart(t[i],s-c);a=true;}if(a&&e<=c+l){r.setEnd(t[i],e-c);return r;}c+=l;}return null;}"
            + "window.vrWrap=function(id,cls,s,e){var r=at(s,e);if(!r)return;tn().filter(function(n){return r.intersectsNode(n);}).forEach(function(n){"
            + "var a=n===r.startContainer?r.startOffset:0,b=n===r.endContainer?r.endOffset:n.length;if(b<=a)return;var m=n.splitText(a);m.splitText(b-a);"
            + "var sp=document.createElement('span');sp.className=cls;sp.setAttribute('data-id',id);m.parentNode.replaceChild(sp,m);sp.appendChild(m);});};"
            + "window.vrUnwrap=function(sel){document.querySelectorAll(sel).forEach(function(sp){var p=sp.parentNode;while(sp.firstChild)p.insertBefore(sp.firstChild,sp);p.removeChild(sp);p.normalize();});};"
            + "window.vrScrollTo=function(f){window.scrollTo(0,f*(document.documentElement.scrollHeight-window.innerHeight));};"
            + "window.vrScrollToOffset=function(s){var r=at(s,s);if(r)r.startContainer.parentNode.scrollIntoView();};"
            + "window.vrScrollToAnchor=function(id){var e=document.getElementById(id);if(e)e.scrollIntoView();};"
            + "window.vrMark=function(text,cls){vrUnwrap('span.'+cls);var all=tn().map(function(n){return n.data;}).join(''),"
            + "re=new RegExp(text.replace(/[.*+?^${}()|[\\]\\\\]/g,'\\\\$&').replace(/\\s+/g,'\\\\s+'),'i'),m=re.exec(all);"
            + "if(m){vrWrap(cls,cls,m.index,m.index+m[0].length);var e=document.querySelector('span.'+cls);if(e)e.scrollIntoView({block:'center'});}};"
            + "document.addEventListener('selectionchange',function(){var s=window.getSelection();if(!s.rangeCount||s.isCollapsed){R.onSelectionCleared();return;}"
            + "var r=s.getRangeAt(0),b=r.getBoundingClientRect();R.onSelection(s.toString(),off(r.startContainer,r.startOffset),off(r.endContainer,r.endOffset),b.left,b.right,b.top,window.innerHeight);});"
            + "document.addEventListener('click',function(e){var h=e.target.closest?e.target.closest('span.vr-hl'):null;"
            + "if(h){e.stopPropagation();R.onHighlightTapped(h.getAttribute('data-id'),e.clientX,e.clientY);}},true);"
            + "window.addEventListener('scroll',function(){var m=document.documentElement.scrollHeight-window.innerHeight;"
            + "R.onScroll(m>0?window.scrollY/m:1,Math.floor(window.scrollY/Math.max(1,window.innerHeight)));});"
            + "})();";

    // An unpacked EPUB: its reading order, table of contents, title and language
    static final class EpubBook {
        final List<File> spine = new ArrayList<>();
        final List<String> spineIds = new ArrayList<>();
        final List<TocItem> toc = new ArrayList<>();
        String title = "";
        String language = "";

        static EpubBook open(File epub, File dir) throws IOException {
            unzip(epub, dir);
            EpubBook book = new EpubBook();
            Document container = xml(new File(dir, "META-INF/container.xml"));
            File opf = new File(dir, ((Element) container.getElementsByTagNameNS("*", "rootfile").item(0)).getAttribute("full-path"));
            Document pkg = xml(opf);
            book.title = text(pkg, "title");
            book.language = text(pkg, "language");
            java.util.Map<String, Element> manifest = new java.util.HashMap<>();
            NodeList items = pkg.getElementsByTagNameNS("*", "item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                manifest.put(item.getAttribute("id"), item);
            }
            NodeList refs = pkg.getElementsByTagNameNS("*", "itemref");
            for (int i = 0; i < refs.getLength(); i++) {
                String id = ((Element) refs.item(i)).getAttribute("idref");
                if (!manifest.containsKey(id)) continue;
                book.spineIds.add(id);
                book.spine.add(new File(opf.getParentFile(), manifest.get(id).getAttribute("href")).getCanonicalFile());
            }
            if (book.spine.isEmpty()) throw new IOException("The book has no pages");
            Element spine = (Element) pkg.getElementsByTagNameNS("*", "spine").item(0);
            Element ncx = manifest.get(spine.getAttribute("toc"));
            if (ncx != null) book.readNcx(new File(opf.getParentFile(), ncx.getAttribute("href")));
            for (Element item : manifest.values()) {
                if (book.toc.isEmpty() && item.getAttribute("properties").contains("nav")) book.readNav(new File(opf.getParentFile(), item.getAttribute("href")));
            }
            return book;
        }

        int indexOf(String idref, String href) {
            if (idref != null && spineIds.contains(idref)) return spineIds.indexOf(idref);
            if (href == null || href.isEmpty()) return -1;
            if (spineIds.contains(href)) return spineIds.indexOf(href);
            String path = href.replaceFirst("^file://", "").replaceFirst("#.*$", "");
            for (int i = 0; i < spine.size(); i++) {
                if (spine.get(i).getPath().equals(path) || spine.get(i).getPath().endsWith("/" + path)) return i;
            }
            return -1;
        }

        String titleOf(int index) {
            String found = title;
            for (TocItem item : toc) {
                if (item.getIndex() == index) return item.getTitle();
                if (item.getIndex() < index) found = item.getTitle();
            }
            return found;
        }

        private void readNcx(File file) throws IOException {
            NodeList points = xml(file).getElementsByTagNameNS("*", "navPoint");
            for (int i = 0; i < points.getLength(); i++) {
                Element point = (Element) points.item(i);
                Element content = (Element) point.getElementsByTagNameNS("*", "content").item(0);
                Element label = (Element) point.getElementsByTagNameNS("*", "text").item(0);
                int level = 0;
                for (org.w3c.dom.Node p = point.getParentNode(); p instanceof Element && "navPoint".equals(p.getLocalName()); p = p.getParentNode()) level++;
                addTocItem(file, content.getAttribute("src"), label == null ? "" : label.getTextContent().trim(), level);
            }
        }

        private void readNav(File file) throws IOException {
            org.jsoup.nodes.Document nav = Jsoup.parse(file, "UTF-8");
            for (org.jsoup.nodes.Element link : nav.select("nav a[href]")) {
                addTocItem(file, link.attr("href"), link.text(), link.parents().select("ol").size() - 1);
            }
        }

        private void addTocItem(File from, String src, String label, int level) throws IOException {
            String path = src.replaceFirst("#.*$", "");
            File target = new File(from.getParentFile(), path).getCanonicalFile();
            TocItem item = new TocItem();
            item.setTitle(label);
            item.setLevel(Math.max(0, level));
            item.setIndex(spine.indexOf(target));
            item.setIdref(item.getIndex() >= 0 ? spineIds.get(item.getIndex()) : "");
            item.setHref(target.getPath() + (src.contains("#") ? src.substring(src.indexOf('#')) : ""));
            item.setCfi("");
            if (item.getIndex() >= 0) toc.add(item);
        }

        private static String text(Document doc, String tag) {
            NodeList nodes = doc.getElementsByTagNameNS("*", tag);
            return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
        }

        private static Document xml(File file) throws IOException {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                return factory.newDocumentBuilder().parse(file);
            } catch (ParserConfigurationException | SAXException e) {
                throw new IOException("Unreadable " + file.getName(), e);
            }
        }

        private static void unzip(File epub, File dir) throws IOException {
            String root = dir.getCanonicalPath() + File.separator;
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(epub))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File out = new File(dir, entry.getName()).getCanonicalFile();
                    if (!out.getPath().startsWith(root)) throw new IOException("Bad entry " + entry.getName());
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
