// Stands in for the image loader's Target: receives the loaded resource.
package com.b.a.h.b;

public interface j<R> {
    void a(R resource);
}
