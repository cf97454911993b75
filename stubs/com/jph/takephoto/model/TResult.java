// Stand-in for the TakePhoto library: the result handed to takeSuccess.
package com.jph.takephoto.model;

public class TResult {
    private TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
