package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.Arrays;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves dot-delimited paths to property nodes.
 */
public final class DotPathResolver {
  /** The logger. */
  private static final Logger log = LoggerFactory.getLogger(DotPathResolver.class);

  /** Parent of the root node; not set. */
  private static PropertyNode root = null;

  /** Root node. */
  private final PropertyNode top;

  /** Constructor. */
  public DotPathResolver() {
    // The initializer is created only for its constructor's side effects; the instance is
    // discarded.
    new DictionaryInitializer();
    // The root node has a null parent and an empty name.
    top = new PropertyNode(root, "", this);
  }

  /**
   * Resolve a dot-path to the corresponding PropertyNode.
   *
   * @param pathStr a dot-delimited path
   * @return the PropertyNode found at the destination of the specified path
   */
  public PropertyNode resolve(final String pathStr) {
    DictionaryUtils.requireNonNull(pathStr);

    final String[] parts = DictionaryUtils.splitString(pathStr, '.');

    // Each segment looks up a child of the previous node; once a lookup is empty, every later step
    // stays empty. The combiner is unused for a sequential stream.
    return Arrays.stream(parts).reduce(Optional.of(top),
        (n, s) -> n.flatMap((PropertyNode t) -> t.findChild(s, true)),
        (n1, n2) -> n2)
        .get();
  }
}
