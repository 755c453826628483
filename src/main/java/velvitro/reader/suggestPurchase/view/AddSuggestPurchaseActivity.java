package velvitro.reader.suggestPurchase.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import app.core.record.domain.model.RecordItem;
import es.velvitro.edutecarm.R;
import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.logIn.model.network.response.LoginAccount;
import velvitro.reader.main.view.MainView;
import velvitro.reader.picture.model.network.response.PatronTutor;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This Activity show the search
 */
public class AddSuggestPurchaseActivity extends BaseActivity implements MainView {

    @BindString(R.string.STRING_SEARCH_FILTERS_TITLE)
    String mFilterTitle;

    private DrawerLayout drawerLayout;

    private AddSuggestPurchaseViewFragment searchFragment;

    public void toggleFilterDrawer(AddSuggestPurchaseFilterViewFragment fragment) {
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.filterContainer, fragment);
            transaction.commit();
        }
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    public void showFilterFragment(AddSuggestPurchaseFilterViewFragment fragment) {
        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
            toggleFilterDrawer(fragment);
        }
    }

    @Override
    public boolean isLoggedIn() {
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
            if (data != null) {
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (resultCode == RESULT_OK) {
                    searchFragment.onVoiceSearchResult(results.size() > 0 ? results.get(0) : "");
                } else {
                    searchFragment.onVoiceSearchCancelled();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!searchFragment.consumeBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggest_search);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (AppUtils.isTablet()) {
            drawerLayout = findViewById(R.id.drawerLayout);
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
                    searchFragment.setMainFrameHidden(false);
                }
            });
        }
        searchFragment = (AddSuggestPurchaseViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_add_suggest_purchase_search);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)) {
            searchFragment.setMainFrameHidden(false);
            drawerLayout.closeDrawer(Gravity.END);
            return true;
        }
        if (item.getItemId() == R.id.action_add_suggest_purchase_filter) {
            setTitle(mFilterTitle);
        } else if (searchFragment != null) {
            searchFragment.setMainFrameHidden(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideToolbarElevation(boolean hide) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(hide ? 0.0F : 8.0F);
        }
    }

    @Override
    public void showPatronTutors(List<PatronTutor> tutors) {
    }

    @Override
    public void showHome() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onRecordAdded(RecordItem record) {
    }

    @Override
    public void onAuthorFollowed(FollowedAuthor author) {
    }

    @Override
    public void showInfo(String message) {
    }

    @Override
    public void onAuthorUnfollowed(FollowedAuthor author) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void openSettings() {
    }

    @Override
    public void openCatalog() {
    }

    @Override
    public void openBookshelf() {
    }

    @Override
    public void openHistory() {
    }

    @Override
    public void openNotifications() {
    }

    @Override
    public void openSearch(String query) {
    }

    @Override
    public void selectTab(int position) {
    }

    @Override
    public void refreshMenu() {
    }

    @Override
    public void openProfile() {
    }

    @Override
    public void setOfflineMode(boolean enabled) {
    }

    @Override
    public void openHelp() {
    }

    @Override
    public void openCategory(String category) {
    }

    @Override
    public void openRecordDetail(String recordId, NavigationOrigin origin) {
    }

    @Override
    public void openReader() {
    }

    @Override
    public void openLists() {
    }

    @Override
    public void openRecord(String recordId) {
    }

    @Override
    public void openStatistics() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void openList(String listId) {
    }

    @Override
    public void openLogin() {
    }

    @Override
    public void openChat() {
    }

    @Override
    public boolean isMenuVisible() {
        return false;
    }

    @Override
    public void setBadgeCount(int count) {
    }

    @Override
    public void showAccounts(List<LoginAccount> accounts) {
    }

    @Override
    public void openDeepLink(String link) {
    }

    @Override
    public void openGroups() {
    }

    @Override
    public void openDownloads() {
    }

    @Override
    public void onRecordRemoved(RecordItem record) {
    }

    @Override
    public void openFavorites() {
    }

    @Override
    public void openCourses() {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showSection(int section) {
    }

    @Override
    public void showDialog(int title, int message, int accept, DialogInterface.OnClickListener action) {
    }

    @Override
    public void openAbout() {
    }

    @Override
    public void showAlert(String title, String message) {
    }

    @Override
    public void openNews() {
    }

    @Override
    public void setToolbarTitle(String title) {
    }

    @Override
    public void closeMenu() {
    }

    @Override
    public void showResources(ResourcesResponse resources) {
    }

    @Override
    public void openSuggestPurchase() {
    }

}
