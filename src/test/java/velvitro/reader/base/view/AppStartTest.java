/*
 * Checks where a first launch lands: with no saved session, Start.boot must end on LoginActivity,
 * showing the library name that the stub server provides.
 */
package velvitro.reader.base.view;

import android.app.Activity;
import android.widget.TextView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.Start;
import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.utils.widgets.TextViewWithTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    @Test public void aNewUserIsSentToTheLoginOfTheServersLibrary() throws Exception {
        Activity first = Start.boot();
        // The landing activity's class name is the failure message, so a wrong screen is named in
        // the report.
        assertTrue(first.getClass().getName(), first instanceof LoginActivity);
        TextViewWithTitle library = first.findViewById(R.id.libraryName);
        // Reads the widget's child at index 1 as a TextView and compares its text with the library
        // name from the server.
        assertEquals("Velvitro City Library", ((TextView) library.getChildAt(1)).getText().toString());
    }
}
