// Stand-in for the old support library's android.support.v4.app.Fragment (com.android.support:support-fragment),
// which is not served here. Glide 3.7 names this class in an overload; the app itself uses androidx fragments, so
// nothing ever extends this class.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
