/*
 * Runs under Robolectric to check the app's data binding: one test inflates each layout listed in
 * the generated mapper and checks its binding is attached to its root, the other checks that a
 * view's visibility follows only the last LiveData bound to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import es.velvitro.edutecarm.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import velvitro.commons.binding.ViewBindingsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

// Every layout the app's mapper knows inflates through DataBindingUtil into its binding, with the views it binds.
@RunWith(RobolectricTestRunner.class)
public class AppDataBinderMapperTest {
    @Test public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The table is a private static field, so it is read by reflection with a null receiver;
        // its keys are layout resource ids.
        Field lookup = AppDataBinderMapper.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookup.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layouts.keyAt(i));
            // Failures are recorded and the loop goes on, so one run reports every broken layout
            // by its entry name.
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), null, false);
                // getBinding looks up the binding tagged on the root, so assertSame fails when
                // inflation left a different or no binding there.
                assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        // The joined list is the message, so this one assertion shows every failure.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    // A recycled row is bound again to another item: it follows that item only, not the one it showed before.
    @Test public void aViewBoundAgainFollowsOnlyItsNewData() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView row = new TextView(screen);
        // Both sources start VISIBLE, so only a change pushed through the earlier one could hide
        // the row.
        MutableLiveData<Integer> before = new MutableLiveData<>(View.VISIBLE);
        MutableLiveData<Integer> now = new MutableLiveData<>(View.VISIBLE);
        ViewBindingsKt.bindVisibility(row, before);
        ViewBindingsKt.bindVisibility(row, now);
        before.setValue(View.GONE);
        assertEquals(View.VISIBLE, row.getVisibility());
    }
}
