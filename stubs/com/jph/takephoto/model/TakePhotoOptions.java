// Stand-in for the TakePhoto library: pick options (none are kept).
package com.jph.takephoto.model;

public class TakePhotoOptions {
    public static class Builder {
        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
