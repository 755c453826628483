/*
 * Classifies a catalogue format string and maps it to display text, a share message and a drawable
 * resource. The constructor keeps the raw value and an uppercased copy, and every is* predicate is
 * a substring test on that copy, so matching ignores case and one value can satisfy several
 * predicates at once. getFormatName, getFormatLabel and getIconResource each walk an if-else chain
 * over those predicates, so the first matching branch wins and the branch order decides how
 * ambiguous values are shown. Physical formats are delegated to PhysicalFormat, and learning
 * entries derive their text and icon from the parts of the value around '#'.
 */
package app.book.format;

import es.velvitro.edutecarm.R;

import app.catalog.types.PhysicalFormat;

import velvitro.reader.base.view.App;

public class BookFormat {
  /**
   * source keeps the value as given and is returned unchanged only by the getFormatName fallback;
   * type is the uppercased copy used by all checks and by toString.
   */
  private String source;
  private String type;

  /**
   * A null value becomes "" in both fields, so no method here fails on null; with "" every direct
   * substring test is false, so getFormatName returns "" and getIconResource returns 0 unless
   * PhysicalFormat.matches accepts the empty string.
   */
  public BookFormat(final String value) {
    this.source = value != null ? value : "";
    this.type = value != null ? value.toUpperCase() : "";
  }

  /**
   * Text before the first '#', lowercased, e.g. "le_quiz#Test" gives type "LE_QUIZ#TEST" and
   * prefix "le_quiz"; without '#', indexOf returns -1, substring(0, -1) throws and the catch
   * returns the whole value lowercased.
   */
  private String getPrefix() {
    try {
      return type.substring(0, type.indexOf("#")).toLowerCase();
    } catch (Exception e) {
      return this.type.toLowerCase();
    }
  }

  /**
   * Text from the first '#' onward, '#' included and still uppercase: "LE_QUIZ#TEST" gives
   * "#TEST"; without '#', substring(-1) throws and the whole uppercased value is returned.
   */
  private String getSuffix() {
    try {
      return type.substring(type.indexOf("#"));
    } catch (Exception e) {
      return this.type;
    }
  }

  public boolean isProtected() {
    return type.contains("OCS") || type.contains("ENCRYPTED");
  }

  public boolean isPdf() {
    return type.contains("PDF");
  }

  /**
   * Besides the two literal tokens, the uppercased value is also offered to
   * PhysicalFormat.matches.
   */
  public boolean isPhysical() {

    return type.contains("FISICO") || type.contains("PHYSICAL") || PhysicalFormat.matches(type);
  }

  public boolean isPodcast() {
    return type.contains("PODCAST");
  }

  public boolean isScorm() {
    return type.contains("SCORM");
  }

  public boolean isSummary() {
    return type.contains("SUMMARY");
  }

  /**
   * True when any listed category matches; isMusicSheet, isFilm, isAlbum and isAcsm are not in the
   * list, so a value matching only those counts as unrecognized.
   */
  public boolean isRecognized() {
    return isProtected()
            || isFree()
            || isAudio()
            || isVideo()
            || isScorm()
            || isImage()
            || isMagazine()
            || isNewspaper()
            || isList()
            || isEbook()
            || isComic()
            || isArticle()
            || isDatabase()
            || isPodcast()
            || isSummary()
            || isPhysical()
            || isLearningEntry();
  }

  public boolean isVideo() {
    return type.contains("VIDEO")
            || type.contains("MP4")
            || type.contains("OGV")
            || type.contains("M4V");
  }

  public String getShareMessage() {
    // Audio is tested first, images share the video message, and every other value gets the book
    // message.
    if (isAudio()) {
      return App.getStringRes(R.string.SHARE_AUDIO_SOCIAL_NETWORKS);
    } else if (isVideo() || isImage()) {
      return App.getStringRes(R.string.SHARE_VIDEO_SOCIAL_NETWORKS);
    } else {
      return App.getStringRes(R.string.SHARE_BOOK_SOCIAL_NETWORKS);
    }
  }

