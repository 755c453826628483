/*
 * Tests for the settings screens, each opened from the "more" section through
 * MoreFragmentTest.open. A settings row is tapped to load its screen into the secondary frame, and
 * a control is then changed. Changes sent to the library are checked by awaiting the server's
 * record for patron "1001". Locally stored choices are checked by going back and reopening the
 * screen. The language test instead follows the started LanguageActivity and checks both the
 * server's locale and PreferenceStore.
 */
package velvitro.reader_kotlin.ui.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import es.velvitro.edutecarm.R;
import java.util.Map;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.more.view.MoreFragmentTest;
import velvitro.reader.utils.PreferenceStore;

import static app.notification.info.NotificationFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @org.junit.Before public void freshServer() throws Exception { LibraryServer.start(8089); } // each test starts from the seed data

    @SuppressWarnings("unchecked")
    static JsonObject ana() {
        try {
            java.lang.reflect.Field f = LibraryServer.state().getClass().getDeclaredField("patrons");
            f.setAccessible(true);
            return ((Map<String, JsonObject>) f.get(LibraryServer.state())).get("1001");
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    /**
     * Taps a settings row, idles once and returns the fragment now in the secondary frame. This is
     * null when the tap opened nothing there.
     */
    static Fragment row(Fragment settings, int row) {
        settings.getView().findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return settings.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
    }

    @Test public void holdsAreAcceptedAutomatically() throws Exception {
        Fragment holds = row(MoreFragmentTest.open(R.id.settings), R.id.item_row_hold);
        assertTrue(holds instanceof SettingsHoldsFragment);
        ((CompoundButton) holds.getView().findViewById(R.id.switch_auto_accept_holds)).setChecked(true);
        // Waits until the server has stored autoAcceptHolds as true.
        await(() -> ana().has("autoAcceptHolds") && ana().get("autoAcceptHolds").getAsBoolean());
    }

    @Test public void recommendationsAreTurnedOff() throws Exception {
        Fragment recs = row(MoreFragmentTest.open(R.id.settings), R.id.item_recommendation);
        CompoundButton sw = recs.getView().findViewById(R.id.auto_switch);
        // First waits for the switch to match the server's value, where an absent field counts as
        // on. The later setChecked(false) is then a real change from the loaded state and does not
        // race the initial load.
        await(() -> sw.isChecked() == (!ana().has("showRecommendations") || ana().get("showRecommendations").getAsBoolean()));
        sw.setChecked(false);
        await(() -> ana().has("showRecommendations") && !ana().get("showRecommendations").getAsBoolean());
    }

    @Test public void downloadsAndScreenAreStoredLocally() throws Exception {
        Fragment settings = MoreFragmentTest.open(R.id.settings);
        Fragment shelves = row(settings, R.id.item_row_bookshelves);
        assertEquals("Never download titles", ((TextView) shelves.getView().findViewById(R.id.check_never_download)).getText().toString());
        // Tapping the container toggles the checkbox. Going back and reopening the screen shows
        // whether the choice was kept, with no server check.
        shelves.getView().findViewById(R.id.container_never_download).performClick();
        settings.requireActivity().onBackPressed();
        ShadowLooper.idleMainLooper();
        shelves = row(settings, R.id.item_row_bookshelves);
        assertTrue(((CompoundButton) shelves.getView().findViewById(R.id.check_never_download)).isChecked());
        settings.requireActivity().onBackPressed();
        ShadowLooper.idleMainLooper();
        Fragment screen = row(settings, R.id.item_row_screen);
        ((CompoundButton) screen.getView().findViewById(R.id.accept_screen_auto_switch)).setChecked(true);
        settings.requireActivity().onBackPressed();
        ShadowLooper.idleMainLooper();
        screen = row(settings, R.id.item_row_screen);
        assertTrue(((CompoundButton) screen.getView().findViewById(R.id.accept_screen_auto_switch)).isChecked());
    }

    @Test public void theFooterShowsTheVersionAndTheModeRowIsHidden() throws Exception {
        Fragment settings = MoreFragmentTest.open(R.id.settings);
        // The footer must include the version "4.3.0", and the mode row must be GONE.
        assertTrue(((TextView) settings.getView().findViewById(R.id.text_footer_version)).getText().toString().contains("4.3.0"));
        assertEquals(android.view.View.GONE, settings.getView().findViewById(R.id.item_row_mode).getVisibility());
    }

    @Test public void theLanguageIsChangedAndSentToTheLibrary() throws Exception {
        Fragment settings = MoreFragmentTest.open(R.id.settings);
        settings.getView().findViewById(R.id.item_row_language).performClick();
        Intent intent = shadowOf(settings.requireActivity()).getNextStartedActivity();
        Activity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        RecyclerView list = language.findViewById(R.id.recycler_settings_language);
        String[] codes = language.getResources().getStringArray(R.array.app_languages);
        // The row for Spanish is found by its position in the app_languages array, which assumes
        // the list shows its rows in array order.
        int es = java.util.Arrays.asList(codes).indexOf("es");
        list.getChildAt(es).performClick();
        // Choosing the language updates both the server's locale for the patron and the locally
        // stored language code.
        await(() -> "es".equals(ana().get("locale").getAsString()));
        assertEquals("es", PreferenceStore.getInstance().getLanguageCode());
        language.onBackPressed();
        Intent back = shadowOf(language).getNextStartedActivity();
        // Going back starts an activity carrying SettingsFragment's class name in
        // "action_load_view_settings".
        assertEquals(SettingsFragment.class.getName(), back.getStringExtra("action_load_view_settings"));
    }

    @Test public void withoutAConnectionTheHoldsRowSaysSo() throws Exception {
        Fragment settings = MoreFragmentTest.open(R.id.settings);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) settings.requireContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the app see no connection. The holds row then
        // opens no screen, and a dialog shows the no-internet message.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(null, row(settings, R.id.item_row_hold));
        assertTrue(velvitro.reader.more.view.MoreScreens.dialogText(), velvitro.reader.more.view.MoreScreens.dialogText()
                .contains(settings.getString(R.string.ERROR_NO_INTERNET_CONNECTION)));
    }
}
