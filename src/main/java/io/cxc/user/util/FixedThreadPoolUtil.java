/*
 * Builds executors with a fixed number of threads.
 */
package io.cxc.user.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FixedThreadPoolUtil {

    /**
     * 创建一个定长线程池，可控制线程最大并发数，超出的线程会在队列中等待。
     */
    public static ExecutorService newFixedThreadPoolUtil(int count){
        // Core and maximum sizes are equal and the deque is unbounded, so extra tasks queue rather
        // than being rejected. A count below 1 throws IllegalArgumentException.
        return new ThreadPoolExecutor(
                count,
                count,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>()
        );
    }
}
