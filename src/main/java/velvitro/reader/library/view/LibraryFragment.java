/*
 * Shows the user's loaned books in a RecyclerView with pull-to-refresh, an empty-state view, a
 * sort menu and per-item option popups, and turns presenter callbacks into UI. The constructor
 * builds a LibraryPresenter, which also supplies the list adapter. User actions such as refresh,
 * sort, option picks and confirmations go to the presenter, and the presenter answers through the
 * LibraryView methods. Those methods post list changes to the UI thread. Navigation to the web
 * view, to books and to audiobooks goes through the host activity, which must implement MainView.
 */
package velvitro.reader.library.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import app.databinding.library.domain.book.BookRecord;
import core.app.library.presenter.LibraryPresenter;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.library.presenter.adapter.model.LibraryViewHolder;
import velvitro.reader.library.presenter.adapter.model.LibraryItemHolder;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.media.view.intent.MediaPlayerIntent;
import velvitro.reader.nubePlayer.view.intent.NubePlayerIntent;
import velvitro.reader.reader.base.view.intent.ReaderIntent;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.record.view.intent.RecordIntent;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.recycler.CarouselLayoutManager;
import velvitro.reader.utils.network.ConnectivityUtils;
import velvitro.reader.utils.widgets.IconListAdapter;
import velvitro.reader.utils.widgets.LoadingWidget;
import velvitro.reader.utils.AppUtils;

public class LibraryFragment extends MainContainerFragment implements LibraryView {

	/**
	 * Shared instance handed out by getInstance; it outlives any one view, so the presenter
	 * created with it is reused each time the same fragment is shown again.
	 */
	private static LibraryFragment instance;

