package velvitro.reader.onboarding.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.warkiz.tickseekbar.TickSeekBar;

import app.base.ui.BaseActivity;

import app.onboarding.presenter.OnBoardingPresenter;

import velvitro.reader.main.model.network.dto.FormSection;

import velvitro.reader.utils.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velvitro.reader.utils.widgets.ButtonView;

public class OnBoardingActivity extends BaseActivity implements QuestionFragment.QuestionCallback, OnBoardingView {

    @BindView(es.velvitro.edutecarm.R.id.clIntro)
    ConstraintLayout clIntro;
    @BindView(es.velvitro.edutecarm.R.id.clQuestionsContainer)
    ConstraintLayout clQuestionsContainer;
    @BindView(es.velvitro.edutecarm.R.id.lyPageCounter)
    LinearLayout lyPageCounter;
    @BindView(es.velvitro.edutecarm.R.id.vpQuestions)
    ViewPager2 vpQuestions;
    @BindView(es.velvitro.edutecarm.R.id.tvUser)
    AppCompatTextView tvUser;
    @BindView(es.velvitro.edutecarm.R.id.btStart)
    ButtonView btStart;
    @BindView(es.velvitro.edutecarm.R.id.tvNotShowEver)
    AppCompatTextView tvNotShowEver;
    @BindView(es.velvitro.edutecarm.R.id.close_button)
    AppCompatImageView btClose;
    @BindView(es.velvitro.edutecarm.R.id.tvCurrentPage)
    AppCompatTextView tvCurrentPage;
    @BindView(es.velvitro.edutecarm.R.id.tvTotalPages)
    AppCompatTextView tvTotalPages;
    @BindView(es.velvitro.edutecarm.R.id.tvReturn)
    AppCompatTextView tvReturn;
    @BindView(es.velvitro.edutecarm.R.id.tvContinue)
    AppCompatTextView tvContinue;
    @BindView(es.velvitro.edutecarm.R.id.btSave)
    ButtonView btSave;
    @BindView(es.velvitro.edutecarm.R.id.tsProgress)
    TickSeekBar tsProgress;
    @BindView(es.velvitro.edutecarm.R.id.viewProgress)
    View viewProgress;
    private QuestionsAdapter pagerAdapter;
    private OnBoardingPresenter presenter;

    private void lockSwipe() {
        vpQuestions.setUserInputEnabled(false);
    }

    private void addPageChangeListener() {
        vpQuestions.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    hideReturnButton();
                } else {
                    showReturnButton();
                }
                if (position == pagerAdapter.getItemCount() - 1) {
                    hideContinueButton();
                    showSaveButton();
                } else {
                    hideSaveButton();
                    showContinueButton();
                    setContinueEnabled(presenter.hasAnswers(position) || presenter.isFinished(position));
                }

