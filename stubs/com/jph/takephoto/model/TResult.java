// Stand-in for TakePhoto's TResult: the outcome of a pick, holding the picked image.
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
