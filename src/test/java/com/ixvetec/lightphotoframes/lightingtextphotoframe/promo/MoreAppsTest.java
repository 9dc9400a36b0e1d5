/*
 * Covers the more-apps path in three parts: the dashboard's ad load and its fallback, the request
 * flow of AsyncHttpClient with a JsonResponseHandler against a local HTTP server, and
 * AdListActivity's list and exit mode. All three share the static AdListActivity.adItems list.
 * clear() empties it before each test, send() fills it on a good reply, and the list test seeds it
 * by hand before building the activity.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.DashboardActivity;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.client.AsyncHttpClient;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.client.RequestParams;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.client.JsonResponseHandler;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.http.HttpRequest;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.message.HttpHeader;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * adItems is static and outlives a test, so items from an earlier test would otherwise remain.
     */
    @Before
    public void clear() {
        AdListActivity.adItems.clear();
    }

    @Test
    public void dashboardLoadFailsAndMoreAppsSearchesStore() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The sleep gives background work time to end, and idling the main looper then runs the
        // callbacks it posted. After that, no ad item has been added.
        Activity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertTrue(AdListActivity.adItems.isEmpty());
        // With no ads loaded, the ads button opens a store search link.
        dash.findViewById(R.id.img_ads).performClick();
        assertTrue(shadowOf(dash).getNextStartedActivity().getDataString().startsWith("market://search?q="));
    }

    /**
     * Posts pkg_name to url and records each callback in order: start, then success or the
     * failure's status and exception class, then "finish" if onFinish runs on the main looper or
     * "off" otherwise. It polls up to 100 times, 50 ms apart (about 5 s), idling the main looper
     * each time so that posted callbacks are delivered. An off-thread finish never adds "finish",
     * so in that case the loop runs to its limit.
     */
    private static List<String> send(String url) throws Exception {
        List<String> heard = new ArrayList<>();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The space tests the encoding: the server receives it as a plus sign.
        params.urlParams.put("pkg_name", "a.b c");
        JsonResponseHandler handler = new JsonResponseHandler() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onSuccess(int i, HttpHeader[] h, JSONObject json) {
                try {
                    // ads_data holds a JSON array stored as a string, so it is parsed a second
                    // time. Each element becomes an AdItem in the shared list.
                    JSONArray arr = new JSONArray(json.getString("ads_data"));
                    for (int k = 0; k < arr.length(); k++) {
                        AdListActivity.adItems.add(new AdItem(arr.getJSONObject(k)));
                    }
                    heard.add("success");
                } catch (Exception e) {
                    heard.add(e.toString());
                }
            }

            @Override
            public void onFailure(int i, HttpHeader[] h, Throwable t, JSONObject json) {
                heard.add(i + " " + t.getClass().getSimpleName());
            }

            @Override
            public void onFinish() {
                heard.add(Looper.myLooper() == Looper.getMainLooper() ? "finish" : "off");
            }
        };
        // The entity is built from the params and the handler. sendRequest gets the client's own
        // HTTP client and context, with null for the other arguments.
        HttpRequest request = new HttpRequest(URI.create(url));
        request.entity = params.getEntity(handler);
        client.sendRequest(client.httpClient, client.httpContext, request, null, handler, null);
        for (int n = 0; n < 100 && !heard.contains("finish"); n++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return heard;
    }

    @Test
    public void requestPostsPackageAndReadsReply() throws Exception {
        // org.json accepts the unquoted keys and single quotes here. The second app has no
        // app_icon.
        String apps = new JSONArray().put(new JSONObject("{app_name:'One',package_name:'p.one',app_icon:'i.png'}"))
                .put(new JSONObject("{app_name:'Two',package_name:'p.two'}")).toString();
        String good = new JSONObject().put("status", 1).put("ads_data", apps).toString();
        List<String> got = new ArrayList<>();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // Port 0 makes the system pick a free port, which is read back when base is built. A
        // backlog of 0 uses the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        // Records the method and body of each request. /ads gets the good reply, /bad gets
        // non-JSON, and any other path gets an empty object; only /err gets status 500.
        server.createContext("/", ex -> {
            got.add(ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes()));
            String path = ex.getRequestURI().getPath();
            byte[] out = (path.equals("/ads") ? good : path.equals("/bad") ? "<html>" : "{}").getBytes();
            ex.sendResponseHeaders(path.equals("/err") ? 500 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals(List.of("start", "success", "finish"), send(base + "/ads"));
            // Only the /ads call has run at this point, so got holds one entry, and its body shows
            // the form-encoded package.
            assertEquals(List.of("POST pkg_name=a.b+c"), got);
            // A 200 reply that is not JSON fails with JSONException. A 500 status fails with
            // IOException.
            assertEquals(List.of("start", "200 JSONException", "finish"), send(base + "/bad"));
            assertEquals(List.of("start", "500 IOException", "finish"), send(base + "/err"));
        } finally {
            server.stop(0);
        }
        // Binding a socket and then closing it leaves a port with nothing listening. The
        // connection is refused, and the failure reports status 0.
        ServerSocket closed = new ServerSocket(0, 1, loopback);
        closed.close();
        assertEquals(List.of("start", "0 ConnectException", "finish"), send("http://127.0.0.1:" + closed.getLocalPort()));
        // Only the /ads reply added items. A missing icon reads back as an empty string, not
        // "null".
        String read = "";
        for (AdItem item : AdListActivity.adItems) {
            read += item.appName + " " + item.packageName + " " + item.iconUrl + ";";
        }
        assertEquals("One p.one i.png;Two p.two ;", read);
    }

    @Test
    public void listOpensStorePageAndLeavesInExitMode() throws Exception {
        // The unquoted values parse as strings, giving packages p.One and p.Two.
        for (String name : new String[]{"One", "Two"}) {
            AdListActivity.adItems.add(new AdItem(new JSONObject("{app_name:" + name + ",package_name:p." + name + "}")));
        }
        AdListActivity list = Robolectric.buildActivity(AdListActivity.class).setup().get();
        ListView view = list.findViewById(R.id.ad_list);
        // setup() lays out both rows, so child 1 is the row for "Two".
        assertEquals(2, view.getChildCount());
        assertEquals("Two", ((TextView) view.getChildAt(1).findViewById(R.id.ad_name)).getText().toString());
        // Clicking row 1 opens the store details page for its package. Without is_exit, the exit
        // button is not shown.
        view.performItemClick(view.getChildAt(1), 1, 1);
        assertEquals("market://details?id=p.Two", shadowOf(list).getNextStartedActivity().getDataString());
        assertTrue(!list.findViewById(R.id.btn_exit).isShown());

        // With is_exit true, the exit button is there and tapping it finishes the activity.
        Activity exit = Robolectric.buildActivity(AdListActivity.class,
                new Intent(list, AdListActivity.class).putExtra("is_exit", true)).setup().get();
        exit.findViewById(R.id.btn_exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
