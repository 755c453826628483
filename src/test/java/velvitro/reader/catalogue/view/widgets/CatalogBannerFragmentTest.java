/*
 * Checks the banner pager on the catalog home for two patrons. One has a running challenge and
 * gets the challenge page plus the library's banner; the other gets only the banner. banners logs
 * in, finds CatalogBannerFragment and returns its pager once an adapter is set. The first test
 * also taps the last page and reads the browser intent that the tap starts.
 */
package velvitro.reader.catalogue.view.widgets;

import androidx.viewpager.widget.ViewPager;
import app.databinding.catalog.presenter.adapter.BannerPagerAdapter;
import es.velvitro.edutecarm.R;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;
import velvitro.reader.catalogue.view.CatalogFragment;
import velvitro.reader.main.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static velvitro.reader.record.view.RecordFragmentTest.dump;
import static velvitro.reader.record.view.RecordFragmentTest.find;
import static velvitro.reader.record.view.RecordFragmentTest.settle;

@RunWith(RobolectricTestRunner.class)
public class CatalogBannerFragmentTest {
    @BeforeClass public static void startServer() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }
    @Before public void freshProcess() { CatalogFragment.getInstance(true); }

    private MainActivity main;

    /**
     * Keeps the activity in main so that the test can read the intents started on its application
     * afterwards.
     */
    private ViewPager banners(String card, String password) throws Exception {
        main = (MainActivity) Start.login(card, password);
        settle();
        CatalogBannerFragment banner = find(main.getSupportFragmentManager(), CatalogBannerFragment.class);
        assertNotNull(dump(main.getWindow().getDecorView()), banner);
        ViewPager pager = banner.requireView().findViewById(R.id.banner_viewpager);
        // A missing adapter means the banners never loaded; the fragment's tree is the message.
        assertNotNull(dump(banner.requireView()), pager.getAdapter());
        return pager;
    }

    @Test public void theChallengesAndTheLibrarysBannerShowAndTheBannerOpensItsPage() throws Exception {
        ViewPager pager = banners("11001001", "ana123");
        int pages = pager.getAdapter().getCount();
        assertEquals(dump(pager), 2, pages); // the running challenge, then the library's banner
        // Jumps straight to the last page without smooth scrolling, then idles the looper so the
        // pager settles.
        pager.setCurrentItem(pages - 1, false);
        ShadowLooper.idleMainLooper();
        // instantiateItem returns the fragment for that position; the cast fails if the last page
        // is not a banner item fragment.
        CatalogBannerItemFragment page = (CatalogBannerItemFragment) ((BannerPagerAdapter) pager.getAdapter()).instantiateItem(pager, pages - 1);
        page.requireView().findViewById(R.id.image_background).performClick();
        settle();
        // The banner's link is started as an intent recorded on the application, not on the
        // activity.
        android.content.Intent browser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8089/opac/info/100001", browser.getDataString()); // a record id has 7 digits or more: the seed's 6 open as a page
    }

    @Test public void withoutChallengesOnlyTheLibrarysBannersShow() throws Exception {
        ViewPager pager = banners("22002001", "dan123");
        // With no challenge running, only the library's banner page remains, so the count falls
        // from 2 to 1.
        assertEquals(1, pager.getAdapter().getCount());
    }
}
