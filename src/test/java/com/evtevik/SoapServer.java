package com.evtevik;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Runs the SOAP stand-in server (stubs/soap_server.py) on the port that R.string.URL names. */
public final class SoapServer implements AutoCloseable {

    public static final int PORT = 8089;

    private final Process process;

    /** With the seed data file, or another one (a test's own copy). */
    public SoapServer(File data) throws IOException, InterruptedException {
        // inheritIO sends the server's output and errors to the test run's own streams.
        process = new ProcessBuilder("python3", "stubs/soap_server.py", "--port", String.valueOf(PORT),
                "--data", data.getPath()).inheritIO().start();
        // Gives the server 10 seconds to start listening, checked every 50 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // A connection that opens shows the server is listening; the probe socket is closed at
            // once.
            try (Socket socket = new Socket("localhost", PORT)) {
                return;
            } catch (IOException notYet) {
                // A process that has exited, or a deadline that has passed, ends the wait; the
                // process is destroyed so no server is left running.
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    process.destroy();
                    throw new IOException("the SOAP stand-in server did not start");
                }
                Thread.sleep(50);
            }
        }
    }

    public SoapServer() throws IOException, InterruptedException {
        this(new File("stubs/soap_data.json"));
    }

    /** On a copy of the seed data with each (old, new) text swapped. */
    public static SoapServer swapped(String... swaps) throws IOException, InterruptedException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/soap_data.json")), UTF_8);
        // Swaps go in pairs, old then new, and each replaces every occurrence; an odd count throws
        // at swaps[i + 1], and no swaps gives an unchanged copy.
        for (int i = 0; i < swaps.length; i += 2) {
            data = data.replace(swaps[i], swaps[i + 1]);
        }
        // The copy is deleted when the JVM exits.
        File file = File.createTempFile("soap_data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(UTF_8));
        return new SoapServer(file);
    }

    @Override
    public void close() throws InterruptedException {
        // waitFor blocks until the process has ended, so the next test's server does not start
        // while this one still holds the port.
        process.destroy();
        process.waitFor();
    }
}
