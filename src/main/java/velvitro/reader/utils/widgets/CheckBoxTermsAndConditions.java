/*
 * A checkbox with a terms text whose link opens the in-app terms screen rather than a browser.
 * init inflates the layout and lets ButterKnife fill in the views and strings. It then builds an
 * HTML anchor from the strings and the app colour and swaps that anchor for a clickable span. The
 * checked state and its listener pass straight through to the inner checkbox.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import app.navigation.menu.MenuItem2;

import velvitro.reader.information.view.intent.InformationIntent;

public class CheckBoxTermsAndConditions extends ConstraintLayout {

    @BindView(R.id.check_box)
    AppCompatCheckBox checkBox;

    @BindView(R.id.text)
    AppCompatTextView textView;

    @BindString(R.string.SIGNUP_TERMS_TEXT)
    String strTermText;

    @BindString(R.string.SIGNUP_TERMS_LINK)
    String strTermLink;

    @BindString(R.string.termsUrl)
    String termUrl;

    /**
     * Arguments in order: link target, colour in hex, link label; the space before the label
     * separates it from the terms sentence.
     */
    private String linkFormat = "<a href=\"%s\" style=\"color:#%s;\"> %s</a>";

    public CheckBoxTermsAndConditions(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_checkbox_terms_and_conditions, this, true);
        // Must run after inflating and before the strings are used, because it fills strTermText,
        // strTermLink and termUrl.
        ButterKnife.bind(this);

        // The full text is the terms sentence followed by the anchor; the colour integer is
        // written in base 16 for the style attribute.
        String text = strTermText.concat(String.format(linkFormat, termUrl,
                Integer.toString(ContextCompat.getColor(context, R.color.app_color), 16), strTermLink));

        this.setHtmlText(textView, text);
        // Tapping the text toggles the box, so the label behaves as part of the checkbox.
        this.textView.setOnClickListener(this::toggleCheckBox);
    }

    private void toggleCheckBox(View view) {
        this.checkBox.toggle();
    }

    /***
     * Returns the state of the checkbox
     */
    public boolean isChecked() {
        return this.checkBox.isChecked();
    }

    /**
     * Replaces the anchor span with a clickable span that opens the terms information screen.
     *
     * @param uRLSpan span in spanBuilder
     */
    protected void makeSpanClickable(SpannableStringBuilder strBuilder, URLSpan uRLSpan) {
        // Range and flags are read before removeSpan so they are still available; the new span
        // reuses them and covers exactly the link text.
        int start = strBuilder.getSpanStart(uRLSpan);
        int end = strBuilder.getSpanEnd(uRLSpan);
        int flags = strBuilder.getSpanFlags(uRLSpan);
        ClickableSpan myActivityLauncher = new ClickableSpan() {
            public void onClick(View view) {
                // The href from termUrl is never opened; a click always launches the TERMS
                // information screen.
                new InformationIntent(getContext(), MenuItem2.TERMS).start();

            }
        };
        strBuilder.setSpan(myActivityLauncher, start, end, flags);
        strBuilder.removeSpan(uRLSpan);
    }

    /**
     * @param textView to set the text to.
     * @param html     text
     */
    protected void setHtmlText(TextView textView, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Html.fromHtml turns each anchor into a URLSpan, and each one found is swapped for the
        // clickable span.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeSpanClickable(strBuilder, span);
        }
        textView.setText(strBuilder);
        // Without LinkMovementMethod the TextView does not pass clicks to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Set the boolean state of check box
     * @param state {true,false}
     */
    public void setChecked(boolean state) {
        this.checkBox.setChecked(state);
    }

    /**
     * Sets the listener called when the state of the checkbox changes
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkBox.setOnCheckedChangeListener(listener);
    }
}
