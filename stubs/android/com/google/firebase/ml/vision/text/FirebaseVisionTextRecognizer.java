// Stand-in for firebase-ml-vision's on-device text recognizer (not served by Maven Central): reads the text with Debian's tesseract-ocr.
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the tesseract command on the image, written as a PNG;
 * its paragraphs become the text blocks, its non-empty lines the lines. The task fails when the
 * engine cannot run.
 */
public class FirebaseVisionTextRecognizer {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        try {
            // Firebase's recognizer works in the background and completes its Task later. This
            // stub runs tesseract on the calling thread and returns a Task that is already
            // complete, failed if the process could not run or exited non-zero.
            return Tasks.forResult(parse(recognize(image.getBitmap())));
        } catch (IOException | InterruptedException e) {
            return Tasks.forException(e);
        }
    }

    private static String recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("ocr", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getAbsolutePath(), "stdout", "--psm", "3")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract exited with " + process.exitValue());
            }
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            png.delete();
        }
    }

    private static FirebaseVisionText parse(String output) {
        List<FirebaseVisionText.TextBlock> blocks = new ArrayList<>();
        List<FirebaseVisionText.Line> lines = new ArrayList<>();
        for (String raw : output.split("\n", -1)) {
            String line = raw.replace("\f", "").trim();
            if (line.isEmpty()) {
                if (!lines.isEmpty()) {
                    blocks.add(new FirebaseVisionText.TextBlock(lines));
                    lines = new ArrayList<>();
                }
            } else {
                lines.add(new FirebaseVisionText.Line(line));
            }
        }
        if (!lines.isEmpty()) {
            blocks.add(new FirebaseVisionText.TextBlock(lines));
        }
        return new FirebaseVisionText(blocks);
    }
}
