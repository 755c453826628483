/*
 * Hosts the record screen as a container of child fragments. A RecordInfoFragment is created in
 * onAttach and added under R.id.container_record in onCreateView. List and detail screens are then
 * stacked on top of it through showFragment, each with a back-stack entry. Most RecordScreenView
 * calls are forwarded either to the host activity, cast to MainView on attach, or to the
 * RecordInfoFragment. Child fragments are tagged with their class name, which is how updateReviews
 * and onCreateView find them again. Review deletions made in a pushed ReviewListFragment flow back
 * through a listener that removes the review from the info fragment.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.domain.authors.FollowedAuthor;
import velvitro.reader.main.view.MainView;
import velvitro.reader.main.view.dialog.RecordDialog;
import velvitro.reader.record.model.network.response.PhysicalData;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.Review;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.record.view.dialog.LinkDialog;
import velvitro.reader.record.view.widget.PhysicalInfoDialogFragment;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import app.core.record.domain.model.RecordItem;

public class RecordFragment extends BaseFragment implements RecordScreenView, PhysicalInfoDialogFragment.OnPhysicalInfoListener {

    /**
     * A new instance is created on every attach, but onCreateView replaces it with one the child
     * fragment manager already holds, so calls reach whichever instance is actually shown.
     */
    private RecordInfoFragment recordInfoFragment;
    /**
     * The host activity; the cast in onAttach throws ClassCastException if the activity does not
     * implement MainView.
     */
    private MainView activityListener;

    /**
     * Adds rather than replaces, so earlier children stay in the container underneath; the
     * class-name tag lets findFragmentByTag locate the fragment later.
     */
    private void showFragment(Fragment fragment, boolean addToBack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.container_record, fragment, fragment.getClass().getName());
        if (addToBack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // executePendingTransactions runs the add immediately, so the new fragment is attached
        // before callers such as showPhysicalDescendants hand it data on the next line.
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * The framework passes true when the fragment becomes hidden, so the back arrow is shown only
     * while this screen is visible, and the same hidden state is passed on to the info fragment.
     */
    @Override
    public void onHiddenChanged(boolean isVisible) {
        super.onHiddenChanged(isVisible);

        activityListener.setBackArrowShown(!isVisible);
        if (recordInfoFragment != null) recordInfoFragment.onHiddenChanged(isVisible);
    }

    /**
     * Packs the record, its id, a page name and the epub flag into the arguments bundle under
     * fixed keys; anything reading these arguments must use the same key strings.
     */
    public static RecordFragment newInstance(RecordItem recordItem,
                                             String recordId,
                                             String pageName,
                                             boolean isEpub) {
        RecordFragment fragment = new RecordFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("bundler_record", recordItem);
        arguments.putString("bundler_record_id", recordId);
        arguments.putString("bundle_register_visit", pageName);
        arguments.putBoolean("bundle_record_is_epub", isEpub);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void showOpenBookError() {
        showToastResource(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK);
    }

    @Override
    public void showOpenBookConfirm(String resource, boolean loggedIn) {
        showDialogWithListener(resource, (dialog, which) -> onDialogConfirm(loggedIn, dialog, which));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Once the info fragment exists, all menu handling goes to it; the superclass only handles
        // items before that.
        if (recordInfoFragment != null) return recordInfoFragment.onOptionsItemSelected(item);
        else return super.onOptionsItemSelected(item);
    }

    /**
     * On confirm, a logged-in user is also sent back through the host activity's back press before
     * the dialog closes; otherwise the dialog only closes.
     */
    private void onDialogConfirm(boolean loggedIn, DialogInterface dialog, int which) {
        if (loggedIn) activity.onBackPressed();
        dialog.dismiss();
    }

    @Override
    public void showRecordDialog(RecordItem recordItem, boolean isFinished) {
        new RecordDialog(
                getContext(),
                recordItem, isFinished).show();
    }

    @Override
    public void showLoading() {
        activityListener.showLoading();
    }

    @Override
    public void showBook(FollowedAuthor author) {
        activityListener.showBook(author);
    }

    @Override
    public void showBookDetail(FollowedAuthor author) {
        activityListener.showBookDetail(author);
    }

    @Override
    public void showEmptyState() {
        activityListener.showEmptyState();
    }

    @Override
    public void sendRecordEvent(String event) {
        if (recordInfoFragment != null) recordInfoFragment.sendRecordEvent(event);
    }

    @Override
    public void showPhysicalDescendants(List<PhysicalData.Descendant> physicalDescendants) {
        PhysicalDescendientFragment physicalDescendientFragment = PhysicalDescendientFragment.newInstance();
        showFragment(physicalDescendientFragment, true);
        // The data is set after the fragment has been added; pressing back pops it and reveals the
        // record info again.
        physicalDescendientFragment.setDescendants(physicalDescendants);
    }

    @Override
    public void showPhysicalFascicles(List<PhysicalData.Fascicle> physicalFascicles) {
        PhysicalFascicleFragment physicalFascicleFragment = PhysicalFascicleFragment.newInstance();
        showFragment(physicalFascicleFragment, true);
        physicalFascicleFragment.setFascicles(physicalFascicles);
    }

    @Override
    public void requestDownload(String recordUrl) {
        if (recordInfoFragment != null) recordInfoFragment.requestDownload(recordUrl);
    }

    @Override
    public void showLinkDialog(String url, String text, String statusMessage) {
        new LinkDialog(
                activity, url,
                statusMessage, text).show();
    }

    @Override
    public void showAllReviews(List<Review> reviewList) {

        AnalyticsTracker.getInstance().logEvent("event_see_all_comments");

        // The review list gets the current record from the info fragment and, through newInstance,
        // a copy of the reviews in its arguments.
        ReviewListFragment reviewListFragment = ReviewListFragment.newInstance(getRecord(), reviewList);
        reviewListFragment.setActionListener(new ReviewListFragment.ReviewActionListener() {
            @Override
            public void showMessage(String deletedReviewId) {
                // Called by ReviewListFragment with the id of a review it reports as deleted, so
                // the info fragment drops the same review from its own list.
                recordInfoFragment.removeReviewById(deletedReviewId);
            }

            @Override
            public void onError() {
                // NA
            }
        });
        showFragment(reviewListFragment, true);
    }

    @Override
    public void updateReviews(List<Review> reviews) {
        // Updates can arrive after detach; the child fragment manager is only usable while
        // attached, so the update is dropped then.
        if(!isAdded()){
            return;
        }
        Fragment fr = getChildFragmentManager().findFragmentByTag(ReviewListFragment.class.getName());
        // The instanceof check also covers the case where no review list is open and the lookup
        // returns null, so nothing is updated.
        if(fr instanceof ReviewListFragment){
            ((ReviewListFragment) fr).updateReviews(reviews);
        }
    }

    @Override
    public void showWelcome() {
        activityListener.showWelcome();
    }

    @Override
    public RecordItem getRecord() {
        return recordInfoFragment.getRecord();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityListener = (MainView) context;
        recordInfoFragment = RecordInfoFragment.newInstance();
    }

    @Override
    public void openSearchResults(String searchText, String authorTag) {
        activityListener.openSearchResults(searchText, authorTag);
    }

    public void refreshRecordInfo() {
        recordInfoFragment.dismissAddToList();
    }

    @Override
    public void showPhysicalItems(List<PhysicalData.Item> physicalItems, RecordView parent) {
        PhysicalFragment recordFragment = PhysicalFragment.newInstance();
        showFragment(recordFragment, true);
        recordFragment.setItems(physicalItems, parent);
    }

    @Override
    public void showIssueDates(RecordItem recordItem) {
        // The analytics event depends on the record type: magazines log the selector event, and
        // every other type logs the calendar event.
        if (recordItem.getRecordType().isMagazine()) {
            AnalyticsTracker.getInstance().logEvent("open_selector_magazine");
        } else {
            AnalyticsTracker.getInstance().logEvent("open_calendar_newspaper");
        }
        IssueDateFragment issueDateFragment = IssueDateFragment.newInstance();
        showFragment(issueDateFragment, true);
    }

    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, int nextAnim) {
        // A nextAnim of 0 means no animation resource was requested, so the superclass result is
        // returned and the listener below is never attached.
        if (nextAnim == 0) return super.onCreateAnimation(transit, enter, nextAnim);
        final Animation animation = AnimationUtils.loadAnimation(activity, nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Only the entering animation calls showConnectionError and shows the back arrow,
                // at its start rather than its end, so both happen while the screen slides in.
                if (enter) {
                    activityListener.showConnectionError();
                    activityListener.setBackArrowShown(true);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    @Override
    public void openRecord(String recordId) {
        // Opening another record is tagged with RECORD_SCREEN as its navigation origin.
        activityListener.openRecord(recordId, NavigationOrigin.RECORD_SCREEN);
    }

    public void reloadRecord() {
        recordInfoFragment.showAddToListToast();
    }

    public void updateRecordDetail(RecordDetail recordDetail) {
        if (this.recordInfoFragment != null) {
            recordInfoFragment.loadRecordDetails(recordDetail);
        }
    }

    @Override
    public void showPhysicalInfo(PhysicalData.Item physicalDescendant) {
        PhysicalInfoDialogFragment physicalInfoDialogFragment = PhysicalInfoDialogFragment.newInstance();
        // This fragment listens for the dialog closing; onPhysicalInfoClosed then tells the info
        // fragment it is visible again.
        physicalInfoDialogFragment.setListener(this);
        physicalInfoDialogFragment.setItem(physicalDescendant);
        physicalInfoDialogFragment.show(getChildFragmentManager(), PhysicalInfoDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_record, container, false);
        setHasOptionsMenu(false);
        // After recreation the child fragment manager restores the previous info fragment, so it
        // is reused and the one made in onAttach goes unused. Otherwise the new one is added
        // without a back-stack entry, so back never pops it.
        Fragment existing = getChildFragmentManager().findFragmentByTag(RecordInfoFragment.class.getName());
        if (existing instanceof RecordInfoFragment) {
            recordInfoFragment = (RecordInfoFragment) existing;
        } else {
            showFragment(recordInfoFragment, false);
        }
        return mainView;
    }

    @Override
    public void onPhysicalInfoClosed() {
        // Passing false means not hidden, which matches the onHiddenChanged convention.
        if (recordInfoFragment != null) recordInfoFragment.onHiddenChanged(false);
    }
}
