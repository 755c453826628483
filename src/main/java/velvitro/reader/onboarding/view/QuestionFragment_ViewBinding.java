package velvitro.reader.onboarding.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionFragment_ViewBinding implements Unbinder {

    private QuestionFragment target;

    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        this.target = target;
        target.rvResponses = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.rvResponses, "field 'rvResponses'", RecyclerView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.tvQuestion, "field 'tvQuestion'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvResponses = null;
        target.tvQuestion = null;
        target.tvDescription = null;
        target = null;
    }
}
