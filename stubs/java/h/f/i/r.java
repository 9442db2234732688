// Stand-in for RxHttp's request base (not served by any registry here): a GET with
// HttpURLConnection whose JSON answer Gson reads; relative URLs go to rxhttp.baseUrl (see fullUrl).
package h.f.i;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class r {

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

    /**
     * The URL resolved against the system property rxhttp.baseUrl (default http://127.0.0.1:8089/,
     * where stubserver.StubServer listens), with the parameters URL-encoded into its query.
     */
    private URL fullUrl() throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            query.append(query.length() == 0 ? '?' : '&')
                    .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        URL base = new URL(System.getProperty("rxhttp.baseUrl", "http://127.0.0.1:8089/"));
        return new URL(base, url + query);
    }

    private <T> T get(Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) fullUrl().openConnection();
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            throw new IOException("HTTP " + code + " from " + connection.getURL());
        }
        try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(body, type);
        }
    }
}
