package app.admin;

/** Disposes the splash Screen. */
final class DisposeTask implements Runnable {
    @Override
    public void run() {
        // Assumes the splash screen exists when this runs.
        AdminTool.splashScreen.dispose();
    }
}