  /* Localized format name, falling back to the raw value */
  public String getFormatName() {
    // Music sheets are checked before physical formats, and protected, free, ebook and comic
    // values all map to the ebook name before audio is tried, so "PDF" yields the ebook name;
    // learning entries return the '#' suffix, and unmatched values return the raw value in its
    // original case.
    if (isMusicSheet()) {
      return App.getStringRes(R.string.FORMAT_MUSIC_SHEET);
    } else if (isPhysical()) {

      return App.getStringRes(PhysicalFormat.parse(this.type).getLabelResId());
    } else if (isProtected() || isFree() || isEbook() || isComic()) {
      return App.getStringRes(R.string.REUSABLE_KEY_EBOOK);
    } else if (isAudio()) {
      return App.getStringRes(R.string.REUSABLE_KEY_AUDIO);
    } else if (isVideo()) {
      return App.getStringRes(R.string.REUSABLE_KEY_VIDEO);
    } else if (isScorm()) {
      return App.getStringRes(R.string.REUSABLE_KEY_SCORM);
    } else if (isImage()) {
      return App.getStringRes(R.string.STRING_IMAGE_FORMAT_VALUE);
    } else if (isMagazine()) {
      return App.getStringRes(R.string.STRING_MAGAZINE_FORMAT_VALUE);
    } else if (isNewspaper()) {
      return App.getStringRes(R.string.STRING_NEWSPAPER_FORMAT_VALUE);
    } else if (isList()) {
      return App.getStringRes(R.string.LISTS_FILTER_NAME);
    } else if (isArticle()) {
      return App.getStringRes(R.string.EXTERNAL_LINK_ARTICLE);
    } else if (isPodcast()) {
      return App.getStringRes(R.string.EXTERNAL_LINK_PODCAST);
    } else if (isSummary()) {
      return App.getStringRes(R.string.EXTERNAL_LINK_SUMMARY);
    } else if (isDatabase()) {
      return App.getStringRes(R.string.EXTERNAL_LINK_DATABASE);
    } else if (isLearningEntry()) {
      return getSuffix();
    } else if(isFilm()){
      return App.getStringRes(R.string.FORMAT_FILM);
    } else if(isAlbum()){
      return App.getStringRes(R.string.FORMAT_ALBUM);
    } else {
      return source;
    }
  }

