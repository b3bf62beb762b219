/*
 * Names the 7z exit codes and maps each to a message string for display.
 */
package com.stone.tools;

public class P7ZipExitCode {
    public static final int EXIT_OK = 0;
    public static final int EXIT_WARNING = 1;
    public static final int EXIT_FATAL = 2;
    public static final int EXIT_CMD_ERROR = 7;
    public static final int EXIT_MEMORY_ERROR = 8;
    public static final int EXIT_NOT_SUPPORT = 255;

    public static String showResult(int exitCode) {
        // Only listed codes replace this default, so 0 and any unlisted code, such as 3, both
        // return "Success".
        String value = "Success";
        switch (exitCode) {
            case EXIT_OK:
                break;
            case EXIT_WARNING:
                value = "Warning (Non fatal error(s))";
                break;
            case EXIT_FATAL:
                value = "Fatal error";
                break;
            case EXIT_CMD_ERROR:
                value = "Command line error";
                break;
            case EXIT_NOT_SUPPORT:
                value = "User stopped the process";
                break;
            case EXIT_MEMORY_ERROR:
                value = "Not enough memory for operation";
                break;
        }
        return value;
    }
}
