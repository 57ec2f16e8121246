/*
 * Checks Environment: main's report, captured by swapping System.out, must show three section
 * headings plus well-formed core, host-name and MAC rows; humanReadable must give SI or binary
 * units; getWindowsProxy must return host and port.
 */
package info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class EnvironmentTest {

    @Test
    public void reportPrintsThreeSectionsWithNetworkRows() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush on, so every println reaches the buffer before it is read.
        System.setOut(new PrintStream(captured, true));
        try {
            Environment.main(new String[0]);
        } finally {
            // Restoring in finally keeps a throwing main from leaving stdout redirected for later
            // tests.
            System.setOut(stdout);
        }
        String report = captured.toString();
        assertTrue(report.contains("Hardware Properties"));
        assertTrue(report.contains("System Properties"));
        assertTrue(report.contains("Network Properties"));

        List<String> lines = Arrays.asList(report.split("\\R"));
        String cores = row(lines, "Processors (cores)");
        // The whole row must be exactly 70 characters, ending in the core count.
        assertEquals(70, cores.length());
        assertTrue(cores.endsWith(" " + Runtime.getRuntime().availableProcessors()));
        // Skips the first 20 columns, leaving the value, which must not be blank.
        assertTrue(row(lines, "Host name").substring(20).trim().length() > 0);
        // Six uppercase hex pairs joined by hyphens; the report is the failure message.
        assertTrue(row(lines, "MAC address").matches(".* ([0-9A-F]{2}-){5}[0-9A-F]{2}"), report);
    }

    private static String row(List<String> lines, String title) {
        // orElseThrow fails the test when no line starts with the title.
        return lines.stream().filter(l -> l.startsWith(title)).findFirst().orElseThrow();
    }

    @Test
    public void humanReadableUsesSiOrBinaryUnits() {
        assertEquals("999 B", Environment.humanReadable(999));
        // 1500 / 1000 = 1.5 kB, while 1536 / 1024 = 1.5 KiB below.
        assertEquals("1.5 kB", Environment.humanReadable(1500));
        assertEquals("1.5 KiB", Environment.humanReadable(1536, false));
    }

    @Test
    public void windowsProxyIsReadFromNetsh() throws Exception {
        // surefire puts stubs/ first on PATH and sets http_proxy (see pom.xml)
        assertEquals("proxy.example:3128", Environment.getWindowsProxy());
    }

}
