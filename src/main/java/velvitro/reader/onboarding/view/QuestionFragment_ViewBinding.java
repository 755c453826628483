package velvitro.reader.onboarding.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionFragment_ViewBinding implements Unbinder {

    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        target.rvResponses = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.rvResponses, "field 'rvResponses'", RecyclerView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.tvQuestion, "field 'tvQuestion'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    }
}
