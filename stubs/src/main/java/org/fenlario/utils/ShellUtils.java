// Stand-in for the management server the plug-in runs in: runs shell commands with bash.
package org.fenlario.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.fenlario.header.exception.CloudRuntimeException;

public class ShellUtils {
    public static class ShellResult {
        private final String command;
        private final int retCode;
        private final String stdout;
        private final String stderr;

        ShellResult(String command, int retCode, String stdout, String stderr) {
            this.command = command;
            this.retCode = retCode;
            this.stdout = stdout;
            this.stderr = stderr;
        }

        public int getRetCode() {
            return retCode;
        }

        public String getStdout() {
            return stdout;
        }

        public void raiseExceptionIfFail() {
            if (retCode != 0) {
                throw new CloudRuntimeException(String.format("command[%s] failed with %s: %s", command, retCode, stderr));
            }
        }
    }

    public static ShellResult runAndReturn(String command) {
        try {
            Process p = new ProcessBuilder("/bin/bash", "-o", "pipefail", "-c", command).start();
            byte[] out = p.getInputStream().readAllBytes();
            byte[] err = p.getErrorStream().readAllBytes();
            return new ShellResult(command, p.waitFor(), new String(out, StandardCharsets.UTF_8),
                    new String(err, StandardCharsets.UTF_8));
        } catch (IOException | InterruptedException e) {
            throw new CloudRuntimeException(e);
        }
    }
}
