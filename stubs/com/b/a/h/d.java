// Stands in for the image loader's RequestListener; returning true means "handled, don't set the target".
package com.b.a.h;

import com.b.a.h.b.j;

public interface d<T, R> {
    /** The load failed. */
    boolean a(Exception e, T model, j<R> target, boolean isFirstResource);

    /** The resource is ready. */
    boolean a(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
