// Stand-in for androidx.recyclerview's DefaultItemAnimator: the RecyclerView stand-in shows its
// rows without animation.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
