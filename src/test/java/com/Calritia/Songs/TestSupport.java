/*
 * startStub launches the Python stub only if nothing answers on the port, then waits until
 * something does. await is also what the tests use to let AsyncTask results reach the main thread.
 */
package com.Calritia.Songs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Calritia.Songs.util.Config;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Starts the stub YouTube Data API server at Config.YOUTUBE_URL, and waits for background work.
 */
public class TestSupport {
    /** Serves the playlist file named by the system property playlist, else the sample one. */
    public static void startStub() throws Exception {
        // The URL must name a port, or getPort gives -1.
        final int port = URI.create(Config.YOUTUBE_URL).getPort();
        Callable<Boolean> answers = () -> {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        };
        if (answers.call()) return;
        Process server = new ProcessBuilder("python3", "stubs/youtube_api.py",
                System.getProperty("playlist", "stubs/playlist.json"), String.valueOf(port)).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        await(answers);
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static void await(Callable<Boolean> done) throws Exception {
        // 200 tries of 50 ms make up the ten seconds. On timeout it simply returns, and the test's
        // asserts fail.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            // Runs what the main looper holds, such as an AsyncTask's onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
