// Stands in for the image loader's request builder: loads a URL off the main thread,
// decodes it with BitmapFactory and sets it on its target on the main thread.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.b.a.d.d.b.b;
import com.b.a.h.b.d;
import com.b.a.h.b.j;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageRequest {
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3);
    /** Latest request per view (main thread only): a reused view drops older results. */
    private static final Map<ImageView, ImageRequest> LATEST = new WeakHashMap<>();

    private final Context context;
    private final String url;
    private int width, height;
    private boolean centerCrop;
    private com.b.a.h.d<String, b> listener;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** override(width, height): decodes at no less than this size. */
    public ImageRequest a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** centerCrop() */
    public ImageRequest a() {
        centerCrop = true;
        return this;
    }

    /** listener(listener) */
    public ImageRequest a(com.b.a.h.d<String, b> listener) {
        this.listener = listener;
        return this;
    }

    /** into(imageView) */
    public void a(ImageView view) {
        a(new d(view));
    }

    /** into(target) */
    public void a(final j<b> target) {
        final ImageView view = target instanceof d ? ((d) target).view : null;
        if (view != null) {
            if (centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            LATEST.put(view, this);
        }
        if (url == null || url.isEmpty()) {
            deliver(null, new IOException("no url"), target, view);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                b resource = null;
                Exception error = null;
                try {
                    resource = new b(context.getResources(), decode(read()));
                } catch (Exception e) {
                    error = e;
                }
                final b r = resource;
                final Exception e = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(r, e, target, view);
                    }
                });
            }
        });
    }

    private void deliver(b resource, Exception error, j<b> target, ImageView view) {
        if (view != null) {
            if (LATEST.get(view) != this) {
                return;
            }
            LATEST.remove(view);
        }
        if (resource == null) {
            if (listener != null) {
                listener.a(error, url, target, true);
            }
        } else if (listener == null || !listener.a(resource, url, target, false, true)) {
            target.a(resource);
        }
    }

    private byte[] read() throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            in = connection.getInputStream();
        } else {
            in = context.getContentResolver().openInputStream(Uri.parse(url));
            if (in == null) {
                throw new IOException("cannot open " + url);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private Bitmap decode(byte[] data) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + url);
        }
        return bitmap;
    }
}
