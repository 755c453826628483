/*
 * Declares the calls a presenter can make on the library screen: progress and error messages,
 * confirmation prompts, list-change notifications, and navigation to readers, players and web
 * pages. LibraryFragment implements it.
 */
package velvitro.reader.library.view;

import app.databinding.library.domain.book.BookRecord;

import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.library.presenter.adapter.model.LibraryItemHolder;

public interface LibraryView {

	void showLoading();

	void showReturningLoan();

	void showDeletingLoan();

	void showNotEnoughSpace();

	void showRenewalSuccess();

	void showDownloading();

	void showFreeDownloadNotCompatible();

	void showDownloadFailed();

	void onRefreshFinished();

	void showDownloadCompleted();

	void showError(String message);

	void showRecordDialog(String author, String category);

	void setEmptyState(boolean isEmpty);

	void showNoInternetDialog();

	void stopLoading();

	void showSortDialog(int optionSelected);

    void confirmReturnLoan(ConfirmAction confirmAction);

	void confirmDownloadWithData(ConfirmAction confirmAction);

	void showNoInternetStreaming();

	void showStreamingUnavailable();

    void confirmStreaming(ConfirmAction confirmAction);

	void confirmDeleteLoan(String name, ConfirmAction confirmAction);

    void showIncompatibleTitleError();

    /**
     * Positions are adapter positions, and the fragment forwards each one as a single-item
     * RecyclerView notification.
     */
    void onItemChanged(int positionChanged);

    void onItemRemoved(int positionRemoved);

    void onItemInserted(int positionInsert);

	void refreshList();

	void openWebScreen(String uri);

	void openNubePlayer(BookRecord recordResponse);

	void openMediaPlayer(BookRecord bookRecord, boolean isStreaming);

	void openBook(String uri);

    void onLoanOpened(BookRecord bookRecord, String downloadStatistics, boolean isStreaming);

    void confirmDownload(ConfirmAction confirmAction, long resourceSize);

    void showRecord(BookRecord recordResponse);

    /**
     * Handed to the confirm methods. The fragment calls onConfirm only from the accept button, and
     * cancelling never calls it.
     */
    interface ConfirmAction{
        void onConfirm();
    }

    /**
     * Returns null when no laid-out item shows the given record.
     */
    LibraryItemHolder findItemView(BookRecord bookRecord);

    void showItemOptions(BookRecord bookRecord);

    void showDownloadInProgressError();

	void showOpenResourceError(String titleId);

	void attachAudiobook(ResourcesResponse resourcesResponse);
}