                updatePageCounter();
                updateProgress(position);
            }
        });
    }

    private void startOnboardingFlow() {
        presenter.showSummary();
    }

    private void updateProgress(int position) {
        if (pagerAdapter.getItemCount() - 1 > 0) {
            tsProgress.setProgress((position * 100) / (pagerAdapter.getItemCount() - 1));
        } else {
            tsProgress.setProgress(100);
        }
    }

    private void updatePageCounter() {
        tvCurrentPage.setText(String.format(Locale.ROOT, "%02d", vpQuestions.getCurrentItem() + 1));
        tvTotalPages.setText(String.format(Locale.ROOT, "%02d", pagerAdapter.getItemCount()));
    }

    private void setContinueEnabled(boolean enabled) {
        if (enabled) {
            tvContinue.setEnabled(true);
            tvContinue.setAlpha(1);
        } else {
            tvContinue.setEnabled(false);
            tvContinue.setAlpha(0.38f);
        }
    }

    @Override
    public void showUserName(String userName) {
        tvUser.setText(String.format(Locale.ROOT, getString(es.velvitro.edutecarm.R.string.ONBOARDING_DEAR_USER), userName));
    }

    @Override
    public void finishWithOk() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("who_open_activity", getIntent().getExtras().getInt("who_open_activity"));
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void showIntro() {
        clIntro.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePageCounter() {
        lyPageCounter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        tsProgress.setVisibility(View.INVISIBLE);
    }

    public void hideContinueButton() {
        tvContinue.setVisibility(View.GONE);
    }

    @Override
    public void hideQuestions() {
        clQuestionsContainer.setVisibility(View.GONE);
    }

    public void hideReturnButton() {
        tvReturn.setVisibility(View.GONE);
    }

    public void hideSaveButton() {
        btSave.setVisibility(View.GONE);
    }

    public void setupProgress(int total) {
        viewProgress.setOnClickListener((v) -> {
        });
        tsProgress.setOnClickListener((v) -> {
        });
        tsProgress.setTickCount(total);
    }

    @Override
    public void finishWithCancel() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("who_open_activity", getIntent().getExtras().getInt("who_open_activity"));
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    public void showContinueButton() {
        tvContinue.setVisibility(View.VISIBLE);
    }

    public void showReturnButton() {
        tvReturn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPageCounter() {
        lyPageCounter.setVisibility(View.VISIBLE);
    }

    public void showSaveButton() {
        btSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideIntro() {
        clIntro.setVisibility(View.GONE);
    }

    @Override
    public void onAnswerSelected(int position, ArrayList<String> results, boolean sectionFinished) {
        presenter.updateAnswers(vpQuestions.getCurrentItem(), results);
        setContinueEnabled(!results.isEmpty() || sectionFinished);
    }

    @OnClick(es.velvitro.edutecarm.R.id.btStart)
    protected void onClickBtStart(View view) {
        presenter.loadScreen();
    }

    @OnClick(es.velvitro.edutecarm.R.id.close_button)
    protected void onClickClose(View view) {
        AnalyticsTracker.getInstance().logEvent("event_ignore_onboarding_form");
        finishWithCancel();
    }

    @OnClick(es.velvitro.edutecarm.R.id.tvContinue)
    protected void onClickContinue(View view) {
        vpQuestions.setCurrentItem(vpQuestions.getCurrentItem() + 1, true);
    }

    @OnClick(es.velvitro.edutecarm.R.id.tvNotShowEver)
    protected void onClickNotShowEver(View view) {
        AnalyticsTracker.getInstance().logEvent("event_skip_onboarding_form");
        presenter.skipOnboarding();
    }

    @OnClick(es.velvitro.edutecarm.R.id.tvReturn)
    protected void onClickReturn(View view) {
        vpQuestions.setCurrentItem(vpQuestions.getCurrentItem() - 1, true);
    }

    @OnClick(es.velvitro.edutecarm.R.id.btSave)
    protected void onClickSave(View view) {
        AnalyticsTracker.getInstance().logEvent("event_send_onboarding_form");
        presenter.submit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(es.velvitro.edutecarm.R.layout.activity_on_boarding);
        ButterKnife.bind(this);
        presenter = new OnBoardingPresenter(this);
        if (getIntent().getExtras().getInt("who_open_activity") == 1) {
            startOnboardingFlow();
        } else {
            presenter.loadScreen();
        }
        lockSwipe();
        addPageChangeListener();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);

    }

    @Override
    public void showQuestions(List<FormSection> formSections) {
        if (pagerAdapter == null) {
            vpQuestions.setOffscreenPageLimit(formSections.size());
            pagerAdapter = new QuestionsAdapter(this, formSections);
        }
        vpQuestions.setAdapter(pagerAdapter);
        setupProgress(pagerAdapter.getItemCount());
        clQuestionsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        tsProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        showErrorMessage(es.velvitro.edutecarm.R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    private class QuestionsAdapter extends FragmentStateAdapter {

        private final List<FormSection> questions;

        public QuestionsAdapter(FragmentActivity fragmentActivity, List<FormSection> questions) {
            super(fragmentActivity);
            new ArrayList<>();
            this.questions = questions;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == getItemCount() - 1) {
                return LastPageFragment.newInstance();
            }
            return QuestionFragment.newInstance(position);
        }

        // One page per question plus the closing page
        @Override
        public int getItemCount() {
            return questions.size() + 1;
        }
    }


}
