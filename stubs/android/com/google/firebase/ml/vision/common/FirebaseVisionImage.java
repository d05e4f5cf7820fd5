// Stand-in for firebase-ml-vision's FirebaseVisionImage (not served by Maven Central): only the members the app calls.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

/** The picture handed to the recognizer. */
public class FirebaseVisionImage {
    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Null bitmap supplied.");
        }
        return new FirebaseVisionImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
