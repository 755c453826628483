/*
 * Binding for a notification list row that only gives typed access to its selection circle, unread
 * mark, title, message and date views. It binds no variables: each data-binding hook is empty or
 * returns false, so other code must set the views' contents directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.SelectableCircle;

public class NotificationListItemLayoutBinding extends ViewDataBinding {
    /**
     * Maps the five views to slots 1 to 5 of the array from mapBindings; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.selectable_circle, 1);
        viewsWithIds.put(R.id.unread_mark, 2);
        viewsWithIds.put(R.id.title_text, 3);
        viewsWithIds.put(R.id.message_text, 4);
        viewsWithIds.put(R.id.date_text, 5);
    }

    public final SelectableCircle selectableCircle;
    public final View unreadMark;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    public final AppCompatTextView dateText;

    public NotificationListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five views at 1 to 5. The root itself is not kept in a
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private NotificationListItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, because nothing is observed.
        super(bindingComponent, root, 0);
        selectableCircle = (SelectableCircle) bindings[1];
        unreadMark = (View) bindings[2];
        titleText = (AppCompatTextView) bindings[3];
        messageText = (AppCompatTextView) bindings[4];
        dateText = (AppCompatTextView) bindings[5];
        // Unlike the other bindings, the constructor does not call invalidateAll. That method is
        // empty here anyway, so this class never schedules a binding pass.
        setRootTag(root);
    }

    public static NotificationListItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.notification_list_item_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() { }

    /**
     * Always false, because nothing is ever pending.
     */
    @Override
    public boolean hasPendingBindings() { return false; }

    /**
     * Every variable id is rejected, since the layout declares none that this class handles.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() { }
}
