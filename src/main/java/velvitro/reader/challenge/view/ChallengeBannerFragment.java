/*
 * Horizontal RecyclerView of challenge cards from ChallengesRecyclerAdapter type 1, built in code
 * with no layout file. Once the view exists it asks ChallengeRepository for the challenges, and
 * the answer comes back through onSuccess or onError. The strip stays gone until a non-empty list
 * arrives and goes again on error.
 */
package velvitro.reader.challenge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.challenge.data.ChallengeListListener;
import app.challenge.data.ChallengeRepository;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.presenter.adapter.ChallengesRecyclerAdapter;

/** A strip of the patron's running challenges with their progress; hidden while there are none. */
public class ChallengeBannerFragment extends Fragment implements ChallengeListListener {

    /**
     * No action listener is set, so the cards never show a delete icon.
     */
    private final ChallengesRecyclerAdapter adapter = new ChallengesRecyclerAdapter(1);
    private RecyclerView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        list.setVisibility(View.GONE);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads again each time the view is created, for example after the fragment returns from
        // the back stack.
        new ChallengeRepository().loadChallenges(this);
    }

    @Override
    public void onSuccess(List<Challenge> challenges) {
        adapter.setChallenges(challenges);
        // Needed because setChallenges does not notify the RecyclerView.
        adapter.notifyDataSetChanged();
        // Skips the visibility change if the answer arrives before onCreateView has built the
        // list.
        if (list != null) {
            list.setVisibility(challenges.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        if (list != null) {
            list.setVisibility(View.GONE);
        }
    }
}
