// Stand-in for com.arthenica.mobileffmpeg.FFmpeg from mobile-ffmpeg (native code, not served
// here). It is a stand-in: execute() runs the system's ffmpeg, when one is on the PATH, with the
// same arguments and returns its exit code (0 on success, as mobile-ffmpeg's RETURN_CODE_SUCCESS);
// without one it returns 1 and runs nothing.
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private static final int RETURN_CODE_NOT_AVAILABLE = 1;

    private FFmpeg() {
    }

    /** Runs ffmpeg with the arguments (without the program name) and waits for its exit code. */
    public static int execute(String[] arguments) {
        String ffmpeg = findFfmpeg();
        if (ffmpeg == null) {
            return RETURN_CODE_NOT_AVAILABLE;
        }
        List<String> command = new ArrayList<>();
        command.add(ffmpeg);
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close(); // no keyboard input for ffmpeg
            try (InputStream out = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                while (out.read(buffer) >= 0) {
                    // ffmpeg's log is not kept
                }
            }
            return process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return RETURN_CODE_NOT_AVAILABLE;
        } catch (Exception e) {
            return RETURN_CODE_NOT_AVAILABLE;
        }
    }

    private static String findFfmpeg() {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File candidate = new File(dir, "ffmpeg");
            if (candidate.isFile() && candidate.canExecute()) {
                return candidate.getPath();
            }
        }
        return null;
    }
}
