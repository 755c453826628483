/*
 * The constructor reads the loan's resources as JSON from the intent that opened the view, fills
 * the view's title and thumbnail, hands it the raw JSON and prepares media. It then fetches the
 * session on the io scheduler and delivers it on the main thread, where it starts the player with
 * the session key or shows the error message. The PlayerInterface methods forward to the
 * AudioPlayer. Release cancels a pending session request before pausing and releasing the player,
 * so a late answer is not delivered.
 */
package velvitro.reader.findaway.view;

import android.app.Activity;

import com.google.gson.Gson;

import core.app.audio.player.AudioPlayer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velvitro.reader.findaway.model.network.FindawayRepository;
import velvitro.reader.findaway.model.network.response.ResourcesResponse;
import velvitro.reader.findaway.view.navigation.FindawayNavigator;
import velvitro.reader.media.view.player.PlayerInterface;

/** Opens a Findaway session for the loan's account and starts the audiobook in the player. */
public class FindawayPresenter implements PlayerInterface {
    private final AudioPlayer player;
    /**
     * Pending session request, kept so release can cancel it.
     */
    private final Subscription session;

    public FindawayPresenter(FindawayView view, AudioPlayer player) {
        this.player = player;
        // The view must be the Activity itself, or this cast fails.
        String json = ((Activity) view).getIntent().getStringExtra(FindawayNavigator.EXTRA_RESOURCE);
        ResourcesResponse resources = new Gson().fromJson(json, ResourcesResponse.class);
        view.setTitle3(resources.getAudiobookInfo().title);
        view.loadThumbnail(resources.getAudiobookInfo().coverUrl);
        view.setCurrentSource(json);
        view.prepareMedia();
        session = new FindawayRepository().fetchSession(resources.checkout.accountId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> player.start(s.key), e -> view.showErrorMessage3(e.getMessage()));
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void setPlaying(boolean play) {
        player.setPlayWhenReady(play);
    }

    @Override
    public void release() {
        session.unsubscribe();
        player.onActivityPaused();
        player.release();
    }
}
