/*
 * Fills RequestRecommendedCheckoutSubscriber's localized error strings from a context's resources,
 * in the form ButterKnife expects for binding a target. It holds no references, so unbinding has
 * nothing to do.
 */
package velvitro.reader.recommended.model.subscribers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.edutecarm.R;

/**
 * Inicializa los recursos traducibles para {@link RequestRecommendedCheckoutSubscriber}
 */
public class RequestRecommendedCheckoutSubscriber_ViewBinding implements Unbinder {

    /**
     * Gets the context from the view and delegates to the context constructor, so both
     * constructors give the same result.
     */
    @Deprecated
    public RequestRecommendedCheckoutSubscriber_ViewBinding(RequestRecommendedCheckoutSubscriber target, View source) {
        this(target, source.getContext());
    }

    public RequestRecommendedCheckoutSubscriber_ViewBinding(RequestRecommendedCheckoutSubscriber target, Context context) {
        // The strings follow the resources of the given context, so its locale decides the
        // language of the messages.
        Resources res = context.getResources();
        target.strTooManyLoans = res.getString(R.string.LOAN_ERROR_MAX_TITLES);
        target.strNoCopies = res.getString(R.string.STRING_FAVORITES_ERROR_NO_COPIES_AVAILABLE);
        target.strUnexpectedError = res.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    @Override
    public void unbind() {
        // Only string resources are bound; nothing to release
    }
}
