/*
 * Shows a vertical list of apps fetched from the server, and opens an app's link when its row is
 * tapped. onCreateView creates the shared items list, starts the download, and wires the adapter
 * and the click listener over that same list. A JSON array reply is parsed by handleJSON, which
 * appends entries to items and hands the list back to the adapter to refresh. The request is
 * asynchronous, so the list starts empty and fills in later.
 */
package funny.vn.iamsurethiswillwork;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMoreAppsFragment extends Fragment {

    private static final String TAG = "GetMoreAppsFragment";
    /**
     * Shared with the adapter and the click listener; click positions index straight into it, so
     * it must keep the same order as the rows shown.
     */
    private ArrayList<SingleApp> items;
    private RecyclerView recycler;
    private RecyclerAdapter adapter;

    public GetMoreAppsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.layout_gma, container, false);
        items = new ArrayList<>();
        // Only starts the request; the reply is applied in handleJSON, which uses adapter, so
        // adapter has to be assigned before the reply is handled.
        startDownloadingJSONData();
        recycler = v.findViewById(R.id.gma_recycler);
        adapter = new RecyclerAdapter(items, R.layout.single_gma_item);
        adapter.setClickListener(new clickListener() {
            @Override
            public void clickEvent(View v) {
                // The tapped view's layout position maps directly to items, since the adapter
                // binds row n from element n.
                SingleApp app = items.get(recycler.getChildLayoutPosition(v));
                Intent view = new Intent();
                view.setAction(Intent.ACTION_VIEW);
                view.setData(Uri.parse(app.getUrl()));
                startActivity(view);
            }
        });
        recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        return v;
    }

    private void startDownloadingJSONData() {
        // The server base URL plus the GMA path, with action=returnListOfApps as the only query
        // parameter.
        Uri uri = Uri.parse(GCM_Config.BASE_URL + GCM_Config.GMA_URL)
                .buildUpon()
                .appendQueryParameter("action", "returnListOfApps")
                .build();
        Api_web.get(uri.toString(), new RequestParams(), new JsonHttpResponseHandler() {
            // An object reply is accepted but ignored; only an array reply fills the list.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                handleJSON(response);
            }
        });
    }

    /**
     * Each array entry needs the appURL, appName and appPhotoURL strings. An entry missing any of
     * them throws JSONException and is skipped, so the rest still load. For example, three entries
     * where the second lacks appPhotoURL add two apps.
     */
    void handleJSON(JSONArray arr) {
        try {
            Log.d(TAG, "handleJSON: " + arr.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    JSONObject obj = arr.getJSONObject(i);
                    String URL = obj.getString("appURL");
                    String Name = obj.getString("appName");
                    String PhotoURL = obj.getString("appPhotoURL");
                    items.add(new SingleApp(Name, PhotoURL, URL));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "handleJSON: " + items.size());
        // Passes the same list back so that the adapter redraws every row.
        adapter.setItems (items);
    }
}
