// Stand-in for the support library's ContextCompat (getColor), over Context.getColor.
package android.support.v4.c;

import android.content.Context;

public class a_2 {

    public static int c(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
