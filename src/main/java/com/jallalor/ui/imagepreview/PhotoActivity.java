package com.jallalor.ui.imagepreview;

/**
 * The image preview under its other name: PhotoActivity.startActivity opens the preview.
 */
public class PhotoActivity extends PhotoPreviewActivity {
}
