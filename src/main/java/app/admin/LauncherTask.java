package app.admin;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * Runs before sign-in: loads the launcher images from the server, shows the launcher window and
 * brings the deployed binary (and, when asked, the Java runtime) in line with the files the
 * server offers. When the server offers nothing newer the launcher window closes and the start
 * goes on; otherwise RestartCheckTask starts the update and, with shutdownAfterLaunch, ends this
 * process.
 */
public final class LauncherTask
{
  private final AppConfig app;
  private final boolean shutdownAfterLaunch;

  public LauncherTask(AppConfig app, boolean shutdownAfterLaunch)
  {
    com.syvaren.dictionary.util.DictionaryUtils.requireNonNull(app);
    this.app = app;
    this.shutdownAfterLaunch = shutdownAfterLaunch;
  }

  /**
   * The deployed binary is the executable this process runs on; the Java runtime is the one in
   * java.home, offered by the server as "jre.zip".
   */
  public final void launch(boolean includeJre) throws Exception
  {
    final AttributeMap context = new AttributeMap();

    // The context is new, so the frame and background icons read below are whatever this boot task
    // stored, or null.
    new BootLauncherTask().execute(context, new LoggingProgressListener("Boot Launcher"));

    final LauncherPanel panel = new LauncherPanel(app.getAppName() + " Launcher",
      (ImageIcon)context.get("CONTEXT_FRAME_ICON"), (ImageIcon)context.get("CONTEXT_BACKGROUND_ICON"));
    // Waits until the window is shown before the update starts reporting to it.
    ThreadUtil.runAndWait(new FrameShower(panel));

    try
    {
      // Throws NoSuchElementException when the platform does not report this process's command.
      // The update then does not run, and the finally block still closes the window.
      context.put("CONTEXT_EXE_DEPLOY", new File(ProcessHandle.current().info().command().orElseThrow()));

      final CompositeTask update = new CompositeTask(app.getAppName() + " Update");
      update.addTask(new CleanCacheTask());
      update.addTask(new DeploymentGroup(app, context));
      if (includeJre)
      {
        // Only with includeJre does the context get a runtime directory and the update get its
        // second deployment group.
        context.put("CONTEXT_JRE_DIR_DEPLOY", new File(new PathResolver().getJavaHome()));
        update.addTask(new DeploymentGroup("Java Runtime", context, "jre.zip", "CONTEXT_JRE_DIR_CACHE"));
      }
      // Added last, so it runs after the deployment groups have updated the context.
      update.addTask(new RestartCheckTask(app, shutdownAfterLaunch, includeJre));

      update.execute(context, panel);
    }
    finally
    {
      // The window is disposed of whether the update finishes or throws.
      ThreadUtil.runAndWait(panel.frame::dispose);
    }
  }
}
