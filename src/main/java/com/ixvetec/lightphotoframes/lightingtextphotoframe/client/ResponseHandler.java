/*
 * Carries a request's outcome from a worker thread to the main thread. sendResponseMessage reads
 * an HttpURLConnection fully, sorts the reply by status and posts it, and each send method wraps
 * one callback in a post to a main-looper Handler. Posts run in order, so start, response, finish
 * sent in that order arrive in that order.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.client;

import android.os.Handler;
import android.os.Looper;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.message.HttpHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hears how a request goes; the send methods may be called from any thread, the on methods run on
 * the main thread.
 */
public abstract class ResponseHandler {
    /**
     * Bound to the main looper when the handler is made, so it can be created on any thread and
     * still deliver there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void sendStartMessage() {
        handler.post(this::onStart);
    }

    public void sendFinishMessage() {
        handler.post(this::onFinish);
    }

    public void sendSuccessMessage(int statusCode, HttpHeader[] headers, byte[] body) {
        handler.post(() -> onSuccess(statusCode, headers, body));
    }

    public void sendFailureMessage(int statusCode, HttpHeader[] headers, byte[] body, Throwable error) {
        handler.post(() -> onFailure(statusCode, headers, body, error));
    }

    /** Reads the reply: a 2xx status is a success, any other a failure. */
    public void sendResponseMessage(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        List<HttpHeader> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection reports the status line under a null key; skipping it keeps only
            // real headers. A header with several values gives one HttpHeader per value.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new HttpHeader(field.getKey(), value));
                }
            }
        }
        HttpHeader[] headerArr = headers.toArray(new HttpHeader[0]);
        // From 400 up the body is in the error stream, which may be null when the server sent
        // none; the body then stays an empty array, not null.
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            in.close();
        }
        connection.disconnect();
        // Any status outside 200 to 299 is a failure; for example, 404 arrives with its body and
        // an IOException reading "HTTP 404".
        if (status >= 200 && status < 300) {
            sendSuccessMessage(status, headerArr, body.toByteArray());
        } else {
            sendFailureMessage(status, headerArr, body.toByteArray(), new IOException("HTTP " + status));
        }
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(int statusCode, HttpHeader[] headers, byte[] body);

    public abstract void onFailure(int statusCode, HttpHeader[] headers, byte[] body, Throwable error);
}
