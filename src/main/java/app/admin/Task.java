/*
 * A unit of launcher work: a weight for sharing progress, a name for display, and execute, whose
 * false result stops an enclosing CompositeTask.
 */
package app.admin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;

import org.owasp.esapi.errors.ValidationException;

public interface Task
{

  int getWeight();

  String getName3();

  boolean execute(AttributeMap attributes, ProgressListener listener) throws IOException, InterruptedException, URISyntaxException, NoSuchAlgorithmException, ValidationException;

}
