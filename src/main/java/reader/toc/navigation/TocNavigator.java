/*
 * Builds the table-of-contents adapter from the reader presenter's items and opens the item at a
 * given position, creating the adapter first if no adapter exists yet.
 */
package reader.toc.navigation;

import velvitro.reader.reader.base.view.ReaderView;
import reader.toc.adapter.TocAdapter;
import reader.toc.model.TocItem;

public class TocNavigator {
    private final ReaderView view;
    private TocAdapter adapter;

    public TocNavigator(ReaderView readerView) {
        view = readerView;
    }

    public TocAdapter createAdapter()
    {
        adapter = new TocAdapter(view.getPresenter().getTocItems());

        return adapter;
    }

    public void navigateTo(int position)
    {
        if(adapter == null)
            adapter = createAdapter();

        TocItem item = adapter.getItem(position);
        view.openTocItem(item);
    }
}
