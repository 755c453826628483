package app.catalog;

import velvitro.reader.domain.author.FollowedAuthor;

public interface UnfollowAuthorCallback {
    void onSuccess(FollowedAuthor followedAuthor);
    void onError(Throwable throwable);
}
