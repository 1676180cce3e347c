/*
 * Builds the launcher's startup sequence as two groups that run in order. Each group first fetches
 * an image whose location comes from configuration, with a bundled default, and then runs an icon
 * task keyed by an attribute name.
 */
package app.admin;

public final class BootLauncherTask extends CompositeTask
{

  public BootLauncherTask()
  {
    super("Boot Launcher");

    //--- load frame icon
    addTask(createImageTask("Frame Icon", "Image.Icon", "images/company-icon.gif", "CONTEXT_FRAME_ICON"));

    //--- load background image
    addTask(createImageTask("Background Image", "Image.Background", "images/company-splash.gif", "CONTEXT_BACKGROUND_ICON"));
  }

  private Task createImageTask(String label, String configKey, String defaultValue, String attributeKey)
  {
    final CompositeTask task = new CompositeTask(label);
    task.addTask(new ConfiguredImageTask(this, label, configKey, defaultValue));
    task.addTask(new IconLoadTask(this, "Process Image: " + label, attributeKey));
    return task;
  }

}
