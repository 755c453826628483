/*
 * Holds the views of the promotional-code layout and the view model bound to them. inflate builds
 * that layout through data binding's default component and returns its binding. A subclass
 * provides setViewModel and passes the four views to the constructor. The view fields are final
 * and set once, so callers read them directly instead of looking the views up.
 */
package app.generated.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class ValidateCodeBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    public final androidx.appcompat.widget.AppCompatEditText editPromoCode;
    public final androidx.appcompat.widget.AppCompatButton buttonValidatePromoCode;
    public final androidx.appcompat.widget.AppCompatTextView footerLogin;
    /**
     * This class never assigns it, so getViewModel returns null until a subclass sets it.
     */
    protected velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel viewModel;
    public velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel viewModel);

    protected ValidateCodeBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatTextView messageText, androidx.appcompat.widget.AppCompatEditText editPromoCode, androidx.appcompat.widget.AppCompatButton buttonValidatePromoCode, androidx.appcompat.widget.AppCompatTextView footerLogin) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.editPromoCode = editPromoCode;
        this.buttonValidatePromoCode = buttonValidatePromoCode;
        this.footerLogin = footerLogin;
    }

    public static ValidateCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is named differently from the class. With attachToRoot true, the inflated
        // layout is added to root at once, as with LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promotional_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
