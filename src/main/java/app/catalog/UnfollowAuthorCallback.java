/*
 * Result contract for unfollowing an author, shaped like FollowAuthorCallback.
 */
package app.catalog;

import velvitro.reader.domain.authors.FollowedAuthor;

public interface UnfollowAuthorCallback {
    void onSuccess(FollowedAuthor followedAuthor);
    void onError(Throwable throwable);
}
