/*
 * Hosts the suggest-purchase search screen: a search fragment from the layout and, on tablets, an
 * end-side drawer that holds a filter fragment. The activity answers the MainView calls that the
 * search and filter fragments make. Many of these forward to the search fragment, open another
 * activity by Intent, or finish this screen, and a large group have empty bodies. Back presses,
 * voice-search results and menu taps go first to the drawer or the search fragment, which can
 * consume them before the default handling runs. onCreate sets both the drawer and the search
 * fragment, so it must run before any of this.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import app.base.ui.BaseActivity;
import app.core.record.domain.model.RecordItem;
import es.velvitro.edutecarm.R;
import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.findaway.view.FindawayActivity;
import velvitro.reader.findaway.view.navigation.FindawayNavigator;
import velvitro.reader.logIn.model.network.response.LoginAccount;
import velvitro.reader.logIn.model.network.response.LoginLibrary;
import velvitro.reader.main.view.MainView;
import velvitro.reader.picture.model.network.response.PatronTutor;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.record.view.ExternalLinkActivity;
import velvitro.reader.utils.AppRater;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.network.ConnectivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This Activity show the search
 */
public class AddSuggestPurchaseActivity extends BaseActivity implements MainView {

    /**
     * Filled from resources by the binding during ButterKnife.bind in onCreate, and used as the
     * action bar title while the filter drawer is showing.
     */
    @BindString(R.string.STRING_SEARCH_FILTERS_TITLE)
    String mFilterTitle;

    /**
     * Assigned only in onCreate on tablets and null otherwise; onOptionsItemSelected checks for
     * null before use, while toggleFilterDrawer, showFilterFragment and isLoggedIn read it
     * directly.
     */
    private DrawerLayout drawerLayout;

    /**
     * Taken from the layout at the end of onCreate; most forwarding methods below call it without
     * a null check, so they rely on that lookup having found the fragment.
     */
    private AddSuggestPurchaseViewFragment searchFragment;

