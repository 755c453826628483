/*
 * Receives the outcome of a badge load: each user id paired with its badge, or a failure message.
 */
package app.modules.gamification.data;

import android.util.Pair;

import java.util.List;

import velvitro.reader.gamification.model.network.dto.Badge;

public interface BadgesCallback {

    void onSuccess(List<Pair<String, Badge>> badges);

    void onFailure(String message);
}
