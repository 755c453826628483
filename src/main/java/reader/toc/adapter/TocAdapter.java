/*
 * List adapter for table-of-contents entries that highlights the entry matching the reader's
 * position. setBook chooses the lookup: a numeric page match when the position has no chapter
 * href, otherwise href matching refined by comparing CFI fragments with the saved position.
 * getView reuses or inflates row views, indents each title by 12 dp per level, and applies either
 * the theme's colors or default color resources.
 */
package reader.toc.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import es.velvitro.edutecarm.R;

import app.core.library.data.model.BookProgress;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.TextUtils;
import reader.toc.model.TocItem;

public class TocAdapter extends BaseAdapter {

    /**
     * The list passed in is kept as given and not copied.
     */
    final List<TocItem> items;
    private BookProgress book;
    private TocItem selectedItem;
    private ReadingTheme theme;

    public TocAdapter(List<TocItem> items_) {
        items = items_;
    }

    // Sums the differences of the bracketed numeric CFI steps; null unless more than one step could be compared
    private Integer compareCfi(String cfi1, String cfi2) {
        String[] parts1 = cfi1.split("/");
        String[] parts2 = cfi2.split("/");

        Integer difference = null;
        int equals = 0;

        for (int i = 0; i < Math.min(parts1.length, parts2.length); i++) {
            try {
                String currentPart1 = TextUtils.substringBetween(parts1[i], "[", "]");
                String currentPart2 = TextUtils.substringBetween(parts2[i], "[", "]");

                // Example: steps "4[2]" against "4[2]" and "6[5]" against "6[3]" sum to 0 + 2 = 2.
                // Steps whose bracketed text does not parse are skipped.
                difference = (difference == null ? 0 : difference) + (Integer.parseInt(currentPart1) - Integer.parseInt(currentPart2));
                equals++;
            } catch (NumberFormatException e) {
                continue;
            }
        }

        return equals > 1 ? difference : null;
    }

    private boolean isSelected(int position) {
        // indexOf compares with equals, which the shown TocItem does not override, so only the
        // same object counts. A null selectedItem matches no row.
        if ((position == items.indexOf(selectedItem))) {
            return true;
        } else {
            return false;
        }
    }

    // Items hold their page number in the cfi; picks the last item starting at or before the page
    private TocItem findItemByPage(String page) {
        try
        {
            int pageNumber = Integer.parseInt(page);

            for(int i=0; i < items.size(); i++)
            {
                // Example: with cfis 0, 10 and 40, page 25 reaches 40 at index 2 and returns the
                // item at index 1 (cfi 10). This assumes the cfis are ascending.
                int currectPage = Integer.parseInt(items.get(i).getCfi());

                if(currectPage == pageNumber)
                    return items.get(i);
                else if(currectPage > pageNumber)
                    return items.get(i == 0 ? i : i-1);
            }

            // A page past every cfi selects the last item, and an empty list yields a blank item.
            return items.isEmpty() ? new TocItem() : items.get(items.size()-1);
        }
        catch(NumberFormatException e)
        {
            // A non-numeric page or cfi gives null, so no row is highlighted.
            return null;
        }
    }

