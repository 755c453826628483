/*
 * Fills the LibraryFragment fields that ButterKnife.bind sets: four views looked up in the
 * inflated layout and thirteen strings read from resources. The constructor assigns the fields
 * directly, so they must stay non-private in LibraryFragment, which shares this package.
 */
package velvitro.reader.library.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class LibraryFragment_ViewBinding implements Unbinder {

	public LibraryFragment_ViewBinding(LibraryFragment target, View source) {

		// Required lookups throw an exception that names the field when the id is missing from the
		// layout or the view has another type.
		target.mLibraryRecyclerView = Utils.findRequiredViewAsType(source, R.id.library_list, "field 'mLibraryRecyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.librarySwipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.libraryEmpty = Utils.findRequiredView(source, R.id.library_empty, "field 'libraryEmpty'");
		target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");

		// Strings come from the bound view's context, so they follow that context's locale and
		// configuration.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.mTitle = res.getString(R.string.BOOKSHELVES);
		target.strTitleDownloadBook = res.getString(R.string.ERROR_ALERT_TITLE);
		target.strDownloadBook = res.getString(R.string.BOOKSHELF_CONFIRM_DOWNLOAD);
		target.strReturnLoanLabel = res.getString(R.string.STRING_MENU_SPINNER_RETURN_LOAN_LABEL);
		target.strDeletingLoanLabel = res.getString(R.string.STRING_MENU_SPINNER_DELETING_LOAN_LABEL);
		target.strInformationPopUpLabel = res.getString(R.string.MENU_POPUP_INFORMATION_LABEL);
		target.strDeletePopUpLabel = res.getString(R.string.STRING_MENU_POPUP_DELETE_LABEL);
		target.strReturnLoanPopUpLabel = res.getString(R.string.STRING_MENU_POPUP_RETURN_LOAN_LABEL);
		target.strLoadingPopUpLabel = res.getString(R.string.STRING_POPUP_MESSAGE_LOADING);
		target.msgDownloadCompleted = res.getString(R.string.BOOKSHELF_SUCCESSFUL_DOWNLOAD);
		target.msgDownloading = res.getString(R.string.BOOKSHELF_DOWNLOADING);
		target.msgFileError = res.getString(R.string.BOOKSHELF_DAMAGED_FILE);
		target.msgDownloadError = res.getString(R.string.BOOKSHELF_FAILED_DOWNLOAD);
	}

	@Override
	public void unbind() {
	}
}
