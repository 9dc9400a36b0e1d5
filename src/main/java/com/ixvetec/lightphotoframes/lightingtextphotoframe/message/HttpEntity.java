package com.ixvetec.lightphotoframes.lightingtextphotoframe.message;

/**
 * The body a request sends, with its content type.
 */
public class HttpEntity {
    public final byte[] content;
    public final String contentType;

    /**
     * The array is kept as given, not copied.
     */
    public HttpEntity(byte[] content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }
}
