// Stand-in for TakePhoto's TImage: a picked image as a file path.
package com.jph.takephoto.model;

public class TImage {
    private String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
