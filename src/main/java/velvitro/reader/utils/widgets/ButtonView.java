/*
 * A button whose look and label come from a numeric type, which is read from a layout attribute or
 * set later through setTypeButton. Each type picks either the filled style or the outline style,
 * and most also set an upper-cased label taken from string resources or AppUtils. ButtonType gives
 * names to those numbers, but the switch compares raw ints.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import app.databinding.StyleableAttrIds;

import velvitro.reader.utils.AppUtils;

public class ButtonView extends AppCompatButton {

	/**
	 * Starts at 0, which the switch handles in its default branch as LOAN.
	 */
	private int type = ButtonType.LOAN.getValue();

	/**
	 * Each constant's value is the number used by the layout attribute and by setTypeButton; the
	 * switch matches these numbers, not the constants.
	 */
	public enum ButtonType {
		LOAN(0), HOLD(1), PREVIEW(2), ONLOAN(3), VISUALIZE(4), CANCEL_HOLD(5),
		DOWNLOAD_EPUB(6), DOWNLOAD_PDF(7), SAVE(8), CANCEL(9), STYLE_BORDER(10),
		STYLE_OUTLINE(11), SEND(12), RENEW(13), ACCECPT(14), DOWNLOAD(15),
		ALREADY_HOLD(16), LOAN_NOT_STYLE(17);

		private final int numVal;

		ButtonType(int numVal) {
			this.numVal = numVal;
		}

		public int getValue() {
			return numVal;
		}
	}

	public ButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.buttonViewAttrs);

		try {
			// Reads the first attribute of the styleable set and falls back to 0 (LOAN) when the
			// layout gives none. Recycling in finally frees the TypedArray even if the read
			// throws.
			type = typedArray.getInt(0, 0);
		} finally {
			typedArray.recycle();
		}

		initView(context);
	}



	private void initView(Context context) {
		ButterKnife.bind(this);

		// Applies the style and label for the type just read from the attributes.
		setTypeButton(type);

		// setTextSize with a bare number uses scaled pixels, so this is 14sp.
		setTextSize(14);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Removes the default state-list animator on API 21 and up, so the button shows no
			// elevation animation when pressed.
			setStateListAnimator(null);
		}
	}

	public int getTypeButton(){
		return this.type;
	}

	/**
	 * true gives the coloured rounded background; false gives the outline background with text in
	 * the app colour.
	 */
	public void setStyleButton(boolean backgroundColor){
		if (backgroundColor){
			setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_colored_rounded_4));
			setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));
		}else{
			setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_outline));
			setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
		}
	}

	/**
	 * Stores the type and restyles the button; a later call replaces both the style and the text.
	 */
	public void setTypeButton(int type){
		this.type = type;
		switch (type){
			case 17 : //LOAN_NOT_STYLE
				setStyleButton(false);
				setText(AppUtils.getBorrowButtonLabel().toUpperCase());
				break;
			case 16 : //ALREADY_HOLD
				setStyleButton(false);
				setText(getContext().getString(R.string.BUTTON_ALREADY_ON_HOLD).toUpperCase());
				break;
			case 15 : //DOWNLOAD
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD).toUpperCase());
				break;
			case 1 : //HOLD
				setStyleButton(false);
				setText(getResources().getString(R.string.STRING_HOLD_ROW_LABEL_LOAN).toUpperCase());
				break;
			case 2 : //PREVIEW
				setStyleButton(false);
				setText(getResources().getString(R.string.STRING_CATALOGUE_PREVIEW).toUpperCase());
				break;
			case 3 : //ONLOAN
				setStyleButton(false);
				setText(AppUtils.getAlreadyOnLoanText().toUpperCase());
				break;
			case 4 : //VISUALIZE
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_RECORD_LABEL_VISUALIZE).toUpperCase());
				break;
			case 5 : //CANCEL_HOLD
				setStyleButton(false);
				setText(getContext().getString(R.string.HOLDS_CANCEL_BUTTON).toUpperCase());
				break;
			case 6 : //DOWNLOAD_EPUB
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_EPUB).toUpperCase());
				break;
			case 7 : //DOWNLOAD_PDF
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_PDF).toUpperCase());
				break;
			case 8 : //SAVE
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_SAVE).toUpperCase());
				break;
			case 9 : //CANCEL
				setStyleButton(false);
				setText(getContext().getString(R.string.REUSABLE_KEY_CANCEL).toUpperCase());
				break;
			// Types 10 and 11 change only the style and keep whatever text the button already
			// shows.
			case 10 : //STYLE_BACKGROUND_BUTTON
				setStyleButton(true);
				break;
			case 11 : //STYLE_BORDER_BUTTON
				setStyleButton(false);
				break;
			case 12 : //SEND
				setStyleButton(true);
				setText(getContext().getString(R.string.LOGIN_RECOVERPASS_BUTTON_SEND).toUpperCase());
				break;
			case 13: //RENEW
				setStyleButton(false);
				setText(getContext().getString(R.string.STRING_LIBRARY_ITEM_RENEW_LOAN).toUpperCase());
				break;
			case 14 : //ACCEPT
				setStyleButton(true);
				setText(getContext().getString(R.string.REUSABLE_KEY_ACCEPT).toUpperCase());
				break;
			// Catches 0 and any number not listed above, for example 18 or -1; all of these get
			// the filled style and the borrow label.
			default : //LOAN
				setStyleButton(true);
				setText(AppUtils.getBorrowButtonLabel().toUpperCase());
				break;
		}
	}

}
