// Stand-in for firebase-ml-vision's FirebaseVision (not served by Maven Central): only the members the app calls.
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

/** Entry point to the on-device text recognizer. */
public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();
    private final FirebaseVisionTextRecognizer onDeviceTextRecognizer = new FirebaseVisionTextRecognizer();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return onDeviceTextRecognizer;
    }
}
