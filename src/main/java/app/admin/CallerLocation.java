/*
 * Turns a stack trace into a "file:line" string for log messages. locateCaller builds a fresh
 * exception and walks its frames from the top, skipping frames of this helper and of the given
 * logging class, so the first remaining frame is the code that called into logging. locateInStack
 * instead searches a supplied throwable for the first frame that belongs to the given class. Both
 * fall back to the top frame when nothing matches, and return "No stack trace" when the trace
 * check fails or its first element is null.
 */
package app.admin;

public final class CallerLocation {
    private CallerLocation() {}

    public static String locateCaller(final Class logClass) {
        // The exception is never thrown; it only captures the current call stack, whose frame 0 is
        // this method.
        final Exception exception = new Exception();
        final StackTraceElement[] stackTrace = exception.getStackTrace();
        if (Checks.isNotEmpty(stackTrace) && null != stackTrace[0]) {
            final String name = logClass.getName();
            StackTraceElement result = null;
            for (final StackTraceElement element : stackTrace) {
                if (null != element) {
                    final String callerClass = element.getClassName();
                    // Frames of this helper and of logClass are passed over, so the first other
                    // frame is the caller.
                    if (Checks.equalsNullSafe(callerClass, CallerLocation.class.getName())) {
                        // nothing here, the search "continueth"
                    } else if (Checks.equalsNullSafe(callerClass, name)) {
                        // nothing here, the search "continueth"
                    } else {
                        result = element;
                        break;
                    }
                }
            }
            // With no frame outside those two classes, frame 0 is used, which is locateCaller
            // itself.
            if (null == result) {
                result = stackTrace[0];
            }
            return result.getFileName() + ":" + result.getLineNumber();
        }
        return "No stack trace";
    }

    public static String locateInStack(final Class logClass, final Throwable ex) {
        final StackTraceElement[] stackTrace = ex.getStackTrace();
        if (Checks.isNotEmpty(stackTrace) && null != stackTrace[0]) {
            final String name = logClass.getName();
            StackTraceElement result = null;
            for (final StackTraceElement element : stackTrace) {
                // Here the first frame belonging to logClass wins, rather than being skipped as in
                // locateCaller.
                if (name.equals(element.getClassName())) {
                    result = element;
                    break;
                }
            }
            if (null == result) {
                result = stackTrace[0];
            }
            return result.getFileName() + ":" + result.getLineNumber();
        }
        return "No stack trace";
    }
}
