package app.catalog;

import velvitro.reader.domain.author.FollowedAuthor;

public interface FollowAuthorCallback {
    void onSuccess(FollowedAuthor followedAuthor);
    void onError(Throwable throwable);
}
