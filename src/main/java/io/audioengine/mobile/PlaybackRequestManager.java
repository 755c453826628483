/*
 * Turns incoming request objects into calls on the media player, and builds chapter lists before
 * playback starts. onNext dispatches each request by its type: play requests go through
 * loadAndPlay, and the rest map straight to pause, stop, resume, seek, next or previous.
 * loadAndPlay first announces a preparing event and state. It then builds the chapter list in one
 * of two ways: from the download engine alone when the content is fully downloaded, or by zipping
 * stored chapters with the playlist fetched from the service. The result goes to the player on its
 * looper thread. The constructor also listens for download events, so a loaded playlist picks up
 * newly finished chapters.
 */
package io.audioengine.mobile;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import retrofit2.Response;

class PlaybackRequestManager implements Observer<Object> {

  private final AudioEngineService audioEngineService;
  private final PersistenceEngine persistenceEngine;
  private final FindawayMediaPlayer findawayMediaPlayer;
  private final DownloadEngine downloadEngine;

  PlaybackRequestManager(AudioEngineService audioEngineService, final PersistenceEngine persistenceEngine, final DownloadEngine downloadEngine, final FindawayMediaPlayer findawayMediaPlayer) {
    this.audioEngineService = audioEngineService;
    this.persistenceEngine = persistenceEngine;
    this.downloadEngine = downloadEngine;
    this.findawayMediaPlayer = findawayMediaPlayer;

    // Only download events with code 40002 are handled. When the event's content id matches the
    // content the player currently holds, the player's playlist is updated with that event's
    // chapter. Completion and errors on this stream are ignored.
    downloadEngine.allEvents()
        .filter(event -> event.getCode().equals(40002))
        .subscribe(new Observer<DownloadEvent>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(DownloadEvent event) {
            if (findawayMediaPlayer.getContent().getId().equals(event.getContent().getId())) {
              findawayMediaPlayer.updatePlaylist(event.getChapter());
            }
          }
        });
  }

  private Chapter currentChapter() throws Exception {
    return findawayMediaPlayer.getChapter();
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    String message = e.getMessage();
  }

  @Override
  public void onNext(Object request) {
    if (request instanceof PlayRequest) {
      loadAndPlay((PlayRequest) request);
    } else if (request instanceof PausePlaybackRequest) {
      findawayMediaPlayer.pause();
    } else if (request instanceof StopRequest) {
      findawayMediaPlayer.stop();
    } else if (request instanceof ResumeRequest) {
      findawayMediaPlayer.resume();
    } else if (request instanceof SeekRequest) {
      findawayMediaPlayer.seekTo(((SeekRequest) request).position);
    } else if (request instanceof PlayNextRequest) {
      findawayMediaPlayer.next();
    } else if (request instanceof PlayPreviousRequest) {
      findawayMediaPlayer.previous();
    }
  }

  /**
   * Blocks until the persistence engine yields the chapter list for the id. It returns true only
   * if that list is non-empty and every chapter is DOWNLOADED; a null or empty list gives false.
   */
  private boolean downloadedAndPlayable(final String id) {
    List<Chapter> chapters = persistenceEngine.getChapters(id).toBlocking().first();
    if (chapters != null && chapters.size() > 0) {
      for (Chapter chapter : chapters) {
        if (!chapter.getDownloadStatus().equals(DownloadStatus.DOWNLOADED)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * A 200 response returns its body. Any other status sends an error PlaybackEvent for the
   * requested content, part and chapter, with a code chosen by status: 403 gives 31053, 404 gives
   * 31012, 401 gives 31052, and anything else gives 31051. In that case an empty playlist is
   * returned instead.
   */
  private Playlist parsePlaylistResponse(PlayRequest playRequest, Response<Playlist> response) {
    if (response.code() == 200) {
      return response.body();
    } else {
      Integer errorCode;
      String errString = response.message();
      if (response.code() == 403) {
        errorCode = 31053;
      } else if (response.code() == 404) {
        errorCode = 31012;
      } else if (response.code() == 401) {
        errorCode = 31052;
      } else {
        errorCode = 31051;
      }
      sendEvent(new PlaybackEvent(null, true, errorCode, response.message(), null, new Content.Builder().id(playRequest.getContentId()).build(), new Chapter.Builder().part(playRequest.getPart()).chapter(playRequest.getChapter()).build(), 0l, 0l, 0l, 0, 1f));
    }
    return new Playlist.Builder().chapters(new ArrayList<>()).build();
  }

  /**
   * Fetches the playlist using the request's license, then stamps each chapter with the content id
   * and the playlist token. Any stream error becomes an empty list, so downstream code sees a
   * failed fetch the same way as an empty playlist.
   */
  private Observable<List<Chapter>> playlistFromApi(final PlayRequest playRequest) {
    PlaylistRequest playlistRequest = new PlaylistRequest(playRequest.getLicense(), null);
    return audioEngineService.playlist(playRequest.getContentId(), playlistRequest)
        .map(response -> parsePlaylistResponse(playRequest, response))
        .map(playlist -> {
          List<Chapter> chapters = new ArrayList<Chapter>();
          for (Chapter chapter : playlist.getChapters()) {
            chapters.add(chapter.toBuilder().contentId(playRequest.getContentId()).playlistToken(playlist.getToken()).build());
          }
          return chapters;
        }).onErrorResumeNext(Observable.just(new ArrayList<>()));
  }

  Observable<PlaybackEvent> events() {
    return findawayMediaPlayer.events();
  }

  /**
   * Reads the current chapter on the player's looper thread and blocks the calling thread until
   * the value arrives.
   */
  Chapter getChapter() {
    return Observable.fromCallable(this::currentChapter).subscribeOn(AndroidSchedulers.from(findawayMediaPlayer.getLooper())).toBlocking().first();
  }

  Content getContent() {
    return findawayMediaPlayer.getContent();
  }

  PlayerEventBus getEventBus() {
    return findawayMediaPlayer.getEventBus();
  }

  long getPosition() {
    return findawayMediaPlayer.getPosition();
  }

  Float getSpeed() {
    return findawayMediaPlayer.getSpeed();
  }

  Observable<PlayerState> getState() {
    return findawayMediaPlayer.getPlayerState();
  }

  private void loadAndPlay(PlayRequest playRequest) {
    final Content content = Content.builder().id(playRequest.getContentId()).build();
    final Chapter chapter = Chapter.builder()
        .contentId(playRequest.getContentId())
        .part(playRequest.getPart())
        .chapter(playRequest.getChapter())
        .build();

    // Sent before any loading starts, so listeners see code 50005 and the PREPARING state, with
    // the requested position and speed, while the chapter list is being built.
    PlaybackEvent preparing = new PlaybackEvent(
        null,
        false,
        50005,
        "playback preparing",
        null,
        content,
        chapter,
        playRequest.getPosition(),
        0l,
        0l,
        0,
        playRequest.getSpeed());
    findawayMediaPlayer.getEventBus().send(preparing);
    findawayMediaPlayer.getStateBus().send(PlayerState.PREPARING);

    Observer<List<Chapter>> subscriber = new Observer<List<Chapter>>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        String message = e.getMessage();

        PlaybackEvent event = new PlaybackEvent(
            null,
            true,
            31011,
            "Requested chapter not found.",
            null,
            content,
            chapter,
            playRequest.getPosition(),
            0l,
            0l,
            0,
            playRequest.getSpeed());
        sendEvent(event);
      }

      @Override
      public void onNext(List<Chapter> chapters) {
        // Locates the requested chapter in the loaded list through the list's equals-based
        // indexOf, comparing against the chapter built above from the request.
        int currentIndex = chapters.indexOf(chapter);
        Chapter currentChapter = chapters.get(currentIndex);
        findawayMediaPlayer.loadAndPlay(content, chapters, currentChapter, playRequest);
      }
    };

    // Blocks until the download engine reports the content's status. A fully downloaded title
    // plays from the stored chapters only, with no service call, and its first chapter list is
    // delivered on the player's looper.
    if (downloadEngine.getStatus(playRequest.getContentId()).toBlocking().first() == DownloadStatus.DOWNLOADED) {
      downloadEngine.getChapters(playRequest.getContentId())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.from(findawayMediaPlayer.getLooper()))
          .take(1)
          .subscribe(subscriber);
    } else {
      // Otherwise the first stored chapter list is zipped with the service playlist, and each
      // playlist entry is swapped for its stored copy when that copy is DOWNLOADED. Example: a
      // playlist of A, B, C and a stored list holding B as DOWNLOADED gives A, stored B, C. An
      // empty playlist, from a failed or refused fetch, falls back to the stored list.
      downloadEngine.getChapters(playRequest.getContentId())
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .take(1)
          .zipWith(playlistFromApi(playRequest), (downloaded, playlist) -> {
            if (playlist.isEmpty()) {
              // playlist request failed, just use the downloaded chapters
              return downloaded;

            } else {
              for (int i = 0; i < playlist.size(); ++i) {
                int index = downloaded.indexOf(playlist.get(i));

                boolean hasChapter = downloaded.contains(playlist.get(i));
                boolean isDownloaded = hasChapter && downloaded.get(index).getDownloadStatus() == DownloadStatus.DOWNLOADED;
                if (hasChapter && isDownloaded) {
                  playlist.set(i, downloaded.get(index));
                }
              }
              return playlist;
            }
          })
          .observeOn(AndroidSchedulers.from(findawayMediaPlayer.getLooper()))
          .subscribe(subscriber);
    }
  }

  /**
   * Posts to the player's event bus, which also carries the preparing event and the error events
   * built in this class.
   */
  void sendEvent(PlaybackEvent event) {
    findawayMediaPlayer.getEventBus().send(event);
  }

  void setSpeed(float speed) {
    findawayMediaPlayer.setSpeed(speed);
  }
}
