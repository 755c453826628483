package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class ReminderFragmentBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView reminderList;
    public final app.databinding2.ViewNoReminderBinding emptyView;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final androidx.constraintlayout.motion.widget.MotionLayout addReminderLayout;
    protected velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel viewModel;
    public velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel viewModel);

    protected ReminderFragmentBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView reminderList, app.databinding2.ViewNoReminderBinding emptyView, com.google.android.material.floatingactionbutton.FloatingActionButton addButton, androidx.constraintlayout.motion.widget.MotionLayout addReminderLayout) {
        super(bindingComponent, root, localFieldCount);
        this.reminderList = reminderList;
        this.emptyView = emptyView;
        this.addButton = addButton;
        this.addReminderLayout = addReminderLayout;
    }

    public static ReminderFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_reminder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
