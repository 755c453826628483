/*
 * Checks, under Robolectric, every layout listed in the mapper's private lookup table. Each one is
 * inflated, and the test confirms DataBindingUtil finds that same binding again on its root view.
 * Layouts are tried one at a time, and their errors are gathered so that a single run reports all
 * of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

// Every layout the app's mapper knows inflates through DataBindingUtil into its binding, with the views it binds.
@RunWith(RobolectricTestRunner.class)
public class AppDataBinderMapperTest {
    @Test public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // The inflater uses the app theme, so theme attributes referenced by the layouts can
        // resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        Field lookup = AppDataBinderMapper.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookup.setAccessible(true);
        // The field is static, hence get(null). Its keys are the layout resource ids passed to
        // inflate below.
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layouts.keyAt(i));
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), null, false);
                assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        // The joined names and errors form the assertion message, so a failure lists every broken
        // layout.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