	@BindView(R.id.library_list)
	RecyclerView mLibraryRecyclerView;
	@BindView(R.id.librarySwipeRefresh)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.library_empty)
	View libraryEmpty;

	@BindView(R.id.loading_view)
	View loadingView;

	@BindString(R.string.BOOKSHELVES)
	String mTitle;
	@BindString(R.string.ERROR_ALERT_TITLE)
	String strTitleDownloadBook;
	@BindString(R.string.BOOKSHELF_CONFIRM_DOWNLOAD)
	String strDownloadBook;
	@BindString(R.string.STRING_MENU_SPINNER_RETURN_LOAN_LABEL)
	String strReturnLoanLabel;
	@BindString(R.string.STRING_MENU_SPINNER_DELETING_LOAN_LABEL)
	String strDeletingLoanLabel;

	@BindString(R.string.MENU_POPUP_INFORMATION_LABEL)
	String strInformationPopUpLabel;
	@BindString(R.string.STRING_MENU_POPUP_DELETE_LABEL)
	String strDeletePopUpLabel;
	@BindString(R.string.STRING_MENU_POPUP_RETURN_LOAN_LABEL)
	String strReturnLoanPopUpLabel;
	@BindString(R.string.STRING_POPUP_MESSAGE_LOADING)
	String strLoadingPopUpLabel;

	@BindString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD)
	String msgDownloadCompleted;
	@BindString(R.string.BOOKSHELF_DOWNLOADING)
	String msgDownloading;
	@BindString(R.string.BOOKSHELF_DAMAGED_FILE)
	String msgFileError;
	@BindString(R.string.BOOKSHELF_FAILED_DOWNLOAD)
	String msgDownloadError;

	private View rootView;

	private LibraryPresenter presenter;

	private MainView navigator;
	String[] sortOptions;

	public static LibraryFragment getDefaultInstance() {
		return getInstance(false);
	}

	/**
	 * Creates a fragment when none is stored or when wantNewView is true. For example,
	 * getInstance(true) always replaces the stored fragment, and a later getDefaultInstance()
	 * returns that replacement.
	 */
	public static LibraryFragment getInstance(boolean wantNewView) {
		if (LibraryFragment.instance == null || wantNewView) {
			LibraryFragment.instance = new LibraryFragment();
		}
		return LibraryFragment.instance;
	}

	public LibraryFragment() {
		// The presenter exists before onCreateView binds any view, which is why the list-update
		// methods below check for a missing RecyclerView or adapter.
		presenter = new LibraryPresenter(this);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_library_layout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binding must come before any @BindView or @BindString field is read below; it fills them
		// from rootView and its resources.
		ButterKnife.bind(this, rootView);

		applyTitleWithFlag(mTitle, false);
		setHasOptionsMenu(true);

		mLibraryRecyclerView.setLayoutManager(new CarouselLayoutManager(activity));
		// The adapter is owned by the presenter, so the presenter changes its data and this
		// fragment only sends the change notifications.
		mLibraryRecyclerView.setAdapter(presenter.getAdapter());
		mLibraryRecyclerView.setItemAnimator(new DefaultItemAnimator());

		DividerItemDecoration divider = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
		divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.line_divider));
		mLibraryRecyclerView.addItemDecoration(divider);

		mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_color));
		mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(activity, R.color.transparent));
		mSwipeRefreshLayout.setOnRefreshListener(this::startRefresh);

		// The order here sets the index passed to presenter.sortBy: 0 is title, 1 is author and 2
		// is reading. The selectId given to showSortDialog uses the same indices.
		sortOptions = new String[] {
				getString(R.string.STRING_TITLE_ORDER),
				getString(R.string.STRING_AUTHOR),
				getString(R.string.STRING_READING) };

		TextView emptyText = libraryEmpty.findViewById(R.id.text_empty_message);
		emptyText.setText(R.string.BOOKSHELF_EMPTY);

		AnalyticsTracker.getInstance().logEvent("dashboard_menu_checkouts");

		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement MainView, otherwise this cast throws ClassCastException
		// when the fragment attaches.
		this.navigator = (MainView) context;
	}

	@Override
	public void onHiddenChanged(boolean isVisible) {
		// Android passes true when the fragment is being hidden, so the refresh runs only when it
		// is shown again. The presenter hears about the visibility change in both cases.
		super.onHiddenChanged(isVisible);
		if (presenter != null) {
			presenter.onVisibilityChanged();
			if (!isVisible) {
				presenter.refresh();
			}
		}
	}

	public void showFreeDownloadNotCompatible() {
		showSingleButtonDialog(-1, R.string.FREE_DOWNLOAD_NOT_COMPATIBLE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss());
	}

	public void showDownloading() {
		Snackbar.make(rootView, msgDownloading, Snackbar.LENGTH_SHORT).show();
	}

	public void showDownloadFailed() {
		stopLoading();
		Snackbar snackbar;
		snackbar = Snackbar.make(rootView, msgDownloadError, Snackbar.LENGTH_LONG);
		snackbar.getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_101));
		snackbar.show();
	}

	public void showDownloadCompleted() {
		Snackbar.make(rootView, msgDownloadCompleted, Snackbar.LENGTH_SHORT).show();
	}

	public void showLoading() {
		showMessageDialog("", strLoadingPopUpLabel);
	}

	@Override
	public void showNoInternetDialog() {
		super.showNoInternetDialog();
	}

	@Override
	public void onRefreshFinished() {
		// Skipped once the fragment has no activity, so a late refresh result does not touch a
		// detached view.
		if (activity != null) {
			runOnUi(this::hideRefreshIndicator);
		}
	}

	public void onLoanOpened(BookRecord bookRecord, String startDate, boolean isToDownload) {
		stopLoading();
		// If the record, its resource or its details is missing, the reader is not started. The
		// error logs the title id, or an empty string when the record itself is null.
		if (bookRecord == null ||
			bookRecord.getResource() == null ||
			bookRecord.getDetails() == null) {
			showOpenResourceError(bookRecord == null ? "" : bookRecord.getTitleId());
		}else{
			openReader(bookRecord, startDate);
		}
	}

	public void openLoan(String recordId) {
		presenter.openLoan(recordId);
	}

	public void openReader(BookRecord bookRecord, String startDate) {
		stopLoading();
		new ReaderIntent(activity, bookRecord, startDate).startReader();
	}

	public void stopLoading() {
		super.stopLoading();
	}

	public void syncLoans(){
		if (presenter != null) {
			presenter.synchronizeLoans();
		}
	}

	public void refreshList() {
		// Returns quietly before the view is created or an adapter is set. Otherwise the
		// notification is posted through runOnUi, because RecyclerView adapter notifications must
		// run on the main thread.
		if(mLibraryRecyclerView == null || mLibraryRecyclerView.getAdapter() == null){
			return;
		}
		runOnUi(this::notifyAdapterChanged);
	}

	public void onItemInserted(int positionInsert) {
		// Same guard as refreshList; positionInsert is an adapter position and is notified as one
		// inserted item.
		if(mLibraryRecyclerView == null || mLibraryRecyclerView.getAdapter() == null){
			return;
		}
		runOnUi(()->insertAdapterItem(positionInsert));
	}

	public void onItemChanged(int positionChanged) {
		// Same guard as refreshList; the item at positionChanged is rebound with its current data.
		if(mLibraryRecyclerView == null || mLibraryRecyclerView.getAdapter() == null){
			return;
		}
		runOnUi(()->changeAdapterItem(positionChanged));
	}

	public void onItemRemoved(int positionRemoved) {
		// Same guard as refreshList; positionRemoved is notified as one removed item.
		if(mLibraryRecyclerView == null || mLibraryRecyclerView.getAdapter() == null){
			return;
		}
		runOnUi(()->removeAdapterItem(positionRemoved));
	}

	/**
	 * Only laid-out items can match, since findViewHolderForAdapterPosition returns null for
	 * positions with no bound view. Each record is read from the item view's tag and compared by
	 * id, ignoring case. Returns null when nothing matches.
	 */
	public LibraryItemHolder findItemView(BookRecord bookRecord) {
		if (mLibraryRecyclerView != null && mLibraryRecyclerView.getAdapter() != null) {
			for (int i = 0; i < mLibraryRecyclerView.getAdapter().getItemCount(); i++) {
				LibraryViewHolder libraryItemViewHolder = (LibraryViewHolder) mLibraryRecyclerView.findViewHolderForAdapterPosition(i);
				if (libraryItemViewHolder != null) {
					BookRecord currentBookRecord = (BookRecord) libraryItemViewHolder.itemView.getTag();
					if (currentBookRecord != null && currentBookRecord.getId().equalsIgnoreCase(bookRecord.getId())) {
						return (LibraryItemHolder) mLibraryRecyclerView.findViewHolderForAdapterPosition(i);
					}
				}
			}
		}
		return null;
	}

	public boolean isListEmpty() {
		// Counts child views attached to the RecyclerView, not adapter items, and returns false
		// when the view has not been bound.
		return mLibraryRecyclerView != null && mLibraryRecyclerView.getChildCount() == 0;
	}

	public LibraryPresenter getPresenter() {
		return presenter;
	}

	private void notifyAdapterChanged() {
		mLibraryRecyclerView.getAdapter().notifyDataSetChanged();
	}

	private void insertAdapterItem(int positionInsert) {
		mLibraryRecyclerView.getAdapter().notifyItemInserted(positionInsert);
	}

	private void changeAdapterItem(int positionChange) {
		mLibraryRecyclerView.getAdapter().notifyItemChanged(positionChange);
	}

	private void removeAdapterItem(int positionRemove) {
		mLibraryRecyclerView.getAdapter().notifyItemRemoved(positionRemove);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops items already in the menu, so the library items are not added next
		// to them.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.library_menu_items, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.sort_item) {
			// Sorting is refused while the presenter reports a download in progress, and the tap
			// counts as handled either way.
			if(presenter != null && presenter.isDownloadInProgress()){
				showOrderingBlockedError();
			}else {
				presenter.openSortOptions();
			}
			return true;
		}
		return false;
	}

	private void startRefresh() {
		// The spinner is switched off only by hideRefreshIndicator, which onRefreshFinished posts
		// to the UI thread.
		mSwipeRefreshLayout.setRefreshing(true);
		presenter.refresh();
	}

	private void hideRefreshIndicator()
	{
		mSwipeRefreshLayout.setRefreshing(false);
	}

	public void setEmptyState(final boolean isEmpty) {
		runOnUi(() -> updateEmptyView(isEmpty));
	}

	/**
	 * Shows either the list or the empty message, never both, and always hides the loading view.
	 * For example, with isEmpty true the list is GONE and libraryEmpty is VISIBLE.
	 */
	private void updateEmptyView(boolean isEmpty) {
		mLibraryRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		libraryEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	private void showOrderingBlockedError() {
		Snackbar.make(rootView, R.string.ERROR_NO_ORDERING_WHITH_DONWLOAD_IN_PROGRESS, Snackbar.LENGTH_LONG).show();
	}

	public void showDownloadInProgressError() {
		Snackbar.make(rootView, R.string.BOOKSHELF_ERROR_DOWNLOAD_IN_PROGRESS, Snackbar.LENGTH_LONG).show();
	}

	public void onDownloadCancelled(String titleId) {
		presenter.cancelDownload(titleId);
	}

	@Override
	public void showRecord(BookRecord bookRecord) {
		// Author and category come from the resource metadata, so the record must carry a resource
		// with metadata.
		new RecordIntent(activity, bookRecord.getResource().getMetadata().getAuthor(),
				bookRecord.getResource().getMetadata().getCategory()).startRecord();
	}

	@Override
	public void openWebScreen(String url) {
		navigator.openWebView(url, NavigationOrigin.USER_SCREENS);
	}

	@Override
	public void openNubePlayer(BookRecord bookRecord) {
		new NubePlayerIntent(
				activity,
                bookRecord.getNubeResourceId(),
                bookRecord.getNubeFormat()).startNubePlayer();
	}

	@Override
	public void openMediaPlayer(BookRecord bookRecord, boolean isSampleBook) {
		// Nothing starts for a null record or an empty title id. The player receives the negation
		// of isSampleBook, so for a sample book it is passed false.
		if (bookRecord != null && !bookRecord.getTitleId().isEmpty()) {
			new MediaPlayerIntent(activity,
					bookRecord.getTitleId(),
					!isSampleBook,
					presenter.getMediaData(bookRecord)).startMediaPlayer();
		}
	}

	public void showOpenResourceError(String titleId){
		CrashReporter.logError(titleId, "NULL");
		showErrorMessage(getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE));
	}

	@Override
	public void showIncompatibleTitleError() {
		showErrorMessage(getString(R.string.ERROR_TITLE_NOT_COMPATIBLE_WITH_DEVICE));
	}

	public void showNoInternetStreaming() {
		showErrorMessage(getString(R.string.ERROR_NO_INTERNET_NO_STREAMING));
	}

	public void showStreamingUnavailable() {
		// The message depends on connectivity at call time: the streaming-not-available text when
		// connected, otherwise the same no-internet text as showNoInternetStreaming.
		showErrorMessage(getString(ConnectivityUtils.isConnected()
				? R.string.STRING_ERROR_MESSAGE_DIALOG_STREAMING_NOT_AVAILABLE
				: R.string.ERROR_NO_INTERNET_NO_STREAMING));
	}

	@Override
	public void openBook(String uri) {
		navigator.openBook(uri);
	}

	@Override
	public void attachAudiobook(ResourcesResponse response){
		if(response != null && navigator != null){
			navigator.attachAudiobook(response);
		}
	}

	@Override
	public void showError(String exceptionMessage) {
		showErrorMessage(exceptionMessage);
	}

	@Override
	public void showSortDialog(int selectId) {
		AnalyticsTracker.getInstance().logEvent(AnalyticsTracker.SORT_BY_KEY);

		LoadingWidget builder = new LoadingWidget(activity);
		builder.setTitle(App.getStringRes(R.string.SORT_ITEM));
		// selectId pre-checks that option index; picking an entry sorts by its index and then
		// closes the dialog.
		builder.setSingleChoiceItems(sortOptions, selectId, (dialog, which) -> onSortSelected(dialog, which));
		builder.create().show();
	}

	@Override
	public void confirmDownloadWithData(ConfirmAction confirmAction) {
		// confirmAction runs only on accept; both buttons dismiss the dialog.
		showTwoButtonDialog(R.string.ERROR_ALERT_TITLE, R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> {
			confirmAction.onConfirm();
			dialog.dismiss();
		}, R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
	}

	@Override
	public void confirmStreaming(ConfirmAction confirmAction) {
		showTwoButtonDialog(R.string.ERROR_ALERT_TITLE, R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE, R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> {
			confirmAction.onConfirm();
			dialog.dismiss();
		}, R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
	}

	@Override
	public void confirmDownload(ConfirmAction confirmAction, long resourceSize) {
		// strDownloadBook is a format string that receives resourceSize as formatted by
		// AppUtils.formatFileSize.
		showTitledDialog(strTitleDownloadBook,
				String.format(strDownloadBook, AppUtils.formatFileSize(resourceSize)),
				R.string.REUSABLE_KEY_ACCEPT,
				(dialog, which) -> {
					confirmAction.onConfirm();
					dialog.dismiss();
				},
				R.string.REUSABLE_KEY_CANCEL,
				(dialog, which) -> dialog.dismiss());
	}

	@Override
	public void confirmReturnLoan(ConfirmAction confirmAction) {
		showTwoButtonDialog(-1, R.string.BOOKSHELF_RETURN_LOAN, R.string.CONFIRM_RETURN_LOAN, (dialog, which) -> confirmAction.onConfirm(), R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
	}

	@Override
	public void confirmDeleteLoan(String name, ConfirmAction confirmAction) {
		showTitledDialog(getString(R.string.STRING_DELETE_ITEM),
				String.format(getString(R.string.STRING_DELETE_TITLE_ITEM), name),
				R.string.CONFIRM_DELETE_LOAN, (dialog, which) -> confirmAction.onConfirm(),
				R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());
	}

	@Override
	public void showRecordDialog(String authorText, String categoryText) {
		stopLoading();
		new RecordIntent(activity, authorText, categoryText).startRecord();
	}

	public void showItemOptions(BookRecord bookRecord) {
		// Labels and icons are parallel lists, so each added label must be followed by its icon
		// for IconListAdapter to pair them by index. Information is always first; delete and
		// return are added only when the presenter allows them.
		List<String> optionsList = new ArrayList<>();
		optionsList.add(strInformationPopUpLabel);
		List<Integer> iconList = new ArrayList<>();
		iconList.add(R.drawable.i_info_24);

		if (presenter.canDelete(bookRecord)) {
			optionsList.add(strDeletePopUpLabel);
			iconList.add(R.drawable.i_delete_24);
		}
		if (presenter.canReturn(bookRecord)) {
			optionsList.add(strReturnLoanPopUpLabel);
			iconList.add(R.drawable.i_loan_24);
		}

		ListAdapter optionAdapter = new IconListAdapter(getContext(), optionsList, iconList);

		LoadingWidget builder = new LoadingWidget(activity);
		builder.setTitle("");
		builder.setAdapter(optionAdapter, (dialog, which) -> onItemOptionSelected(optionAdapter, bookRecord, dialog, which));
		builder.show();
	}

	private void onItemOptionSelected(ListAdapter optionAdapter, BookRecord bookRecord, DialogInterface dialog, int which) {
		// Options are matched by label text rather than index, because the list changes per
		// record. For example, with delete refused and return allowed, index 1 is the return
		// option. The comparison ignores case.
		if (optionAdapter.getItem(which).toString().equalsIgnoreCase(strInformationPopUpLabel)) {
			presenter.showRecordInfo(bookRecord.getRecordId());
		} else if (optionAdapter.getItem(which).toString().equalsIgnoreCase(strDeletePopUpLabel)) {
			presenter.deleteLoan(bookRecord);
		} else if (optionAdapter.getItem(which).toString().equalsIgnoreCase(strReturnLoanPopUpLabel)) {
			presenter.returnLoan(bookRecord);
		}
	}

	private void onSortSelected(DialogInterface dialog, int which) {
		// The chosen index follows the order of sortOptions.
		presenter.sortBy(which);
		dialog.dismiss();
	}

	public void showDeletingLoan() {
		showMessageDialog("", strDeletingLoanLabel);
	}


	public void showReturningLoan() {
		showMessageDialog("", strReturnLoanLabel);
	}

	@Override
	public void showNotEnoughSpace(){
		showToastResource(R.string.BOOKSHELF_NOT_ENOUGH_SPACE);
	}

	public void showDamagedFileError(String recordId) {
		// The presenter handles the damaged record before the loading state ends and the message
		// appears. The snackbar background matches the one in showDownloadFailed.
		presenter.handleDamagedFile(recordId);
		stopLoading();
		Snackbar snackbar = Snackbar.make(rootView, msgFileError, Snackbar.LENGTH_LONG);
		snackbar.getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_101));
		snackbar.show();
	}

	public void showRenewalSuccess() {
		// Anchored to the activity's content view rather than rootView, and skipped when the
		// fragment has no activity.
		if (getActivity() != null) {
			Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.RENEWAL_SUCCESSFUL, Snackbar.LENGTH_LONG).show();
		}
	}
}
