/*
 * Runs child tasks one after another in the order they were added, and folds their progress into
 * one percentage weighted by each child's getWeight. A child's own percent and descriptions go to
 * a debug-logging tracer. The outer listener sees the overall percent and a "[n / total]"
 * description for each child. ChildProgressListener and WeightedProgressListener read completed
 * and completedWeight while the loop runs.
 */
package app.admin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.owasp.esapi.errors.ValidationException;

import com.syvaren.dictionary.util.DictionaryUtils;

public class CompositeTask extends BaseTask
{

  final List<Task> children;

  /**
   * Index of the running child; it is raised only after that child's final percent has been
   * reported.
   */
  int completed = 0;
  int completedWeight = 0;

  public CompositeTask()
  {
    super("description");
    children = new ArrayList<>();
  }

  public CompositeTask(String description)
  {
    super(description);
    children = new ArrayList<>();
  }

  public final void addTask(Task child)
  {
    DictionaryUtils.requireNonNull(child);
    children.add(child);
  }

  protected final boolean doExecute(AttributeMap attributes, ProgressListener listener) throws IOException, InterruptedException, URISyntaxException, NoSuchAlgorithmException, ValidationException
  {
    // Always reports success, even when a child returned false and the loop stopped early.
    executeChildren(attributes, listener, new LoggingProgressListener(getName3()));
    return true;
  }

  public final void executeChildren(AttributeMap attributes, ProgressListener listener, ProgressListener tracer) throws IOException, InterruptedException, URISyntaxException, NoSuchAlgorithmException, ValidationException
  {

    int totalWeight = 0;
    for (Task child : children)
    {
      totalWeight = totalWeight + child.getWeight();
    }

    final ChildProgressListener childListener = new ChildProgressListener(this, listener);
    final ProgressListener weightedListener = new WeightedProgressListener(this, tracer, childListener, totalWeight);

    for (Task child : children)
    {
      childListener.setDescription(child.getName3());
      final boolean executed = child.execute(attributes, weightedListener);
      // On false, the outer listener is set to 100% and later children are skipped.
      if (executed)
      {
        completedWeight = completedWeight + child.getWeight();
        childListener.setPercent(percentOf(completedWeight, totalWeight));
        completed++;
        DictionaryUtils.getInstance().pauseForTestParam();
      }
      else
      {
        childListener.setPercent(100);
        DictionaryUtils.getInstance().pauseForTestParam();
        break;
      }
    }
  }

  /**
   * Truncates toward zero: percentOf(150, 200) is 75 and percentOf(1, 3) is 33.
   */
  public static int percentOf(long portion, long scale)
  {
    return (int)((portion * 100.0d) / scale);
  }

}
