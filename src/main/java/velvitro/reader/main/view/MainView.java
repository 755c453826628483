package velvitro.reader.main.view;

import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;

public interface MainView {
  void showConnectionError();

  void showLoading();

  void showBook(FollowedAuthor book);

  void showBookDetail(FollowedAuthor book);

  void showEmptyState();

  void showRetry();

  void showTabAt(int position);

  boolean isLoggedIn();

  void showLogin();

  void openRecord(String itemId, NavigationOrigin origin);

  void openWebView(String url, NavigationOrigin origin);

  void openBook(String uri);

  void showWelcome();

  void showBottomBar();

  void setBadge(int value);

  void openSearchResults(String filter, String text);

  void showWarning(String warning);

  void attachAudiobook(ResourcesResponse resourcesResponse);

  void setRefreshing(boolean b);

  interface MainCallback {
    void onItemSelected(String filter);

    void onDismissed();
  }
}
