// Stands in for the RevMob ads listener (callbacks the app may override).
package com.revmob;

public class b_2 {
    public void a() {
    }

    public void b() {
    }

    public void a(String message) {
    }

    public void c() {
    }

    public void b(String message) {
    }
}
