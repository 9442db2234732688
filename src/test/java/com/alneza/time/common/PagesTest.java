/*
 * Runs DetailActivity and PrivacyActivity against a local HTTP server that is started on a free
 * port before each test and stopped after it. serve points the rxhttp.baseUrl system property at
 * that port and gives the server a data directory, so the pages the app requests come from
 * loopback. Article tests read the HTML handed to the web view and check what was stripped or
 * kept; policy tests check which page was loaded, the server's answer or the local asset, and the
 * script run once a page finishes.
 */
package com.alneza.time.common;

import static com.alneza.time.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alneza.time.R;
import com.alneza.time.model.ArticleModel;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** The article and policy pages, against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        serve(new File("stubs/server"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(File dataDir) throws Exception {
        // Port 0 asks for any free port; the one actually bound is read back from the server
        // address.
        server = StubServer.start(0, dataDir);
        // Set before any activity is built, so the first request already sees this base address.
        System.setProperty("rxhttp.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static DetailActivity article(String name) {
        ArticleModel model = new ArticleModel();
        // Built from the same property, so the article is requested from the local server under
        // article/.
        model.url = System.getProperty("rxhttp.baseUrl") + "article/" + name;
        Intent intent = new Intent(app(), DetailActivity.class).putExtra("model", model);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** Opens the policy page as the app does; gives its web view once it has loaded a page. */
    private static WebView policy(int type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Goes through the app's own start method, so the test replays exactly the intent and type
        // extra the app would send.
        PrivacyActivity.start(from, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        WebView view = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get()
                .findViewById(0x7f08027a);
        // The page comes only after the server answers on another thread, so the test polls until
        // some url has been loaded.
        waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        return view;
    }

    @Test
    public void articleShowsTheCleanedContentAndBackCloses() {
        DetailActivity activity = article("sample.html");
        ShadowWebView web = shadowOf((WebView) activity.findViewById(0x7f08027a));
        // The article arrives asynchronously and is handed to loadDataWithBaseURL, whose data is
        // then checked.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Time is the one thing"));
        assertTrue(html.contains("width=\"100%\""));
        assertFalse(html.contains("width: 100px"));
        assertFalse(html.contains("href"));
        assertFalse(html.contains("Reply to read"));
        assertFalse(html.contains("Sample article"));
        click(activity.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void articleThatCannotBeFetchedSaysSo() {
        article("missing.html");
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(dialogView()).contains("加载失败，请重试！"));
    }

    @Test
    public void policyPagesComeFromTheServerAndGetTheNames() {
        // Type 1 opens the user agreement and type 0 the privacy policy.
        assertEquals("http://advert.example/m/user_agreement.html", shadowOf(policy(1)).getLastLoadedUrl());
        WebView view = policy(0);
        assertEquals("http://advert.example/m/privacy_policy.html", shadowOf(view).getLastLoadedUrl());
        // Robolectric loads no real page, so onPageFinished is fired by hand; the client then
        // calls the page script with the app name.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        assertEquals("textModify('" + app().getString(R.string.app_name) + "')",
                shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void policyFallsBackToTheLocalPageOnAnotherCodeOrAFailedRequest() throws Exception {
        // The first server is stopped so serve can start another one and point the property at its
        // port.
        server.stop(0);
        File other = Files.createTempDirectory("policy").toFile();
        // The data now holds an entry for another app only, so the answer gives this app no page
        // and it falls back to its asset.
        Files.writeString(new File(other, "policy.properties").toPath(), "another.app=page.html\n");
        serve(other);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(policy(0)).getLastLoadedUrl());
        // With no server at all the request fails, which also ends on the local asset.
        server.stop(0);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(policy(1)).getLastLoadedUrl());
    }
}
