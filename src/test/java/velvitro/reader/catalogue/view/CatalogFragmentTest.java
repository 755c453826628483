package velvitro.reader.catalogue.view;

import androidx.recyclerview.widget.RecyclerView;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import velvitro.reader.Start;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.settle;

@RunWith(RobolectricTestRunner.class)
public class CatalogFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    @Test public void theCatalogHomeShowsItsSections() throws Exception {
        MainActivity main = (MainActivity) Start.login("11001001", "ana123");
        settle();
        CatalogFragment catalog = find(main.getSupportFragmentManager(), CatalogFragment.class);
        assertNotNull(dump(main.getWindow().getDecorView()), catalog);
        RecyclerView sections = catalog.getView().findViewById(R.id.rvCatalog);
        assertTrue(dump(catalog.getView()), sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
    }
}
