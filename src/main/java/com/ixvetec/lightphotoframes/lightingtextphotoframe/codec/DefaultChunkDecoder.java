package com.ixvetec.lightphotoframes.lightingtextphotoframe.codec;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.codec2.ChunkDecoder;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.codec2.EndMarkerException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * The decoder DashboardActivity.loadAds uses. It is not a working decoder: its filter ends the
 * input at once, so decode gives no bytes and the request gets no address.
 */
public class DefaultChunkDecoder extends ChunkDecoder {

    /**
     * Nothing is read from in or written to out, whatever chunkSize is.
     */
    @Override
    public void filter(PushbackInputStream in, OutputStream out, int chunkSize) throws IOException {
        throw new EndMarkerException();
    }
}
