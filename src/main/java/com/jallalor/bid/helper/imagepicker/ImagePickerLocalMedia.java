package com.jallalor.bid.helper.imagepicker;

/** A picked picture: its copy prepared for upload (compressed) and the cropped copy for head pictures. */
public class ImagePickerLocalMedia {
    private final String compressPath;

    ImagePickerLocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /** The head picture is the compressed copy; the system picker offers no crop step. */
    public String getCutPath() {
        return compressPath;
    }
}
