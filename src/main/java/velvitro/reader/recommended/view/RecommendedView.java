/*
 * Contract between the recommendations presenter and its screen: the presenter drives the loading,
 * empty, error, content and tutorial states through these calls, and the nested interfaces carry
 * retry, reload and checkout undo back.
 */
package velvitro.reader.recommended.view;

import velvitro.reader.recommended.model.network.response.RecommendedItem;

public interface RecommendedView {

    void showEmptyState();

    void showAcceptCheckoutMessage();

    void setLoading(boolean visible);

    void showError(String message);

    void showNotAvailableState();

    void showRemoveCheckoutMessage(RecommendedItem item, CheckoutUndoListener listener);

    void setTutorialVisible(boolean visible);

    void showContent();


    interface RecommendedPresenterActions {

        void onRetry();

        void onReload();

    }

    interface CheckoutUndoListener {

        void onUndo(RecommendedItem item);
    }

}
