package app;

import app.admin.ThreadUtil;
import app.admin.UiResources;

import com.obvevex.ostp.clientserver.ProcessExit;
import com.obvevex.ostp.configuration.ConfigurationSource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Window with an embedded browser (JavaFX WebView) that shows the sign-in page. Every page it
 * finishes loading is reported to the PageLoadHandler on a thread of its own. With an address
 * bar the current address is shown above the page; with auto reload a page that failed to load
 * is loaded again after a few seconds. Closing the window ends the program.
 */
public final class BrowserDialog extends JDialog
{
  /**
   * Serial version of the dialog class; it is kept at 1.
   */
  private static final long serialVersionUID = 1L;

  private static final Logger logger = LoggerFactory.getLogger(BrowserDialog.class);

  private static final long RELOAD_DELAY_SECONDS = 5;

  private final JFXPanel browserPanel = new JFXPanel();
  private final JTextField addressBar = new JTextField();
  private final boolean autoReload;
  private final PageLoadHandler handler;
  /**
   * One daemon thread runs the page-load callbacks one at a time, in load order, and never keeps
   * the process alive. Reload waits sleep on this same thread, so a pending reload delays later
   * callbacks by up to RELOAD_DELAY_SECONDS.
   */
  private final ExecutorService pageLoadExecutor = Executors.newSingleThreadExecutor(runnable -> {
    final Thread thread = new Thread(runnable, "BrowserDialog-PageLoaded");
    thread.setDaemon(true);
    return thread;
  });

  /**
   * Written on the JavaFX thread and read from tasks queued there; null until createBrowser has
   * run.
   */
  private volatile WebEngine engine;

  public BrowserDialog(boolean showAddressBar, boolean autoReload, PageLoadHandler handler, ConfigurationSource config)
  {
    // No owner frame and not modal.
    super((java.awt.Frame)null, "Sign in", false);
    this.autoReload = autoReload;
    this.handler = handler;

    // the browser is used again after this window is hidden
    Platform.setImplicitExit(false);

    final ImageIcon icon = UiResources.loadIconOrDefault(getClass(), config.getProperty(String.class, "icon.url", null),
      "images/company_icon.png", "icon.url", true);
    if (icon != null)
    {
      setIconImage(icon.getImage());
    }

    addressBar.setEditable(false);
    getContentPane().setLayout(new BorderLayout());
    if (showAddressBar)
    {
      getContentPane().add(addressBar, BorderLayout.NORTH);
    }
    getContentPane().add(browserPanel, BorderLayout.CENTER);
    browserPanel.setPreferredSize(new Dimension(800, 600));
    pack();
    setLocationRelativeTo(null);

    // Closing is handled by the listener below, which ends the process instead of hiding the
    // window.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
        ProcessExit.terminate(0);
      }
    });

    // The WebView must be built on the JavaFX thread. The JFXPanel field, created before this
    // constructor body, has already started the JavaFX runtime.
    Platform.runLater(this::createBrowser);
  }

  private void createBrowser()
  {
    final WebView view = new WebView();
    final WebEngine webEngine = view.getEngine();
    webEngine.getLoadWorker().stateProperty().addListener((observable, oldState, newState) -> {
      // Read when the state changes, so after redirects this is the final address.
      final String location = webEngine.getLocation();
      if (newState == Worker.State.SUCCEEDED)
      {
        logger.info("page loaded: " + location);
        // The handler runs on the executor thread, never on the JavaFX thread, so it may block.
        pageLoadExecutor.execute(() -> handler.onPageLoaded(this, location));
      }
      else if (newState == Worker.State.FAILED)
      {
        logger.warn("page failed to load: " + location, webEngine.getLoadWorker().getException());
        if (autoReload)
        {
          // The delay runs on the executor, not on the JavaFX thread.
          pageLoadExecutor.execute(() -> reloadLater(location));
        }
      }
    });
    webEngine.locationProperty().addListener((observable, oldLocation, newLocation) ->
      ThreadUtil.runLater(() -> addressBar.setText(newLocation)));
    browserPanel.setScene(new Scene(view));
    // Set last, once the listeners and the scene are in place.
    engine = webEngine;
  }

  private void reloadLater(String location)
  {
    try
    {
      TimeUnit.SECONDS.sleep(RELOAD_DELAY_SECONDS);
      loadUrl(location);
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag; an interrupted wait does no reload.
      Thread.currentThread().interrupt();
    }
  }

  public final void loadUrl(String url)
  {
    // the browser is created by a task queued before this one
    Platform.runLater(() -> engine.load(url));
  }

  /**
   * The Cookie header the browser sends to the given address (it holds the session cookie), or
   * null when it has none.
   */
  public static String readToken(URL url) throws IOException, URISyntaxException
  {
    // The default CookieHandler may be null when none is installed.
    final CookieHandler cookies = CookieHandler.getDefault();
    if (cookies == null)
    {
      return null;
    }
    // The request headers are passed empty; the handler answers with the headers it would add.
    final Map<String, List<String>> headers = cookies.get(url.toURI(), Collections.<String, List<String>>emptyMap());
    final List<String> values = headers.get("Cookie");
    // Several values are joined into one header, e.g. ["a=1", "b=2"] gives "a=1; b=2".
    return values == null || values.isEmpty() ? null : String.join("; ", values);
  }
}
