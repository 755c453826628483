/*
 * List row holder for one hold. ButterKnife fills its fields with the cover thumbnail, the title,
 * author, status and date texts, the format and status icons, the loan request button and the
 * delete icon. Clicks on the thumbnail, loan button, delete icon and row container are routed to
 * onClick.
 */
package velvitro.reader.holds.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader.utils.list.holder.BaseViewHolder;

public class HoldRowViewHolder extends BaseViewHolder {

    /**
     * The fields are package-private so that HoldRowViewHolder_ViewBinding, in the same package,
     * can assign and clear them.
     */
    @BindView(es.velvitro.edutecarm.R.id.hold_thumbnail)
    SelectableImageView holdThumbnail;

    @BindView(es.velvitro.edutecarm.R.id.hold_title)
    TextView holdTitle;

    @BindView(es.velvitro.edutecarm.R.id.hold_author)
    TextView holdAuthor;

    @BindView(es.velvitro.edutecarm.R.id.hold_status)
    TextView holdStatus;

    @BindView(es.velvitro.edutecarm.R.id.hold_request)
    TextView holdRequest;

    @BindView(es.velvitro.edutecarm.R.id.hold_notify)
    TextView holdNotify;

    @BindView(es.velvitro.edutecarm.R.id.hold_available_until)
    TextView holdAvailableUntil;

    @BindView(es.velvitro.edutecarm.R.id.hold_format)
    AppCompatImageView holdFormat;

    @BindView(es.velvitro.edutecarm.R.id.hold_icon_status)
    AppCompatImageView holdIconStatus;

    @BindView(es.velvitro.edutecarm.R.id.hold_request_loan)
    AppCompatButton holdLoanButton;

    @BindView(es.velvitro.edutecarm.R.id.hold_delete)
    AppCompatImageView holdDelete;

    protected HoldRowViewHolder() {
        super(null);
    }

    @OnClick({es.velvitro.edutecarm.R.id.hold_thumbnail, es.velvitro.edutecarm.R.id.hold_request_loan, es.velvitro.edutecarm.R.id.hold_delete, es.velvitro.edutecarm.R.id.container_list_item})
    public void onClick(View view) {
        throw null;
    }
}
