/*
 * Turns the running child's own percentage into the composite's overall one. The child's share of
 * its weight is added to the weight already finished, then scaled by the total. With two children
 * of weight 100, the second at 50% gives 100 plus 50 out of 200, or 75%. Raw percent and all
 * descriptions go to parent, the tracer.
 */
package app.admin;

final class WeightedProgressListener implements ProgressListener
{

  private CompositeTask composite;
  private ProgressListener parent;
  private ProgressListener target;
  private int totalWeight;

  WeightedProgressListener(CompositeTask composite, ProgressListener parent, ProgressListener target, int totalWeight)
  {
    this.composite = composite;
    this.parent = parent;
    this.target = target;
    this.totalWeight = totalWeight;
  }

  public final void setPercent(int percent)
  {
    parent.setPercent(percent);
    final Task child;
    final int index = composite.completed;
    if (index >= 0 && index < composite.children.size())
    {
      child = composite.children.get(index);
    }
    else
    {
      child = null;
    }
    final int percenWeightComplete = child == null ? 0 : (int)(percent * child.getWeight() / 100.0d);
    final int overallCompleteAmount = composite.completedWeight + percenWeightComplete;
    target.setPercent(CompositeTask.percentOf((long)overallCompleteAmount, (long)totalWeight));
  }

  public final void setDescription(String description)
  {
    parent.setDescription(description);
  }

}
