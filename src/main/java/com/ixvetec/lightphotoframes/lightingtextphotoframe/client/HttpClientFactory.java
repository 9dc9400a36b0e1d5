package com.ixvetec.lightphotoframes.lightingtextphotoframe.client;

import android.content.Context;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.http.HttpRequestBase;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.storage.StorageHandle;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.store.MediaStore2;

import java.io.IOException;

/**
 * Sends requests off the main thread; the handler hears onStart, then onSuccess or onFailure,
 * then onFinish on the main thread.
 */
public class HttpClientFactory {
    public final StorageHandle httpClient = new StorageHandle();
    public final MediaStore2 httpContext = new MediaStore2();

    /** Sends the request with the client on the context's threads; a null contentType keeps the body's own. */
    public void sendRequest(StorageHandle client, MediaStore2 context, HttpRequestBase request, String contentType,
                            ResponseHandler handler, Context androidContext) {
        handler.sendStartMessage();
        context.executor.execute(() -> {
            try {
                handler.sendResponseMessage(client.execute(request, contentType));
            } catch (IOException e) {
                handler.sendFailureMessage(0, null, null, e);
            }
            handler.sendFinishMessage();
        });
    }
}