    /**
     * Puts the filter fragment into the drawer container the first time, while it is not yet
     * added, and then flips the end drawer between open and closed. Calling it twice with the same
     * fragment opens the drawer and then closes it, without replacing the fragment again.
     */
    public void toggleFilterDrawer(AddSuggestPurchaseFilterViewFragment fragment) {
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.filterContainer, fragment);
            // commit() is asynchronous, so the fragment is attached on a later pass of the main
            // loop while the drawer starts opening right away.
            transaction.commit();
        }
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Only opens: when the end drawer is already open this does nothing, whereas
     * toggleFilterDrawer would close it.
     */
    public void showFilterFragment(AddSuggestPurchaseFilterViewFragment fragment) {
        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
            toggleFilterDrawer(fragment);
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Closes an open filter drawer and returns true to say the call was consumed; returns
        // false when nothing was open. The filter fragment's close icon calls this through
        // MainView.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 8 is the voice search
        if (requestCode == 8) {
            // With null data neither the result nor the cancel callback reaches the fragment, and
            // the call is not passed to super either.
            if (data != null) {
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (resultCode == RESULT_OK) {
                    // Only the first recognizer match is used, and an empty match list gives an
                    // empty query; for example, results ["novel", "noble"] send "novel".
                    searchFragment.onVoiceSearchResult(results.size() > 0 ? results.get(0) : "");
                } else {
                    // Any result code other than RESULT_OK, such as RESULT_CANCELED, counts as a
                    // cancellation.
                    searchFragment.onVoiceSearchCancelled();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The search fragment gets the first chance; only when it returns false does the default
        // back behaviour close the activity.
        if (!searchFragment.consumeBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind and before the fragment lookup at
        // the end, which searches by an id in this layout.
        setContentView(R.layout.activity_add_suggest_search);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens, even if a text field has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (AppUtils.isTablet()) {
            drawerLayout = findViewById(R.id.drawerLayout);
            // Locked closed stops swipe gestures from opening the drawer, so it opens and closes
            // only in code, through toggleFilterDrawer, isLoggedIn and onOptionsItemSelected.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    setTitle(mFilterTitle);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    // Any close of the drawer shows the search fragment's main frame again.
                    searchFragment.setMainFrameHidden(false);
                }
            });
        }
        // The cast assumes the fragment at this id is an AddSuggestPurchaseViewFragment; any other
        // type would throw ClassCastException.
        searchFragment = (AddSuggestPurchaseViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_add_suggest_purchase_search);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the filter drawer is open, any menu item, home included, just unhides the main
        // frame and closes the drawer, so the item's own action is not run.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)) {
            searchFragment.setMainFrameHidden(false);
            drawerLayout.closeDrawer(Gravity.END);
            return true;
        }
        // The filter item only switches the title here before the item goes on to super.
        if (item.getItemId() == R.id.action_add_suggest_purchase_filter) {
            setTitle(mFilterTitle);
        } else if (searchFragment != null) {
            searchFragment.setMainFrameHidden(false);
        }
        return super.onOptionsItemSelected(item);
    }

    public void hideToolbarElevation(boolean hide) {
        if (getSupportActionBar() != null) {
            // ActionBar.setElevation takes pixels: 0 flattens the bar and 8 gives it a raised
            // shadow again.
            getSupportActionBar().setElevation(hide ? 0.0F : 8.0F);
        }
    }

    /**
     * From here to openSuggestPurchase every method has an empty body, except isMenuVisible, which
     * reports false; calls to them change nothing on this screen.
     */
    public void showPatronTutors(List<PatronTutor> tutors) {
    }

    public void showHome() {
    }

    public void showError(String message) {
    }

    @Override
    public void showLoading() {
    }

    public void onRecordAdded(RecordItem record) {
    }

    public void onAuthorFollowed(FollowedAuthor author) {
    }

    public void showInfo(String message) {
    }

    public void onAuthorUnfollowed(FollowedAuthor author) {
    }

    @Override
    public void hideLoading() {
    }

    public void openSettings() {
    }

    public void openCatalog() {
    }

    public void openBookshelf() {
    }

    public void openHistory() {
    }

    public void openNotifications() {
    }

    public void openSearch(String query) {
    }

    @Override
    public void selectTab(int position) {
    }

    public void refreshMenu() {
    }

    public void openProfile() {
    }

    public void setOfflineMode(boolean enabled) {
    }

    public void openHelp() {
    }

    public void openCategory(String category) {
    }

    public void openRecordDetail(String recordId, NavigationOrigin origin) {
    }

    public void openReader() {
    }

    public void openLists() {
    }

    public void openRecord(String recordId) {
    }

    public void openStatistics() {
    }

    public void logout() {
    }

    public void openList(String listId) {
    }

    public void openLogin() {
    }

    public void openChat() {
    }

    public boolean isMenuVisible() {
        return false;
    }

    public void setBadgeCount(int count) {
    }

    public void showAccounts(List<LoginAccount> accounts) {
    }

    public void openDeepLink(String link) {
    }

    public void openGroups() {
    }

    public void openDownloads() {
    }

    public void onRecordRemoved(RecordItem record) {
    }

    public void openFavorites() {
    }

    public void openCourses() {
    }

    public void showToast(String message) {
    }

    public void showSection(int section) {
    }

    @Override
    public void showDialog(int title, int message, int accept, DialogInterface.OnClickListener action) {
    }

    public void openAbout() {
    }

    public void showAlert(String title, String message) {
    }

    public void openNews() {
    }

    public void setToolbarTitle(String title) {
    }

    public void closeMenu() {
    }

    public void showResources(ResourcesResponse resources) {
    }

    public void openSuggestPurchase() {
    }

    // MainView, as the main screen reads it (see MainActivity), for the search hosted here
    @Override
    public void openRecord(String itemId, NavigationOrigin origin) {
        // Passes the id and origin unchanged to the search fragment.
        searchFragment.openRecordById(itemId, origin);
    }

    @Override
    public void openSearchResults(String filter, String text) {
        // The filter argument is dropped; only the text becomes the fragment's query.
        searchFragment.setSearchQuery(text);
    }

    @Override
    public void setBackArrowShown(boolean shown) {
        setHomeButtonEnabled(shown);
    }

    @Override
    public void showConnectionError() {
        // A connection error and hideRetry both flatten the toolbar; showRetry raises it again.
        hideToolbarElevation(true);
    }

    @Override
    public void showRetry() {
        hideToolbarElevation(false);
    }

    @Override
    public void showBook(FollowedAuthor book) {
        // Forwards to onAuthorFollowed, whose body is empty, so nothing is shown here.
        onAuthorFollowed(book);
    }

    @Override
    public void showBookDetail(FollowedAuthor book) {
        // Likewise forwards to the empty onAuthorUnfollowed.
        onAuthorUnfollowed(book);
    }

    @Override
    public void showWarning(String warning) {
        // The warning string is parsed as a URI and handed to whichever app handles ACTION_VIEW
        // for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(warning)));
    }

    @Override
    public void showWelcome() {
        // Goes through onBackPressed, so the search fragment may consume it before the activity
        // would close.
        onBackPressed();
    }

    // The sections (catalog, lists) live in the main screen: back to it
    @Override
    public void showEmptyState() {
        finish();
    }

    @Override
    public void showTabAt(int position) {
        // The position is ignored: any tab request, including showFavorites' -1, closes this
        // screen.
        finish();
    }

    @Override
    public void showLogin() {
        finish();
    }

    // The bars this screen has: its app bar
    @Override
    public void showBottomBar() {
        showActionBar();
    }

    @Override
    public void setBadge(int value) {
        // the unread badge is on the main screen's bottom bar, which this screen has not
    }

    @Override
    public void attachAudiobook(ResourcesResponse resourcesResponse) {
        // The response is serialized to a JSON string with Gson and sent as a string extra under
        // FindawayNavigator.EXTRA_RESOURCE, so it travels as text rather than as a Parcelable.
        startActivity(new Intent(this, FindawayActivity.class)
                .putExtra(FindawayNavigator.EXTRA_RESOURCE, new Gson().toJson(resourcesResponse)));
    }

    @Override
    public void showForm(ResourcesResponse resourcesResponse) {
        // Showing a form opens the same audiobook activity as attachAudiobook.
        attachAudiobook(resourcesResponse);
    }

    @Override
    public void hideForm() {
        showActionBar();
    }

    @Override
    public void openBook(String uri) {
        // The read-permission flag lets the receiving app open a content URI that it could not
        // otherwise read.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Override
    public void openWebView(String url, NavigationOrigin origin) {
        // The origin is not used; only the URL is passed, under the "bundler_url" key.
        startActivity(new Intent(this, ExternalLinkActivity.class).putExtra("bundler_url", url));
    }

    @Override
    public void showAccessibility(RecordItem item) {
        // showAccessibility and showAppConfig both show the item's book info in the search
        // fragment.
        searchFragment.showBookInfo(item);
    }

    @Override
    public void showAppConfig(RecordItem item) {
        searchFragment.showBookInfo(item);
    }

    @Override
    public boolean isOnline() {
        return ConnectivityUtils.isConnected();
    }

    @Override
    public void showOffline() {
        // showErrorMessage comes from BaseActivity and takes the string resource id.
        showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION);
    }

    @Override
    public void hideRetry() {
        hideToolbarElevation(true);
    }

    @Override
    public void hideEmptyState() {
        searchFragment.setMainFrameHidden(false);
    }

    @Override
    public void showTitle(String title) {
        setActionBarTitle(title, true);
    }

    @Override
    public void showHeader(String header) {
        showTitle(header);
    }

    @Override
    public void showSubtitle(String subtitle) {
        // Skipped when the activity has no action bar.
        if (getSupportActionBar() != null) getSupportActionBar().setSubtitle(subtitle);
    }

    @Override
    public void showUserName(String name) {
        showSubtitle(name);
    }

    @Override
    public void showMessageText(String message) {
        // Messages use a long toast, while showVersion uses a short one.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showVersion(String version) {
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog() {
        // Opens the store page through AppRater rather than showing a dialog.
        AppRater.openStore(this);
    }

    @Override
    public void setRateVisible(boolean visible) {
        // The flag is not read; invalidating the menu makes the system rebuild it through the
        // options-menu callbacks.
        invalidateOptionsMenu();
    }

    @Override
    public void hideBottomBar() {
        hideActionBarIfShown();
    }

    @Override
    public void hideWelcome() {
        showActionBar();
    }

    @Override
    public void clearBadge() {
        // setBadge has an empty body, so this changes nothing.
        setBadge(0);
    }

    // The main screen's sections (catalog, bookshelf, profile...): back to the main screen, which holds them
    @Override
    public void showCatalog() {
        finish();
    }

    @Override
    public void hideCatalog() {
        finish();
    }

    @Override
    public void showLibrary(String library) {
        finish();
    }

    @Override
    public void hideLibrary() {
        finish();
    }

    @Override
    public void showProfile() {
        finish();
    }

    @Override
    public void hideProfile() {
        finish();
    }

    @Override
    public void showHelp() {
        showProfile();
    }

    @Override
    public void showSettings() {
        showProfile();
    }

    @Override
    public void showNotifications() {
        showProfile();
    }

    @Override
    public void showFavorites() {
        // Reuses showTabAt, which finishes whatever the position.
        showTabAt(-1);
    }

    @Override
    public void showLibraries(List<LoginLibrary> libraries) {
        // Only a non-empty list closes the screen; an empty one leaves it open.
        if (!libraries.isEmpty()) showProfile();
    }

    @Override
    public void showPictures(List<PatronTutor> pictures) {
        // Same rule as showLibraries: an empty list keeps this screen open.
        if (!pictures.isEmpty()) showProfile();
    }
}