  /* Format name inserted into the format label template */
  public String getFormatLabel() {
    // Same template filled with a format word; unlike getFormatName there is no ebook branch, so
    // ebooks and every unmatched value get the ebook word, and physical formats use
    // PhysicalFormat's toString instead of its label resource.
    if (isMusicSheet()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.FORMAT_MUSIC_SHEET));
    } else if (isPhysical()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          PhysicalFormat.parse(this.type).toString());
    } else if (isAudio()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.REUSABLE_KEY_AUDIO));
    } else if (isVideo()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.REUSABLE_KEY_VIDEO));
    } else if (isScorm()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.REUSABLE_KEY_SCORM));
    } else if (isImage()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.STRING_IMAGE_FORMAT_VALUE));
    } else if (isMagazine()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.STRING_MAGAZINE_FORMAT_VALUE));
    } else if (isNewspaper()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.STRING_NEWSPAPER_FORMAT_VALUE));
    } else if (isList()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.LISTS_FILTER_NAME));
    } else if (isArticle()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.EXTERNAL_LINK_ARTICLE));
    } else if (isPodcast()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.EXTERNAL_LINK_PODCAST));
    } else if (isSummary()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.EXTERNAL_LINK_SUMMARY));
    } else if (isDatabase()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.EXTERNAL_LINK_DATABASE));
    } else if (isLearningEntry()) {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), getSuffix());
    } else if (isAlbum()){
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.FORMAT_ALBUM));
    } else if(isFilm()){
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.FORMAT_FILM));
    } else {
      return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),
          App.getStringRes(R.string.REUSABLE_KEY_EBOOK));
    }
  }

  public int getIconResource() {
    // Stays 0 when no branch matches; learning entries come last, so an "LE_" value that also
    // contains, say, "AUDIO" gets the audio icon.
    int resource = 0;
    if (isMusicSheet()) {
      resource = R.drawable.i_round_format_sheet_music_24;
    } else if (isPhysical()) {
      resource = PhysicalFormat.parse(this.type).getIconResId();
    } else if (isAudio()) {
      resource = R.drawable.i_format_audio_24;
    } else if (isVideo()) {
      resource = R.drawable.i_format_video_24;
    } else if (isScorm()) {
      resource = R.drawable.i_format_education_24;
    } else if (isImage()) {
      resource = R.drawable.i_format_image_24;
    } else if (isMagazine()) {
      resource = R.drawable.i_format_magazine_24;
    } else if (isNewspaper()) {
      resource = R.drawable.i_format_newspaper_24;
    } else if (isList()) {
      resource = R.drawable.i_list_notebook_24;
    } else if (isArticle()) {
      resource = R.drawable.i_format_article_24;
    } else if (isDatabase()) {
      resource = R.drawable.i_format_database_24;
    } else if (isPodcast()) {
      resource = R.drawable.i_format_podcast_24;
    } else if (isSummary()) {
      resource = R.drawable.i_format_summary_24;
    } else if (isEbook()) {
      resource = R.drawable.i_format_02_book_24;
    } else if (isAlbum()){
      resource = R.drawable.i_round_format_music_album_24;
    } else if(isFilm()){
      resource = R.drawable.i_round_format_movie_24;
    } else if (isLearningEntry()) {
      // icon named after the prefix before '#', with a generic fallback
      int id = App.getResourceId("i_" + getPrefix() + "_24", "drawable");
      resource = (id == 0) ? App.getResourceId("i_le_01_24", "drawable") : id;
    }

    return resource;
  }

  public boolean isAcsm() {
    // A value holding both "ACSM" and a protection token is treated as protected, not as ACSM.
    return type.contains("ACSM") && !isProtected();
  }

  public boolean isAlbum() {
    return type.contains("ALBUM");
  }

  public boolean isArticle() {
    return type.contains("ARTICLE");
  }

  public boolean isAudio() {
    // Findaway content always counts as audio; the file-extension tokens only count when the whole
    // value is at most five characters, so "MP3" matches but "MP3_HD" does not. "OGV" matches here
    // and in isVideo, and because the name, label and icon chains test audio first it is shown as
    // audio.
    return isFindaway() ||
        (type.contains("AUDIO"))
        || (type.length() <= 5 && (type.contains("MP3") || type.contains("OGG") || type.contains("OGV") ||
            (type.contains("OGA"))));
  }

  public boolean isComic() {
    return type.contains("CB_");
  }

  public boolean isReadable() {
    // Readable means ebook, audio, video or SCORM; images, lists and external links are not.
    return isEbook() || isMedia() || isScorm();
  }

  public boolean isDatabase() {
    return type.contains("DATABASE");
  }

  public boolean isEbook() {
    // Comics, EPUB, PDF and HTML all count as ebooks, so they share the ebook name and icon unless
    // an earlier branch matches.
    return type.contains("EBOOK") || isEpub() || isPdf() || isComic() || isHtml();
  }

  public boolean isEpub() {
    return type.contains("EPUB");
  }

  public boolean isLearningEntry() {
    // "LE_" may appear anywhere in the value, not only at the start.
    return type.contains("LE_");
  }

  public boolean isFilm() { return type.contains("FILM"); }

  public boolean isFindaway() {
    return type.contains("FINDAWAY");
  }

  public boolean isFree() {
    return type.contains("FREE");
  }

  public boolean isHtml() {
    return type.contains("HTML");
  }

  @Override public String toString() {
    // Returns the uppercased copy, not the raw value.
    return type;
  }

  public boolean isImage() {
    return type.contains("IMAGE") || type.contains("JPG");
  }

  public boolean isList() {
    return type.contains("LISTAS");
  }

  public boolean isMagazine() {
    return type.contains("MAGAZINE");
  }

  public boolean isMedia() {
    return isAudio() || isVideo();
  }

  public boolean isMusicSheet() {
    return type.contains("MUSIC_SHEET");
  }

  public boolean isNewspaper() {
    return type.contains("NEWSPAPER");
  }
}
