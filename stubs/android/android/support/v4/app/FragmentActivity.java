// Stand-in for the old support library's android.support.v4.app.FragmentActivity (com.android.support:support-fragment),
// which is not served here. Glide 3.7 names this class in an overload and an instanceof check; the app itself uses
// androidx, so nothing ever extends this class.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