    private TocItem findItemByHref(String href) {
        TocItem lastItemBySimpleHref = null;

        for(TocItem tocItem : items)
        {

            String tocItemHref = normalizeHref(tocItem.getHref());

            // Remembers the last item whose href or idref equals the target, ignoring case.
            if(tocItem.getHref().equalsIgnoreCase(href) || tocItem.getIdref().equalsIgnoreCase(href))
                lastItemBySimpleHref = tocItem;

            // That match is returned as soon as an item without fragment hrefs is reached.
            if(lastItemBySimpleHref != null && tocItem.getHrefs().isEmpty())
                return lastItemBySimpleHref;

            // Items with fragments whose normalized href starts with the target are refined by
            // comparing each fragment's CFI with the saved position.
            if(tocItemHref.startsWith(href) && !tocItem.getHrefs().isEmpty())
            {
                Integer lastFragCfiDifference = null;
                String lastFragId = null;
                String lastFragHref = null;

                for(TocItem.TocHref fragHref : tocItem.getHrefs())
                {
                    // book is always set here, because only setBook calls this method and it
                    // assigns book first.
                    Integer fragCfiDifferece = compareCfi(book.getPosition(), fragHref.getContentCfi());

                    if(fragCfiDifferece == null)
                        continue;
                    else if(fragCfiDifferece == 0)
                        return tocItem;

                    // Keeps the fragment closest to the position; the <= means that on ties the
                    // later fragment wins.
                    if(lastFragCfiDifference == null || Math.abs(fragCfiDifferece) <= Math.abs(lastFragCfiDifference))
                    {
                        lastFragId = fragHref.getId();
                        lastFragHref = fragHref.getHref();
                        lastFragCfiDifference = fragCfiDifferece;
                    }
                }

                // When the closest fragment has an href but no id, the first item whose normalized
                // href is a prefix of that fragment's anchor is chosen. If none is found, the
                // search moves on to the next item.
                if((lastFragId == null || lastFragId.isEmpty()) && (lastFragHref != null && !lastFragHref.isEmpty()))
                {
                    lastFragHref = lastFragHref.substring(lastFragHref.indexOf("#") + 1);

                    for(TocItem itemInFrag : items)
                    {
                        String itemInFragHref = normalizeHref(itemInFrag.getHref());

                        if(lastFragHref.startsWith(itemInFragHref))
                            return itemInFrag;
                    }

                    continue;
                }
                else if(lastFragId == null || lastFragId.isEmpty())
                    return tocItem;

                // Otherwise the item is chosen only when its own anchor equals the closest
                // fragment's id.
                String tocItemFragId = tocItem.getHref().substring(tocItem.getHref().indexOf("#") + 1);

                if(tocItemFragId.equalsIgnoreCase(lastFragId))
                    return tocItem;
            }
        }

        // Falls back to the last exact href or idref match, or null.
        return lastItemBySimpleHref;
    }

    // Drops the leading folder and the fragment of an href
    private String normalizeHref(String href) {
        // Example: "Text/ch1.xhtml#sec2" becomes "ch1.xhtml"; only the text up to the first slash
        // is dropped.
        String normalizedHref = href.contains("/") ? href.substring(href.indexOf("/") + 1) : href;

        normalizedHref = normalizedHref.contains("#") ? normalizedHref.substring(0, normalizedHref.indexOf("#")) : normalizedHref;

        return normalizedHref;
    }

    @Override
    public TocItem getItem(int position) {
        // Positions at or past the end give null.
        return items.size() > position ? items.get(position) : null;
    }

    public void setBook(BookProgress book_) {
        book = book_;

        // An empty chapter href means the position holds a page number, as PDF entries keep their
        // page in the cfi.
        if(book.getChapterHref().isEmpty())
            selectedItem = findItemByPage(book.getPosition());
        else
            selectedItem = findItemByHref(book.getChapterHref());

        notifyDataSetChanged();
    }

    public void setTheme(ReadingTheme theme) {
        this.theme = theme;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = App.getCurrentActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.layout_navigation_content_item, null);
        }

        boolean currentSelectedItem = isSelected(i);

        AppCompatTextView itemTitle = view.findViewById(R.id.cellTextView);
        itemTitle.setText(getItem(i).getTitle());

        ConstraintLayout mainLayout = view.findViewById(R.id.lyMain);
        View itemBackground = view.findViewById(R.id.viewSelected);
        if (theme != null) {
            mainLayout.setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
        }

        ConstraintLayout.LayoutParams itemTitleMargins = (ConstraintLayout.LayoutParams) itemTitle.getLayoutParams();
        // Example: level 2 indents the title by 24 dp.
        itemTitleMargins.setMargins(AppUtils.dpToPixelsRounded(12) * getItem(i).getLevel(), 0, 0, 0);

        itemTitle.setLayoutParams(itemTitleMargins);

        if (theme != null) {
            // With a theme, selection is shown by toggling an overlay view, and every row's title
            // uses the selected-text color.
            itemBackground.setBackgroundColor(Color.parseColor(theme.getBackgroundItemSelectedColor()));
            itemBackground.setVisibility(currentSelectedItem ? View.VISIBLE : View.GONE);
            itemTitle.setTextColor(Color.parseColor(theme.getTextItemSelectedColor()));
        } else {
            // Without a theme, selection is shown by the whole row's background resource.
            mainLayout.setBackgroundResource(currentSelectedItem ? R.color.app_color : R.color.color_02);
            itemTitle.setTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.text_color_base));
        }

        return view;
    }
}
