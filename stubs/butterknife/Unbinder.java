// Stand-in for ButterKnife's Unbinder: what ButterKnife.a hands back (the app calls none of it).
package butterknife;

public interface Unbinder {
}
