package funny.vn.iamsurethiswillwork;

public class GCM_Config {

    // The server's address; the system property gcm.base_url points it elsewhere.
    public static final String BASE_URL = System.getProperty("gcm.base_url", "http://203.0.113.10/FCMServer/");
    /**
     * These paths are appended to BASE_URL, so BASE_URL must end with a slash.
     */
    public static final String REGISTRATION_URL = "register.php";
    public static final String GMA_URL = "gma_controller.php";
}
