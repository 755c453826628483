/*
 * Shows one tutorial page by inflating a layout and filling its image and text from resource ids
 * kept in the fragment's arguments.
 */
package velvitro.reader.recommended.view.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import es.velvitro.edutecarm.R;

/** One page of the recommendations tutorial: a picture and what it explains. */
public class RecommendedTutorialItemView extends Fragment {

    /**
     * The framework uses this to recreate the fragment and restores its arguments, but a fragment
     * built here with none makes requireArguments throw in onCreateView.
     */
    public RecommendedTutorialItemView() {
    }

    /**
     * Both ids go into the arguments rather than fields so they survive the fragment being
     * recreated.
     */
    public RecommendedTutorialItemView(int image, int text) {
        Bundle args = new Bundle();
        args.putInt("image", image);
        args.putInt("text", text);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_recommended_tutorial_item, container, false);
        ((ImageView) view.findViewById(R.id.ivRecommendedTutorial)).setImageResource(requireArguments().getInt("image"));
        ((TextView) view.findViewById(R.id.tvRecommendedTutorial)).setText(requireArguments().getInt("text"));
        return view;
    }
}
