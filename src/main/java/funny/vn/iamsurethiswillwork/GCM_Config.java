package funny.vn.iamsurethiswillwork;

public class GCM_Config {

    public static final String BASE_URL = "http://203.0.113.10/FCMServer/";
    public static final String REGISTRATION_URL = "register.php";
    public static final String GMA_URL = "gma_controller.php";
}
