/*
 * Shows the answers of one onboarding question as checkable rows and lets the user walk down into
 * answers that have sub-answers. setChildren pushes the opened answer onto a stack of parents and
 * shows its children, and setItems pops one parent and shows the list it is given. Open and toggle
 * clicks report the top of that stack to the Listener, which decides what to load next. Checked
 * rows come from a set of positions that is emptied each time a new list is shown.
 */
package velvitro.reader.onboarding.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import velvitro.reader.main.model.network.dto.FormQuestion;

/** The answers of an onboarding question; an answer with answers of its own opens them, "<-" goes back a level. */
public class ResponsesAdapter extends RecyclerView.Adapter<ResponsesAdapter.ResponseHolder> {

    /**
     * Callbacks for the three kinds of click; at the top level the parent argument is null.
     */
    public interface Listener {
        void onHeaderClick(FormQuestion previousItem);

        void onItemOpen(FormQuestion clickedItem, int position);

        void onItemToggle(FormQuestion parent, int position);
    }

    static class ResponseHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        ResponseHolder(CheckedTextView text) {
            super(text);
            this.text = text;
        }
    }

    private static final String BACK = "<-";
    private final String type;
    private final List<FormQuestion> items = new ArrayList<>();
    /**
     * Stack of opened answers, innermost last; its top is the parent reported with open and toggle
     * clicks.
     */
    private final List<FormQuestion> parents = new ArrayList<>();
    /**
     * Positions in items drawn as checked; they only hold for the current list, so show clears
     * them.
     */
    private final Set<Integer> selected = new HashSet<>();
    private Listener listener;

    public ResponsesAdapter(String type) {
        this.type = type;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The answers of the question itself (the top level). */
    public void setItems(List<FormQuestion> responses) {
        // Pops a single level: with parents [A, B] one call leaves [A] on the stack.
        if (!parents.isEmpty()) parents.remove(parents.size() - 1);
        show(responses);
    }

    /** The answers of {@code parent}, the last one leading back. */
    public void setChildren(FormQuestion parent, List<FormQuestion> children) {
        parents.add(parent);
        show(children);
    }

    private void show(List<FormQuestion> responses) {
        items.clear();
        if (responses != null) items.addAll(responses);
        selected.clear();
        notifyDataSetChanged();
    }

    // A chosen answer is marked on the answer itself: ResponsesPresenter reads it back with isMultipleSelection()
    public void selectItem(int position) {
        selected.add(position);
        items.get(position).setMultiple(true);
        notifyItemChanged(position);
    }

    public void deselectItem(int position) {
        selected.remove(position);
        items.get(position).setMultiple(false);
        notifyItemChanged(position);
    }

    public void clearSelection() {
        selected.clear();
        for (FormQuestion item : items) item.setMultiple(false);
        notifyDataSetChanged();
    }

    @Override
    public ResponseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView text = (CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_onboarding_response, parent, false);
        // Any other type keeps the check mark that the layout gives.
        if ("RADIOBUTTON".equals(type)) text.setCheckMarkDrawable(android.R.drawable.btn_radio);
        return new ResponseHolder(text);
    }

    @Override
    public void onBindViewHolder(ResponseHolder holder, int position) {
        FormQuestion item = items.get(position);
        boolean back = BACK.equals(item.getUuid());
        holder.text.setText(back ? BACK : item.getText());
        holder.text.setChecked(selected.contains(position));
        // The position is read at click time, not bind time, so a row that has moved since binding
        // reports where it is now.
        holder.text.setOnClickListener(v -> onClick(holder.getAdapterPosition()));
    }

    private void onClick(int position) {
        if (listener == null || position == RecyclerView.NO_POSITION) return;
        FormQuestion item = items.get(position);
        FormQuestion parent = parents.isEmpty() ? null : parents.get(parents.size() - 1);
        if (BACK.equals(item.getUuid())) {
            // With parents [A, B] the back row passes A, the level above the current one; with one
            // parent or none it passes null.
            listener.onHeaderClick(parents.size() > 1 ? parents.get(parents.size() - 2) : null);
        } else if (item.getFormResponses() != null && !item.getFormResponses().isEmpty()) {
            listener.onItemOpen(parent, position);
        } else {
            listener.onItemToggle(parent, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
