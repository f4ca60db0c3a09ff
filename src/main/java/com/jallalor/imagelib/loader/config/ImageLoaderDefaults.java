package com.jallalor.imagelib.loader.config;

/**
 * Queue modes of the loader: the number of download threads working the FIFO queue.
 */
public enum ImageLoaderDefaults {

    DEFAULT(3);

    public final int threadPoolSize;

    ImageLoaderDefaults(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }
}
