/*
 * Gives each task a fixed name and weight, and wraps its work in progress reporting. execute sends
 * 0% and "name - Starting", runs the subclass's doExecute, then sends 100% and "name - Finished".
 * The boolean from doExecute passes straight through, so a subclass that returns false makes an
 * enclosing CompositeTask skip its remaining siblings.
 */
package app.admin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;

import org.owasp.esapi.errors.ValidationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

public abstract class BaseTask implements Task
{

  protected static final Logger logger = LoggerFactory.getLogger(BaseTask.class);

  private final String name;
  private final int weight;

  /**
   * Every BaseTask gets weight 100, because this constructor is the only way into the private one.
   * Equal weights make siblings share a composite's progress evenly.
   */
  protected BaseTask(String description)
  {
    this(description, 100);
  }

  private BaseTask(String description, int weight)
  {
    DictionaryUtils.requireVisibleText(description);
    DictionaryUtils.checkArgument(weight > 0);
    this.name = description;
    this.weight = weight;
  }

  public final int getWeight()
  {
    return weight;
  }

  public final String getName3()
  {
    return name;
  }

  public final boolean execute(AttributeMap attributes, ProgressListener listener) throws IOException, InterruptedException, URISyntaxException, NoSuchAlgorithmException, ValidationException
  {
    listener.setPercent(0);
    listener.setDescription(name + " - Starting");
    // If doExecute throws, the 100% and Finished updates are never sent.
    final boolean executed = doExecute(attributes, listener);
    listener.setPercent(100);
    listener.setDescription(name + " - Finished");
    return executed;
  }

  protected abstract boolean doExecute(AttributeMap attributes, ProgressListener listener) throws IOException, InterruptedException, URISyntaxException, NoSuchAlgorithmException, ValidationException;
}
