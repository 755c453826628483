/*
 * Binds one record-detail row: a title and a description that can be plain text, a single tappable
 * line, or a list of facet values that each become their own tappable span. Every tap ends in the
 * shared FacetSearchListener with the value wrapped in double quotes plus a facet field name.
 * ButterKnife fills the two TextViews in the constructor, so the setters work only after
 * construction. onTagClicked reads the FacetTag that the caller has stored as the item view's tag.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.FacetTag;
import velvitro.reader.record.presenter.adapter.FacetSearchListener;
import velvitro.reader.utils.AppUtils;

public class DetailsRecordRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the facet search from every tap in this row; it is set once in the constructor.
     */
    private final FacetSearchListener listener;

    @BindView(R.id.txtTitle) TextView recordTitle;
    @BindView(R.id.txtDescription) TextView recordDescription;


    public DetailsRecordRowViewHolder(View view, FacetSearchListener listener) {
        super(view);
        this.listener = listener;
        ButterKnife.bind(this, view);
    }

    /**
     * Only a true value changes anything: it attaches the click handler, the app colour and full
     * opacity. False leaves the view as it was, so a recycled holder keeps any listener set
     * earlier. Passing null throws on unboxing.
     */
    public void setLinkEnabled(Boolean isEnabled) {

        if (isEnabled) {
            recordDescription.setOnClickListener(this::onDescriptionClick);
            recordDescription.setTextColor(
                    ContextCompat.getColor(
                            App.getCurrentActivity(),
                            R.color.app_color));
            recordDescription.setAlpha(1.0f);
        }
    }

    private void onDescriptionClick(View view) {
        onTagClicked();
    }

    /**
     * The item view's tag must be a FacetTag. For a label Poetry the listener gets "Poetry" with
     * the quotes, plus the tag's own facet field.
     */
    public void onTagClicked() {
        final FacetTag tag = ((FacetTag) itemView.getTag());
        listener.onFacetSelected('"' + tag.getLabel() + '"', tag.getFacetField());
    }

    public void setDescription(String description) {
        recordDescription.setText(description);
        recordDescription.setMovementMethod(LinkMovementMethod.getInstance());
        recordDescription.setHighlightColor(
                ContextCompat.getColor(App.getAppContext(), R.color.app_color));
        recordDescription.setAlpha(1.0f);
    }

    public void setFacetDescription(List<String> facets, String facetField) {
        recordDescription.setAlpha(1.0f);

        // Joins the shown values with a blank line between them, so [A, B] becomes A, two
        // newlines, B. An empty list gives empty text with no links.
        StringBuilder description = new StringBuilder();
        for (String facet : facets) {
            // Thema facets are shown with their translated label
            if (facetField.contains("thema_facet_ss")) {
                facet = AppUtils.translateKey(facet);
            }

            if (description.length() == 0) {
                description = new StringBuilder(facet);
            } else {
                description.append("\n\n").append(facet);
            }
        }

        final var span = new SpannableString(description);

        // Second pass: the raw facet is what the search sends, while translatableFacet is only
        // used to find the shown text.
        for (final var facet : facets) {

            final var translatableFacet = facetField.contains("thema_facet_ss")
                    ? AppUtils.translateKey(facet)
                    : facet;

            final var clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    listener.onFacetSelected('"' + facet + '"', facetField);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // The link starts at the first occurrence of the shown text in the joined string; for
            // [A, B] the second link starts at 3, after A and the two newlines.
            final int startIndexOfLink = description.indexOf(translatableFacet);
            span.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + translatableFacet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Colours the whole text, not just this link, and each pass adds another span over the
            // same full range.
            final var colorSpan = new ForegroundColorSpan(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color));
            span.setSpan(colorSpan, 0, description.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }


        // LinkMovementMethod lets taps on a ClickableSpan reach its onClick; the transparent
        // highlight hides the pressed background.
        recordDescription.setText(span);
        recordDescription.setMovementMethod(LinkMovementMethod.getInstance());
        recordDescription.setHighlightColor(Color.TRANSPARENT);
        recordDescription.setLinkTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color));
    }

    public void setTitle(String title) {
        recordTitle.setText(title);
    }
}
