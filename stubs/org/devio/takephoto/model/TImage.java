// Stand-in for TakePhoto (org.devio.takephoto): one photo, its file and its compressed copy.
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath, compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
