/*
 * Builds, at construction, an intent for RankingPointActivity that carries the showTotal flag and
 * brings a running instance to the front. launch starts that same intent from the given activity
 * and can be called repeatedly.
 */
package velvitro.reader.gamification.view.launcher;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.gamification.view.RankingPointActivity;

public class RankingPointLauncher {

    private final AppCompatActivity activity;
    private final Intent intent;

    public RankingPointLauncher(AppCompatActivity activity, boolean showTotal) {
        this.activity       = activity;
        this.intent         = new Intent(this.activity, RankingPointActivity.class);

        this.intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.intent.putExtra("ranking_type_month_all", showTotal);
    }

    public void launch() {
        this.activity.startActivity(this.intent);
    }
}
