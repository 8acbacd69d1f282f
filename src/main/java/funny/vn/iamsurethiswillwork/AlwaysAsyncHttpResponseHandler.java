package funny.vn.iamsurethiswillwork;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Response handler that never runs in synchronous mode.
 */
public abstract class AlwaysAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Ignores setUseSynchronousMode, so callbacks never run in synchronous mode.
     */
    @Override
    public boolean getUseSynchronousMode() {
        // Always use asynchronous calls.
        return false;
    }
}
