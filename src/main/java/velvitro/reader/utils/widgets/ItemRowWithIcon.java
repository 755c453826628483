/*
 * A settings row that reads title, message and icon resource ids from styled attributes, inflates
 * a row layout and shows them in the bound icon and two text views. setSelectedView switches the
 * title color, icon tint and background between the app color set and the default text colors.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import app.databinding.StyleableAttrIds;

public class ItemRowWithIcon extends ConstraintLayout {

    @BindView(R.id.settings_icon_row)
    AppCompatImageView icon;
    @BindView(R.id.settings_title_row)
    AppCompatTextView textTitle;
    @BindView(R.id.settings_message_row)
    AppCompatTextView textMessage;

    private final int titleResId;
    private final int messageResId;
    private final int iconResId;

    public ItemRowWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.itemRowWithIconAttrs);
        try {
            // Indices 2, 1 and 0 map to title, message and icon in
            // StyleableAttrIds.itemRowWithIconAttrs; an absent attribute yields -1.
            titleResId = typedArray.getResourceId(2, -1);
            messageResId = typedArray.getResourceId(1, -1);
            iconResId = typedArray.getResourceId(0, -1);
        } finally {
            typedArray.recycle();
            // initView runs from finally, after the array is recycled, because it needs only the
            // ids already copied into fields.
            initView(context);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_settings_row, this, true);
        ButterKnife.bind(this);

        icon.setImageResource(iconResId);
        textTitle.setText(titleResId);
        textMessage.setText(messageResId);
    }

    public void setSelectedView(boolean isSelected) {

        // The selected state uses app_color for text and tint over an app_color_07 background; the
        // unselected state uses text_color_default over color_02.
        if (isSelected) {
            textTitle.setTextColor(getResources().getColor(R.color.app_color));
            icon.setColorFilter(getResources().getColor(R.color.app_color));
            setBackgroundColor(getResources().getColor(R.color.app_color_07));
        } else {
            textTitle.setTextColor(getResources().getColor(R.color.text_color_default));
            icon.setColorFilter(getResources().getColor(R.color.text_color_default));
            setBackgroundColor(getResources().getColor(R.color.color_02));
        }
    }
}
