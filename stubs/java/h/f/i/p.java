// Stand-in for RxHttp's GET request (not served by any registry here); see r for the base URL
// setting.
package h.f.i;

public class p extends r {

    protected p(String url) {
        super(url);
    }

    /** A GET to the given URL (relative URLs get the base URL, see r). */
    public static p n(String url) {
        return new p(url);
    }
}
