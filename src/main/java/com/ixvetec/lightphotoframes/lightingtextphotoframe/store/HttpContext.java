package com.ixvetec.lightphotoframes.lightingtextphotoframe.store;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The context requests run in: the background threads that send them.
 */
public class HttpContext {
    /**
     * Idle threads are reused, and a new one is made whenever all are busy, with no upper bound.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
}
