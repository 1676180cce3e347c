/*
 * Relays progress to the outer listener and prefixes each description with the composite's
 * position. For example, "[1 / 2]: Frame Icon" is shown while the first of two children runs, when
 * completed is 0.
 */
package app.admin;

final class ChildProgressListener implements ProgressListener
{
  private ProgressListener parent;
  private CompositeTask composite;

  ChildProgressListener(CompositeTask composite, ProgressListener parent)
  {
    this.composite = composite;
    this.parent = parent;
  }

  public final void setPercent(int percent)
  {
    parent.setPercent(percent);
  }

  public final void setDescription(String description)
  {
    final String descr =  "[" + (composite.completed + 1) + " / " + composite.children.size() + "]: " + description;
    parent.setDescription(descr);
  }

}
