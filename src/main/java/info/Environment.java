/*
 * Gathers hardware, JVM and OS properties and network details into one text report and prints it
 * to standard output. main fills a single StringBuilder section by section, with writeln
 * formatting each row and humanReadable formatting byte counts. Host name, host address and MAC
 * address come from MachineUtils calls. The proxy row is added only on Windows, by running a netsh
 * command and parsing its output.
 */
package info;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.apache.commons.lang3.SystemUtils;

public class Environment {

    /**
     * Rows written by writeln end with the platform line separator, while the banner lines use a
     * literal newline.
     */
    private static final String NL = System.getProperty("line.separator");

    public static void main(String[] args) throws Exception {

        StringBuilder out = new StringBuilder();

        Runtime rt = Runtime.getRuntime();

        out.append("----------------------------------------------------------------------\n");
        out.append("----------------------Hardware Properties-----------------------------\n");
        out.append("----------------------------------------------------------------------\n");
        writeln(out, "Processors (cores)", rt.availableProcessors());
        writeln(out, "Free Memory", humanReadable(rt.freeMemory()));
        long max = rt.maxMemory();
        // Runtime.maxMemory reports Long.MAX_VALUE when the JVM has no heap limit, so that value
        // gets a label instead of a size.
        writeln(out, "Max Memory", max == Long.MAX_VALUE ? "no_limit" : humanReadable(max));
        writeln(out, "Total Memory", humanReadable(rt.totalMemory()));

        // Writes one block per file system root, such as each drive letter on Windows or the
        // single root on Unix-like systems.
        for (File root : File.listRoots()) {
            out.append(NL);
            writeln(out, "File system", root.getAbsolutePath());
            writeln(out, "  Total space", humanReadable(root.getTotalSpace()));
            writeln(out, "  Free space", humanReadable(root.getFreeSpace()));
            writeln(out, "  Usable space", humanReadable(root.getUsableSpace()));
        }
        out.append(NL).append(NL);

        /**
         * Get system properties
         */
        out.append("----------------------------------------------------------------------\n");
        out.append("-----------------------System Properties------------------------------\n");
        out.append("----------------------------------------------------------------------\n");
        writeln(out, "O/S name: ", SystemUtils.OS_NAME);
        writeln(out, "O/S architecture: ", SystemUtils.OS_ARCH);
        writeln(out, "O/S version: ", SystemUtils.OS_VERSION);
        writeln(out, "User name: ", SystemUtils.USER_NAME);
        writeln(out, "User home: ", SystemUtils.USER_HOME);
        writeln(out, "User directory: ", SystemUtils.USER_DIR);
        writeln(out, "User country: ", SystemUtils.USER_COUNTRY);
        writeln(out, "User language: ", SystemUtils.USER_LANGUAGE);
        writeln(out, "User timezone: ", SystemUtils.USER_TIMEZONE);
        writeln(out, "File encodding: ", SystemUtils.FILE_ENCODING);
        writeln(out, "File separator: ", SystemUtils.FILE_SEPARATOR);
        writeln(out, "Path separator: ", SystemUtils.PATH_SEPARATOR);
        writeln(out, "Java version: ", SystemUtils.JAVA_VERSION);
        writeln(out, "Java vendor: ", SystemUtils.JAVA_VENDOR);
        writeln(out, "Java compiler: ", SystemUtils.JAVA_COMPILER);
        writeln(out, "Java home: ", SystemUtils.JAVA_HOME);
        writeln(out, "Java tmp directory: ", SystemUtils.JAVA_IO_TMPDIR);
        writeln(out, "AWT toolkit: ", SystemUtils.AWT_TOOLKIT);
        writeln(out, "AWT fonts: ", SystemUtils.JAVA_AWT_FONTS);
        writeln(out, "AWT env: ", SystemUtils.JAVA_AWT_GRAPHICSENV);
        writeln(out, "AWT headless: ", SystemUtils.JAVA_AWT_HEADLESS);
        writeln(out, "AWT printer job: ", SystemUtils.JAVA_AWT_PRINTERJOB);
        out.append(NL).append(NL);

        out.append("----------------------------------------------------------------------\n");
        out.append("-----------------------Network Properties-----------------------------\n");
        out.append("----------------------------------------------------------------------\n");

        writeln(out, "Host name", MachineUtils.hostName());
        writeln(out, "Host address", MachineUtils.hostAddress());
        writeln(out, "MAC address", MachineUtils.macAddress());

        // Guarded because the netsh command used by getWindowsProxy exists only on Windows.
        if (SystemUtils.IS_OS_WINDOWS) {
            writeln(out, "Proxy", getWindowsProxy());
        }

        System.out.println(out);
    }

    /**
     * Defaults to SI units, which use powers of 1000.
     */
    static public String humanReadable(long bytes) {
        return humanReadable(bytes, true);
    }

    /**
     * Left-justifies the title in 20 columns and right-justifies the value in 50. Longer text is
     * not cut, and a null value prints as "null".
     */
    static public void writeln(StringBuilder builder, String title, Object obj) {
        builder.append(String.format("%-20s%50s", title, obj)).append(NL);
    }

    /**
     * Values below the unit, including negative ones, are returned as plain bytes. Otherwise exp
     * is the whole number of unit steps, which picks the prefix. For example, 1500 in SI gives exp
     * 1 and prints "1.5 kB", while 1536 in binary gives exp 1 and prints "1.5 KiB". The six
     * prefixes reach exa, which covers Long.MAX_VALUE at exp 6.
     */
    static public String humanReadable(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    static public String getWindowsProxy() throws Exception {

        // The method waits for the command to exit before it reads any of its output.
        Process proc = Runtime.getRuntime().exec("netsh winhttp show proxy");
        proc.waitFor();
        String response = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()))) {
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Only the first matching line is kept. If no line matches, the method returns
                // null.
                if (line.contains("Proxy Server(s)")) {
                    response = line.trim();
                    break;
                }
            }
        } finally {
            // The reader closes standard output, and this block closes the process's input and
            // error streams.
            proc.getOutputStream().close();
            proc.getErrorStream().close();
        }
        if (response == null) {
            return null;
        }
        // Cuts at the first colon only, so a value like "Proxy Server(s) : host:8080" keeps its
        // port and returns "host:8080".
        return response.substring(response.indexOf(':') + 1).trim();
    }

}
