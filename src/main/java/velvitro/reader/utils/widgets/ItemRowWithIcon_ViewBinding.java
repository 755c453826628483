/*
 * Fills ItemRowWithIcon's icon, title and message views with required, type-checked lookups under
 * the given view, failing at bind time if any is missing. unbind drops the target and nulls the
 * three fields, and a repeated unbind throws IllegalStateException.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class ItemRowWithIcon_ViewBinding implements Unbinder {
    private ItemRowWithIcon target;

    public ItemRowWithIcon_ViewBinding(ItemRowWithIcon target, View view) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(view, R.id.settings_icon_row, "field 'icon'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(view, R.id.settings_title_row, "field 'textTitle'", AppCompatTextView.class);
        target.textMessage = Utils.findRequiredViewAsType(view, R.id.settings_message_row, "field 'textMessage'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be nulled afterwards.
        ItemRowWithIcon target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.icon = null;
        target.textTitle = null;
        target.textMessage = null;
    }
}
