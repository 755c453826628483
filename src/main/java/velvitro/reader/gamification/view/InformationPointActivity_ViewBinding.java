/*
 * Binds the title and five paragraph text views of an InformationPointActivity when
 * ButterKnife.bind(this) runs in onCreate, with the activity's decor view as the source, and nulls
 * them on unbind.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class InformationPointActivity_ViewBinding implements Unbinder {
    private InformationPointActivity target;


    public InformationPointActivity_ViewBinding(InformationPointActivity target,
                                                View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the quoted field when the id is not in
        // the layout or is not an AppCompatTextView, so all six ids must exist in the information
        // layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.titleInfo, "field 'title'", AppCompatTextView.class);
        target.infoPara1 = Utils.findRequiredViewAsType(source, R.id.infoPara1, "field 'infoPara1'", AppCompatTextView.class);
        target.txtInfoPara2 = Utils.findRequiredViewAsType(source, R.id.txtInfoPara2, "field 'txtInfoPara2'", AppCompatTextView.class);
        target.txtInfoPara3 = Utils.findRequiredViewAsType(source, R.id.txtInfoPara3, "field 'txtInfoPara3'", AppCompatTextView.class);
        target.txtInfoPara4 = Utils.findRequiredViewAsType(source, R.id.txtInfoPara4, "field 'txtInfoPara4'", AppCompatTextView.class);
        target.txtInfoPara5 = Utils.findRequiredViewAsType(source, R.id.txtInfoPara5, "field 'txtInfoPara5'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws because the first call sets target to null; after that, the
        // activity's text fields are null as well.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.infoPara1 = null;
        target.txtInfoPara2 = null;
        target.txtInfoPara3 = null;
        target.txtInfoPara4 = null;
        target.txtInfoPara5 = null;
        target = null;
    }
}
