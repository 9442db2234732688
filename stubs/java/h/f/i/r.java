// Stand-in for RxHttp's request base (not served by any registry here): a URL plus query
// parameters, sent as a GET with java.net.HttpURLConnection; the JSON body is read with Gson.
//
// Setting: a URL without a scheme (e.g. "api/getPolicyInfo") is resolved against the system
// property "rxhttp.baseUrl", default "http://127.0.0.1:8089/" (where stubserver.StubServer
// listens by default), e.g. -Drxhttp.baseUrl=http://127.0.0.1:9000/ or
// System.setProperty("rxhttp.baseUrl", ...) before the request is made.
package h.f.i;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class r {

    public static final String BASE_URL_PROPERTY = "rxhttp.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    protected r(String url) {
        this.url = url;
    }

    /** Adds a query parameter. */
    public r d(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Sends the request on Schedulers.io() and delivers the body, read into the given class, on
     * the main thread. A non-2xx answer, an IO error or an empty body is an onError.
     */
    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> get(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The absolute URL with the parameters URL-encoded into its query. */
    public String fullUrl() throws IOException {
        String full = url;
        if (!url.contains("://")) {
            String base = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            full = base + (url.startsWith("/") ? url : "/" + url);
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
        }
        if (query.length() == 0) {
            return full;
        }
        return full + (full.contains("?") ? "&" : "?") + query;
    }

    private <T> T get(Class<T> type) throws IOException {
        String target = fullUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + target);
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toString("UTF-8");
            }
            T result = new Gson().fromJson(body, type);
            if (result == null) {
                throw new IOException("empty body from " + target);
            }
            return result;
        } finally {
            connection.disconnect();
        }
    }
}
