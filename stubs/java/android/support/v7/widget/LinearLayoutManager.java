// Stand-in for the support library's LinearLayoutManager: it only holds the orientation
// that the RecyclerView stand-in lays its rows out in.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {

    public static final int VERTICAL = LinearLayout.VERTICAL;

    int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Unlike the library, this accepts any value.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
