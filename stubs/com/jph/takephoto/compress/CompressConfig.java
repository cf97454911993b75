// Stand-in for the TakePhoto library: compression settings (held only, no compression is done).
package com.jph.takephoto.compress;

public class CompressConfig {
    private boolean enableQualityCompress;
    private boolean enablePixelCompress;
    private boolean enableReserveRaw;
    private int maxSize;
    private int maxPixel;

    public static class Builder {
        private CompressConfig config = new CompressConfig();

        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        public Builder enablePixelCompress(boolean enable) {
            config.enablePixelCompress = enable;
            return this;
        }

        public Builder enableReserveRaw(boolean enable) {
            config.enableReserveRaw = enable;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
