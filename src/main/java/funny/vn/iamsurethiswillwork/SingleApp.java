/*
 * Immutable record of three strings, a name, a photo URL and a URL, set once in the constructor
 * and only read through getters.
 */
package funny.vn.iamsurethiswillwork;

public class SingleApp {

    private final String name;
    private final String photoUrl;
    private final String url;

    public SingleApp(String name, String photoUrl, String url) {
        this.name = name;
        this.photoUrl = photoUrl;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUrl() {
        return url;
    }
}
