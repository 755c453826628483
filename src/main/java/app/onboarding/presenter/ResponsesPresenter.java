/*
 * Backs a single onboarding question page. loadResponse picks the configured section by index,
 * builds a ResponsesAdapter for its type and binds listener callbacks. Those callbacks let the
 * user open nested options, go back a level and toggle choices, keeping the chosen uuids in
 * selectedAnswers. Each change is reported to the view with the section id and its multiple flag.
 * currentItem, adapter, selectedAnswers and selectedIndex are shared by every callback, so
 * loadResponse must run first; until then getAdapter returns null.
 */
package app.onboarding.presenter;

import app.onboarding.api.UserSession;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.main.model.network.dto.FormQuestion;
import velvitro.reader.main.model.network.dto.FormSection;
import velvitro.reader.onboarding.adapters.ResponsesAdapter;
import velvitro.reader.onboarding.view.QuestionView;

public class ResponsesPresenter {

    private final QuestionView view;
    /**
     * Uuids of the chosen options for the current section, sent whole to the view on every change.
     */
    private final ArrayList<String> selectedAnswers;

    private final UserSession userSession;

    private ResponsesAdapter adapter;
    private FormSection currentItem;

    /**
     * Adapter position of the last single selection; -1 means nothing is selected yet.
     */
    private int selectedIndex;

    public ResponsesPresenter(QuestionView view) {
        this.selectedAnswers = new ArrayList<>();
        this.userSession = new UserSession();
        this.selectedIndex = -1;

        this.view = view;
    }

    /**
     * A null clickedItem means position indexes the section's top-level options. Otherwise it
     * indexes the options nested under clickedItem.
     */
    private void showChildren(FormQuestion clickedItem, int position) {
        FormQuestion parent;
        List<FormQuestion> children;

        if (clickedItem == null) {
            parent = currentItem.getFormResponses().get(position);
            children = currentItem.getFormResponses().get(position).getFormResponses();
        } else {
            parent = clickedItem.getFormResponses().get(position);
            children = clickedItem.getFormResponses().get(position).getFormResponses();
        }

        //Add the item to go back to the previous list.
        FormQuestion lastItem = children.get(children.size() - 1);
        // The uuid check stops a list that already ends with a back entry from getting a second
        // one when the same node is opened again.
        if (lastItem != null && !lastItem.getUuid().equals("<-")) {
            FormQuestion backItem = new FormQuestion();
            // Id -1 and uuid "<-" are what mark this entry as the back entry.
            backItem.setId(-1);
            backItem.setUuid("<-");
            backItem.setFormResponses(new ArrayList<FormQuestion>());
            backItem.setMultiple(false);
            backItem.setOrder(0);
            children.add(backItem);
        }

        adapter.setChildren(parent, children);
    }

    private void bindAdapterListener() {
        adapter.setListener(new ResponsesAdapter.Listener() {
            @Override
            public void onHeaderClick(FormQuestion previousItem) {
                // Going back clears every choice and reports an empty answer before showing the
                // earlier list. A null previousItem returns to the top level.
                adapter.clearSelection();
                selectedAnswers.clear();
                view.notifyAnswerChanged(currentItem.getId(), selectedAnswers, currentItem.isMultiple());
                if (previousItem == null) {
                    adapter.setItems(currentItem.getFormResponses());
                } else {
                    adapter.setItems(previousItem.getFormResponses());
                }
            }

            @Override
            public void onItemOpen(FormQuestion clickedItem, int position) {
                // Opening nested options drops any existing selection first, so a choice never
                // survives a change of level.
                if (selectedIndex > -1) {
                    selectedAnswers.clear();
                    adapter.deselectItem(selectedIndex);
                    view.notifyAnswerChanged(currentItem.getId(), selectedAnswers, currentItem.isMultiple());
                }
                showChildren(clickedItem, position);
            }

            @Override
            public void onItemToggle(FormQuestion parent, int position) {
                // Example: toggling position 2 inside an opened parent P records the uuid of P's
                // child at index 2. At the top level, a leaf option records its own uuid.
                FormQuestion clickedItem = parent != null ? parent : currentItem.getFormResponses().get(position);

                // Items flagged for multiple selection are only ever removed here, and only when
                // the section allows multiple answers.
                if (clickedItem.isMultipleSelection()) {
                    if (currentItem.isMultiple()) {
                        selectedAnswers.remove(clickedItem.getUuid());
                        adapter.deselectItem(position);
                    }
                } else {
                    // Single-answer sections replace the previous choice instead of adding to it.
                    if (!currentItem.isMultiple() && selectedIndex > -1) {
                        selectedAnswers.clear();
                        adapter.deselectItem(selectedIndex);
                    }

                    if (clickedItem.getFormResponses() != null && clickedItem.getFormResponses().size() > 0) {
                        selectedAnswers.add(clickedItem.getFormResponses().get(position).getUuid());
                    } else {
                        selectedAnswers.add(clickedItem.getUuid());
                    }

                    adapter.selectItem(position);
                    selectedIndex = position;
                }

                view.notifyAnswerChanged(currentItem.getId(), selectedAnswers, currentItem.isMultiple());
            }
        });
    }

    public ResponsesAdapter getAdapter() {
        return adapter;
    }

    /**
     * A fresh adapter and listener are made on each call, so callers must fetch getAdapter again
     * afterwards.
     */
    public void loadResponse(int index) {
        currentItem = userSession.getResponse(index);
        adapter = new ResponsesAdapter(currentItem.getType());
        bindAdapterListener();
        view.setResponseType(currentItem.getType());
        view.setQuestion(currentItem.getTitle());
        // The description row is shown only for a non-null, non-empty description.
        if (currentItem != null && currentItem.getDescription() != null && !currentItem.getDescription().isEmpty()) {
            view.showDescription(currentItem.getDescription());
        } else {
            view.hideDescription();
        }
        adapter.setItems(currentItem.getFormResponses());
    }
}
