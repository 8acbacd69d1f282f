/*
 * Callback that receives the clicked row view from RecyclerAdapter.
 */
package funny.vn.iamsurethiswillwork;

import android.view.View;

interface clickListener  {
    void clickEvent(View v);
}
