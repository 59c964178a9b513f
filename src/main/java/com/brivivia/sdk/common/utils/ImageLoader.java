/*
 * Loads a remote image into an ImageView. loadImage shows a placeholder at once, runs download on
 * a pool of three threads, then posts the bitmap or the error image back through a main-looper
 * Handler. The pool and the handler are static, so every instance shares them.
 */
package com.brivivia.sdk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载
 */
public class ImageLoader {

    public static final ExecutorService executor = Executors.newFixedThreadPool(3);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 先显示占位图，后台下载图片后在主线程显示，失败显示 errorRes
     */
    public void loadImage(final ImageView view, int placeholderRes, final int errorRes, final String url) {
        // Touches the view directly, so loadImage must be called on the main thread.
        view.setImageResource(placeholderRes);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // Posting to the main looper is needed because view updates must happen on the UI
                // thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else {
                            view.setImageResource(errorRes);
                        }
                    }
                });
            }
        });
    }

    /**
     * 下载并解码图片，失败返回 null
     */
    public Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 counts as failure. decodeStream returns null for data it
            // cannot decode, which also leads to the error image.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path after the connection opens, including the early returns and the
            // catch.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
