package velvitro.reader.onboarding.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.onboarding.presenter.ResponsesPresenter;

import widget.flexible.layout.manager.WrappingLayoutManager;

import java.util.ArrayList;

public class QuestionFragment extends Fragment implements QuestionView {

    @BindView(es.velvitro.edutecarm.R.id.rvResponses)
    protected RecyclerView rvResponses;
    @BindView(es.velvitro.edutecarm.R.id.tvQuestion)
    protected AppCompatTextView tvQuestion;
    @BindView(es.velvitro.edutecarm.R.id.tvDescription)
    protected AppCompatTextView tvDescription;
    private ResponsesPresenter adapter;
    private int position;
    private QuestionCallback callback;

    public static QuestionFragment newInstance(int position) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putInt("position_question", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.loadResponse(position);
    }

    @Override
    public void hideDescription() {
        tvDescription.setVisibility(View.GONE);
    }

    @Override
    public void setQuestion(String question) {
        tvQuestion.setText(question);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (QuestionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Callback ");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position_question");
        }
        adapter = new ResponsesPresenter(this);
    }

    @Override
    public void showDescription(String description) {
        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setText(description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(es.velvitro.edutecarm.R.layout.fragment_question, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setResponseType(String responseType) {
        if (responseType.equals("RADIOBUTTON")) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            rvResponses.setLayoutManager(layoutManager);
        } else {
            WrappingLayoutManager layoutManager = new WrappingLayoutManager(requireContext(), 0);
            layoutManager.setAlignment(0);
            rvResponses.setLayoutManager(layoutManager);
        }
        rvResponses.setAdapter(adapter.getAdapter());
        rvResponses.setNestedScrollingEnabled(false);
    }

    @Override
    public void notifyAnswerChanged(int currentPosition, ArrayList<String> results, boolean sectionFinished) {
        callback.onAnswerSelected(currentPosition, results, sectionFinished);
    }

    interface QuestionCallback {
        void onAnswerSelected(int position, ArrayList<String> results, boolean sectionFinished);
    }
}
