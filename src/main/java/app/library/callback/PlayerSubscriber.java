/*
 * Writes each media bookmark from the stream to the local database through its bookmark DAO;
 * completion and errors are ignored.
 */
package app.library.callback;

import app.databinding.player.data.entity.MediaBookmarkEntity;

import rx.Subscriber;

import velvitro.reader.base.view.App;
import velvitro.reader.nubePlayer.model.network.entity.MediaBookmark;

public class PlayerSubscriber extends Subscriber<MediaBookmark> {

    /**
     * Fixed at construction: true inserts every bookmark, false updates it instead.
     */
    private boolean play = false;

    public PlayerSubscriber(boolean play) {
        super();
        this.play = play;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(MediaBookmark mediaBookmark) {
        if (this.play) {
            App.getDatabase().getMediaBookmarkDao().insert(new MediaBookmarkEntity(mediaBookmark));
        } else {
            App.getDatabase().getMediaBookmarkDao().update(new MediaBookmarkEntity(mediaBookmark));
        }
    }
}
