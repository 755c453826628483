/*
 * Binding for the activity_settings_language layout. It exposes the language RecyclerView and the
 * message text view, and holds the LanguageViewModel variable, which a subclass sets through
 * setViewModel and getViewModel reads back.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class ActivityLanguageBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView languageRecycler;
    public final androidx.appcompat.widget.AppCompatTextView settingsLanguageMessage;
    protected velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel viewModel;
    public velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel viewModel);

    protected ActivityLanguageBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView languageRecycler, androidx.appcompat.widget.AppCompatTextView settingsLanguageMessage) {
        super(bindingComponent, root, localFieldCount);
        this.languageRecycler = languageRecycler;
        this.settingsLanguageMessage = settingsLanguageMessage;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no parent layout params and the
        // caller must attach it, for example as the activity's content view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_language, null, false, DataBindingUtil.getDefaultComponent());
    }
}
