/*
 * Builds, at construction, an intent that opens RankingPanelActivity and carries the given ranking
 * response and the showTotal flag as extras. launch then starts that intent from the given
 * activity.
 */
package velvitro.reader.gamification.view.launcher;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.gamification.model.network.dto.RankingResponse;
import velvitro.reader.gamification.view.RankingPanelActivity;

public class RankingPanelLauncher {

    private final AppCompatActivity activity;
    private final Intent intent;

    public RankingPanelLauncher(AppCompatActivity activity, RankingResponse rankingResponse, boolean showTotal) {

        this.activity       = activity;
        this.intent         = new Intent(activity, RankingPanelActivity.class);

        // REORDER_TO_FRONT brings an already running panel forward instead of stacking a new copy.
        this.intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.intent.putExtra("ranking_response_object", rankingResponse);
        this.intent.putExtra("ranking_type_month_all",  showTotal);
    }

    public void launch() {
        this.activity.startActivity(intent);
    }
}
