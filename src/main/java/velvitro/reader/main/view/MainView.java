/*
 * Declares the operations the main screen offers to whoever drives it. It shows and hides loading,
 * empty, retry, offline, welcome, profile, catalog, library, bottom-bar and form states, fills in
 * the title, subtitle, header, banner and badge, and opens records, books, search results and web
 * pages. isLoggedIn and isOnline are the only methods here that return a value.
 */
package velvitro.reader.main.view;

import app.core.record.domain.model.RecordItem;

import java.util.List;

import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.logIn.model.network.response.LoginLibrary;
import velvitro.reader.picture.model.network.response.PatronTutor;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;

public interface MainView {
  void showPictures(List<PatronTutor> pictures);

  void showConnectionError();

  void showTitle(String title);

  void showLoading();

  void showAppConfig(RecordItem item);

  void showBook(FollowedAuthor book);

  void showSubtitle(String subtitle);

  void showBookDetail(FollowedAuthor book);

  void hideLoading();

  void showEmptyState();

  void hideEmptyState();

  void showRetry();

  void hideRetry();

  void showOffline();

  void showHeader(String header);

  void showTabAt(int position);

  void showProfile();

  void hideProfile();

  void setRateVisible(boolean visible);

  boolean isLoggedIn();

  void showLogin();

  void showUserName(String name);

  void openRecord(String itemId, NavigationOrigin origin);

  void showCatalog();

  void hideCatalog();

  void showLibrary(String library);

  void hideLibrary();

  void showSettings();

  void showVersion(String version);

  void showHelp();

  void showNotifications();

  boolean isOnline();

  void selectTab(int type);

  void showLibraries(List<LoginLibrary> libraries);

  void showMessageText(String message);

  void showWelcome();

  void hideWelcome();

  void showAccessibility(RecordItem item);

  void showBottomBar();

  void hideBottomBar();

  void showBanner(String banner);

  void setBadge(int value);

  void clearBadge();

  /**
   * Takes the filter first and the text second, whereas MainContainerFragment.openSearchResults
   * takes the text first and a type second.
   */
  void openSearchResults(String filter, String text);

  void showFavorites();

  void showWarning(String warning);

  void showDialog();

  void showForm(ResourcesResponse resourcesResponse);

  void hideForm();

  void setBackArrowShown(boolean shown);

  void openWebView(String url, NavigationOrigin origin);

  void openBook(String uri);

  void attachAudiobook(ResourcesResponse resourcesResponse);

  /**
   * Nested callback in which onItemSelected carries a filter string and onDismissed carries no
   * arguments.
   */
  interface MainViewCallback {
    void onItemSelected(String filter);

    void onDismissed();
  }
}
