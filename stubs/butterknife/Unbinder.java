// Stand-in for ButterKnife's Unbinder: what ButterKnife.bind hands back (the app calls none of it).
package butterknife;

public interface Unbinder {
}
