package app;

/** Told of every page the sign-in browser has finished loading. */
public interface PageLoadHandler
{
  /**
   * Called off the event and browser threads, so it may block.
   *
   * @param url the address of the page as loaded, after any redirects
   */
  void onPageLoaded(BrowserDialog dialog, String url);
}
