package velvitro.reader.onboarding.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.tickseekbar.TickSeekBar;

import velvitro.reader.utils.widgets.ButtonView;

public class OnBoardingActivity_ViewBinding implements Unbinder {
    private OnBoardingActivity target;


    public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
        this.target = target;
        target.clIntro = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.clIntro, "field 'clIntro'", ConstraintLayout.class);
        target.clQuestionsContainer = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.clQuestionsContainer, "field 'clQuestionsContainer'", ConstraintLayout.class);
        target.lyPageCounter = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.lyPageCounter, "field 'lyPageCounter'", LinearLayout.class);
        target.vpQuestions = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.vpQuestions, "field 'vpQuestions'", ViewPager2.class);
        target.tvUser = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.tvUser, "field 'tvUser'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, es.velvitro.edutecarm.R.id.btStart, "field 'btStart' and method 'onClickBtStart'");
        target.btStart = Utils.castView(view, es.velvitro.edutecarm.R.id.btStart, "field 'btStart'", ButtonView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtStart(v);
            }
        });
        view = Utils.findRequiredView(source, es.velvitro.edutecarm.R.id.tvNotShowEver, "field 'tvNotShowEver' and method 'onClickNotShowEver'");
        target.tvNotShowEver = Utils.castView(view, es.velvitro.edutecarm.R.id.tvNotShowEver, "field 'tvNotShowEver'", AppCompatTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNotShowEver(v);
            }
        });
        view = Utils.findRequiredView(source, es.velvitro.edutecarm.R.id.close_button, "field 'btClose' and method 'onClickClose'");
        target.btClose = Utils.castView(view, es.velvitro.edutecarm.R.id.close_button, "field 'btClose'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose(v);
            }
        });
        target.tvCurrentPage = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.tvCurrentPage, "field 'tvCurrentPage'", AppCompatTextView.class);
        target.tvTotalPages = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.tvTotalPages, "field 'tvTotalPages'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, es.velvitro.edutecarm.R.id.tvReturn, "field 'tvReturn' and method 'onClickReturn'");
        target.tvReturn = Utils.castView(view, es.velvitro.edutecarm.R.id.tvReturn, "field 'tvReturn'", AppCompatTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReturn(v);
            }
        });
        view = Utils.findRequiredView(source, es.velvitro.edutecarm.R.id.tvContinue, "field 'tvContinue' and method 'onClickContinue'");
        target.tvContinue = Utils.castView(view, es.velvitro.edutecarm.R.id.tvContinue, "field 'tvContinue'", AppCompatTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContinue(v);
            }
        });
        view = Utils.findRequiredView(source, es.velvitro.edutecarm.R.id.btSave, "field 'btSave' and method 'onClickSave'");
        target.btSave = Utils.castView(view, es.velvitro.edutecarm.R.id.btSave, "field 'btSave'", ButtonView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave(v);
            }
        });
        target.tsProgress = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.tsProgress, "field 'tsProgress'", TickSeekBar.class);
        target.viewProgress = Utils.findRequiredView(source, es.velvitro.edutecarm.R.id.viewProgress, "field 'viewProgress'");
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.clIntro = null;
        target.clQuestionsContainer = null;
        target.lyPageCounter = null;
        target.vpQuestions = null;
        target.tvUser = null;
        target.btStart = null;
        target.tvNotShowEver = null;
        target.btClose = null;
        target.tvCurrentPage = null;
        target.tvTotalPages = null;
        target.tvReturn = null;
        target.tvContinue = null;
        target.btSave = null;
        target.tsProgress = null;
        target.viewProgress = null;
        target = null;
    }
}
