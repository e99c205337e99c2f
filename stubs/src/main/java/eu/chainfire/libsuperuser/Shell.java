// Stands in for libsuperuser's Shell: runs commands in a plain sh and gives back their output lines (null if sh cannot run).
package eu.chainfire.libsuperuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Shell {
    public static List<String> run(String shell, String[] commands) {
        try {
            Process process = new ProcessBuilder(shell).redirectErrorStream(false).start();
            try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
                for (String command : commands) in.write(command + "\n");
                in.write("exit\n");
            }
            List<String> lines = new ArrayList<>();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = out.readLine()) != null; ) lines.add(line);
            }
            process.waitFor();
            return lines;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public static class SH {
        public static List<String> run(String command) {
            return Shell.run("sh", new String[]{command});
        }
    }
}
