// Stand-in for TakePhoto (org.devio.takephoto): how far picked photos are compressed.
package org.devio.takephoto.compress;

/**
 * Unlike the library's config, there are no switches to turn pixel or quality compression off.
 */
public class CompressConfig {
    private int maxSize = 100 * 1024, maxPixel = 1200;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int bytes) {
            config.maxSize = bytes;
            return this;
        }

        public Builder setMaxPixel(int pixels) {
            config.maxPixel = pixels;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
