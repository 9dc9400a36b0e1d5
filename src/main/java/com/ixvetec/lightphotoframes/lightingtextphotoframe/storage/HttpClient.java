package com.ixvetec.lightphotoframes.lightingtextphotoframe.storage;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.http.HttpRequestBase;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The HTTP client: sends a request over HttpURLConnection.
 */
public class HttpClient {

    /** Opens the connection, writes the request body and returns the connection with its reply to read. */
    public HttpURLConnection execute(HttpRequestBase request, String contentType) throws IOException {
        // openConnection does not connect yet. The request goes out at getOutputStream, or when
        // the caller first reads the reply.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
        connection.setRequestMethod(request.method);
        if (request.entity != null) {
            connection.setDoOutput(true);
            // An explicit contentType overrides the entity's own.
            connection.setRequestProperty("Content-Type", contentType != null ? contentType : request.entity.contentType);
            OutputStream out = connection.getOutputStream();
            // With a null entity, no body and no Content-Type are sent.
            out.write(request.entity.content);
            out.close();
        }
        return connection;
    }
}
