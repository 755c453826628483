/*
 * Packs the URL, content type and title into the extras the NubePlayer screen reads, and starts
 * that screen from the given context. The short constructor derives the type from a format string
 * and uses an empty title.
 */
package velvitro.reader.nubePlayer.view.intent;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import velvitro.reader.nubePlayer.view.NubePlayerActivity;
import velvitro.reader.nubePlayer.view.data.type.NubeContentType;

/** Opens a resource in the NubePlayer web view; the format says whether it is read, played or a course. */
public class NubePlayerIntent extends Intent {
    private final Context context;

    public NubePlayerIntent(Context context, String url, String format) {
        this(context, url, typeOf(format), "");
    }

    public NubePlayerIntent(Context context, String url, NubeContentType type, String title) {
        super(context, NubePlayerActivity.class);
        this.context = context;
        putExtra("bundle_nubereader_url", url);
        putExtra("bundle_nubereader_type", type);
        putExtra("bundle_nubereader_title", title);
    }

    private static NubeContentType typeOf(String format) {
        // Matching ignores case and checks COURSE first: "audiobook_course" gives NUBECOURSE,
        // "ebook" gives NUBEREADER, and null or anything else gives NUBEPLAYER.
        String f = format == null ? "" : format.toUpperCase(Locale.ROOT);
        return f.contains("COURSE") ? NubeContentType.NUBECOURSE : f.contains("READER") || f.contains("BOOK") ? NubeContentType.NUBEREADER : NubeContentType.NUBEPLAYER;
    }

    public void startNubePlayer() {
        context.startActivity(this);
    }
}
