package com.ixvetec.lightphotoframes.lightingtextphotoframe.client;

import android.content.Context;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.http.HttpRequestBase;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.storage.HttpClient;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.store.HttpContext;

import java.io.IOException;

/**
 * Sends requests off the main thread; the handler hears onStart, then onSuccess or onFailure,
 * then onFinish on the main thread.
 */
public class AsyncHttpClient {
    /**
     * Defaults for callers; sendRequest uses whatever client and context it is given.
     */
    public final HttpClient httpClient = new HttpClient();
    public final HttpContext httpContext = new HttpContext();

    /** Sends the request with the client on the context's threads; a null contentType keeps the body's own. */
    public void sendRequest(HttpClient client, HttpContext context, HttpRequestBase request, String contentType,
                            ResponseHandler handler, Context androidContext) {
        // Posted before the task is queued, so onStart reaches the main thread ahead of every
        // other callback.
        handler.sendStartMessage();
        context.executor.execute(() -> {
            try {
                handler.sendResponseMessage(client.execute(request, contentType));
            } catch (IOException e) {
                // Status 0 with null headers and body marks a connection failure rather than an
                // HTTP error status.
                handler.sendFailureMessage(0, null, null, e);
            }
            // Posted after the success or failure message, so onFinish runs after it on the main
            // thread.
            handler.sendFinishMessage();
        });
    }
}
