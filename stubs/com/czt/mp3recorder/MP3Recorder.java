// Stand-in for the MP3 recorder library (com.czt.mp3recorder, microphone + native LAME encoder),
// which is not served and cannot run on the JVM. It records nothing: a() creates the target file
// (empty) so the caller's later steps find it, b() ends the "recording".
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {

    private final File file;
    private boolean recording;

    public MP3Recorder(File file) {
        this.file = file;
    }

    /** start: creates the output file; throws IOException when it cannot be created */
    public void a() throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        recording = true;
    }

    /** stop */
    public void b() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }
}
