// Stand-in for ButterKnife's internal Utils: view look-ups for the generated *_ViewBinding classes.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {

    private Utils() {
    }

    /** The view with id under source; IllegalStateException naming who when there is none. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + name(source, id) + "' with ID " + id
                    + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    /** view as cls; IllegalStateException naming who when it is of another type. */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View '" + name(view, id) + "' with ID " + id + " for "
                    + who + " is a " + view.getClass().getName() + ", not a " + cls.getName() + ".");
        }
        return cls.cast(view);
    }

    private static String name(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
