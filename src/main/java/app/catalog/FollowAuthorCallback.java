/*
 * Receives the result of a follow-author request from RecordPresenter.
 */
package app.catalog;

import velvitro.reader.domain.authors.FollowedAuthor;

public interface FollowAuthorCallback {
    void onSuccess(FollowedAuthor followedAuthor);
    void onError(Throwable throwable);
}
