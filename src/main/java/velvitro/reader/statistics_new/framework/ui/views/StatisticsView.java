/*
 * Lists the calls a statistics screen receives: loading and empty toggles, new data as a list of
 * objects, and which share options to enable.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import java.util.List;

public interface StatisticsView {

    void showLoading();

    void hideLoading();

    void showEmptyView();

    void hideEmptyView();

    void updateData(List<Object> resources);

    void enableShareMenu();

    void disableShareMenu();

    void showAudioShareOption();

    void showEbookShareOption();

    void showScormShareOption();

    void showVideoShareOption();
}
