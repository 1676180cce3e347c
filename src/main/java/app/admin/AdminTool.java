/*
 * Runs the admin tool's main window and keeps nearly all of its state in static fields, so the
 * tabs and dialogs reach shared data through static getters. loadConfig reads settings into those
 * fields. connect opens or reuses the static-data RPC session and filters the configured tabs into
 * allowedTabs. login then loads the trader, masks its privilege bits against those tabs, fills the
 * trader, group, desk, connection and price-service lists, builds the frame and schedules
 * auto-logout. The order of calls matters: loadConfig, then connect, then login, and the instance
 * field must point at the frame before any static helper runs. Changes reach registered
 * ValueListeners as AdminEvents with a numeric type code.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.ProcessExit;
import com.obvevex.ostp.clientserver.VersionInfo;
import com.obvevex.ostp.clientserver.admin.AdminFunction;
import com.obvevex.ostp.clientserver.admin.DeskComparator;
import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.exception.AdminGatewayException;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.password.PasswordException;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.settings.GLConnection;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.clientserver.user.Trader;
import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.clientserver.user.TraderInfoHolder;
import com.obvevex.ostp.clientserver.user.TraderRecord;
import com.obvevex.ostp.configuration.AppProperties;
import com.obvevex.ostp.configuration.ConfigurationSource;
import com.sungard.valdilator.rpc.RpcClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdminTool extends JFrame {

	private static final long serialVersionUID = 3841073894432485865L;

	/**
	 * Created in login; getActiveTab, refreshTabs, resetTabs and the add* selectors dereference
	 * it, so they need login to have run.
	 */
	private static AdminTabbedPane tabPanel;

	/**
	 * The single frame that every static helper forwards to; this class reads it but never assigns
	 * it.
	 */
	protected static AdminTool instance;

	static String appTitle;

	/**
	 * Remote stub set once by connectStaticData and reused by every later connect; all loaders
	 * call it, so they need connect first.
	 */
	private static StaticDataServerIF staticDataServer;

	/**
	 * Session wrapper behind the stub; disconnect logs it out and clears it.
	 */
	private static UserSession staticDataClient;

	/**
	 * Snapshot loaded in login for the configured application id; reload overwrites its group
	 * array.
	 */
	private static TraderInfoHolder traderInfo;

	/**
	 * Raw list created afresh in login, so addListener and every fire method need login first, and
	 * listeners added before a login are dropped.
	 */
	private ArrayList listeners;

	static final Logger logger = LoggerFactory.getLogger(AdminTool.class);

	/**
	 * The desk, connection, price-service and fail-over lists below are filled lazily by their
	 * load methods and kept as caches.
	 */
	private static EventList traderList;

	private static EventList traderGroupList;
	private static EventList deskList;
	private static EventList connectionList;
	private static EventList priceServiceList;
	private static EventList failOverList;

	/**
	 * Created lazily by showSplash and then reused.
	 */
	static SplashFrame splashScreen;

	/**
	 * Read from "application.id" (default THIN_CLIENT); its database id picks which trader info
	 * login loads.
	 */
	public static ClientType applicationId;

	/**
	 * Offered to the trader search dialogs of the tabs: with it they show Enable Selected and
	 * Disable Selected.
	 */
	public static boolean searchOptions = true;

	/**
	 * Master tab list from "application.tabs", in configured order; connect filters it into
	 * allowedTabs.
	 */
	private static AdminFunction[] applicationTabs;
	/**
	 * Tabs this session may show, ordered by AdminEntryComparator; getAdminPrivileges clears the
	 * bit of every function missing from it.
	 */
	private static Set allowedTabs;

	/**
	 * Each flag below is set in login from the masked privilege bits and read by other classes as
	 * plain statics.
	 */
	public static boolean hasTraderPrivilege;
	public static boolean hasTraderLimitsPrivilege;
	public static boolean hasClientPrivilege;
	public static boolean hasGroupPrivilege;
	public static boolean hasTradeCurrencyPrivilege;
	public static boolean hasOracleIniPrivilege;
	public static boolean hasLogoutPrivilege;
	public static boolean hasWorkspacePrivilege;
	public static boolean hasProfilePrivilege;
	public static boolean hasCareOrderPrivilege;
	public static boolean hasDeskSetupPrivilege;
	public static boolean hasFirmsPrivilege;
	public static boolean hasFileInfoPrivilege;

	/**
	 * Built on first use by getTraderLimitInstruments.
	 */
	private static MarketOptions traderLimitInstruments;

	private static String iconUrl;
	private static String splashImage;

	/**
	 * Starts at 100 because connect shows the splash before privileges are known;
	 * computeProgressSteps replaces it during login.
	 */
	protected static int progressSteps = 100;

	private static Color progressBarColor;

	private static Color progressTextColor;

	private static Color progressBorderColor;

	/**
	 * True while login runs; reset when login returns.
	 */
	private static boolean loggingIn;

	private static TraderRecord currentTrader;

	/**
	 * Bit mask from the trader record after getAdminPrivileges has cleared bits of tabs outside
	 * allowedTabs.
	 */
	private static long adminPrivileges;

	private static Color splashLabelBackColor;

	private static Color splashLabelTextColor;

	private static Font splashLabelFont;

	private static String splashLabelText;

	private static ConfigurationSource configuration;

	/**
	 * Decides whether login queues splash disposal or just posts a final status.
	 */
	private static boolean splashEnabled;

	/**
	 * Read from "trader.accounts.searchmax"; defaults to 100.
	 */
	private static int accountSearchMax;

	private static boolean commissionEnabled;

	private static boolean utiEnabled;
	private static boolean exchangeAccountEnabled;

	static String aboutCompanyName;
	public static String helpUrl;

	/**
	 * Static so getUserName works without the frame; connect stores the validated name here.
	 */
	private static final GuardedReference userName = new GuardedReference();
	/**
	 * Session token from connect.
	 */
	private final GuardedReference sessionId = new GuardedReference();
	/**
	 * Qualified user name from connect; isSessionValid tests it.
	 */
	private final GuardedReference sessionKey = new GuardedReference();

	/**
	 * Auto-logout settings below come from config: timeout defaults to 60 and snooze times to 5,
	 * 10 and 20.
	 */
	private static LogoutTimeSetting logoutTraderTimeSetting;
	private static int logoutTraderTimeout;
	private static List<Integer> logoutSnoozeTimes;
	/**
	 * Status light added to the right of the status bar in login.
	 */
	static StatusLight staticDataLabel = new StatusLight("Static Data");

	private static MonitorPanel statusIndicator;

	/**
	 * Created at the end of a successful login; disconnect cancels it.
	 */
	private static AutoLogoutScheduler autoLogout;

	/**
	 * Returns the name stored by connect, or null before connect.
	 */
	public static String getUserName() {
		return (String) userName.getRef();
	}

	/**
	 * Passes the qualified name from connect to FirmUser.isAdmin; connect also hands the same
	 * result to AdminFunction.setRootFirmUser.
	 */
	public final boolean isSessionValid() {
		return FirmUser.isAdmin((String) sessionKey.getRef());
	}

	/**
	 * A session of the root (ADMIN) firm manages administrators only, so it offers just the
	 * ADMIN trade role.
	 */
	public final boolean isAdminOnly() {
		return isSessionValid();
	}

	/**
	 * Initialised when the frame is constructed, from whatever iconUrl holds then, so loadConfig
	 * must run first for a configured icon to apply; otherwise the bundled default image is used.
	 */
	private final ImageIcon companyIcon = UiResources
		.loadIconOrDefault(getClass(),
			iconUrl,
			"images/company_icon.png", "icon.url", true);

	public final ImageIcon getCompanyIcon() {
		return companyIcon;
	}

	public static boolean isLoggingIn() {
		return loggingIn;
	}

	/**
	 * Returns true once every step below completes, and false when the masked privilege mask is
	 * zero. Failures in the catches call exit, which ends the process at once for a nonzero
	 * reason. Needs connect first, because getAdminPrivileges reads allowedTabs.
	 */
	public final boolean login(String trader, LogoutAction logoutAction) {
		boolean logged = false;

		try {
			loggingIn = true;

			// If allowedTabs is still null here, getAdminPrivileges throws, and the generic catch
			// ends with exit(-1).
			currentTrader = staticDataServer.getTrader(trader);
			adminPrivileges = getAdminPrivileges();

			// A trader whose set bits all belong to functions outside allowedTabs ends with a zero
			// mask, so they are refused even though their record carries privileges.
			if (adminPrivileges == 0) {
				DictionaryUtils.showMessage(this,
					"No admin privileges are allocated to this user.", "Error",
					JOptionPane.ERROR_MESSAGE);
				loggingIn = false;
				return false;
			}

			// Each flag tests one bit of the masked value, so a tab missing from the configuration
			// also counts as not permitted.
			AdminTool.hasClientPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.CLIENT);
			AdminTool.hasTraderPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.TRADER);
			AdminTool.hasGroupPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.GROUP);
			AdminTool.hasTradeCurrencyPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.TRADE_CURRENCIES);
			AdminTool.hasOracleIniPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.ORACLE_INI_SETTINGS);
			AdminTool.hasLogoutPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.LOGOUT);
			AdminTool.hasWorkspacePrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.WORKSPACE_MANAGER);
			AdminTool.hasProfilePrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.PROFILE_MANAGEMENT);
			AdminTool.hasCareOrderPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.CARE_ORDER_TRADERS);
			AdminTool.hasDeskSetupPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.DESK_SETUP);
			AdminTool.hasTraderLimitsPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.TRADER_LIMITS);
			AdminTool.hasFirmsPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.FIRMS);
			AdminTool.hasFileInfoPrivilege = AdminFunction.isPermitted(adminPrivileges, AdminFunction.FILE_INFO_MANAGER);

			// Working out how many actions to show during progress of login
			// process
			instance.computeProgressSteps();
			logger.debug("Login successful");

			showStatus("Creating admin tool...");
			// A fresh list on every login, so listeners from an earlier login are dropped.
			listeners = new ArrayList();

			try {
				// A failure to load the icon only logs; the frame keeps the platform default icon.
				if (companyIcon != null) {
					setIconImage(companyIcon.getImage());
				}
			} catch (Exception e) {
				logger.error(Sanitizer.encodeForHtml(iconUrl)
					+ " icon missing. Using deafult java icon.");
			}
			logger.debug("Admin Tool created");

			// The 1024 by 768 size is set before maximising, so Swing restores to that size when
			// the window is un-maximised.
			instance.setSize(1024, 768);
			instance.setExtendedState(JFrame.MAXIMIZED_BOTH);
			instance.setTitle(appTitle);
			instance.setName("ADMIN_WINDOW");

			showStatus("Loading static data...");

			logger.debug("TraderInfo loading...");
			// Fetched once per login; reload later replaces its group array in place.
			traderInfo = staticDataServer.getTraderInfo(applicationId.getDbAppId());
			logger.debug("TraderInfo loaded");
			showStatus("Storing static data...");

			logger.debug("Creating event lists...");
			// The arrays are copied into new event lists, so the tabs work on these lists rather
			// than on traderInfo.
			traderList = GlazedLists.eventList(Arrays.asList(traderInfo
				.getTraders()));
			traderGroupList = GlazedLists.eventList(Arrays.asList(traderInfo
				.getTraderGroups()));
			EventList instrumentLists = GlazedLists.eventList(Arrays.asList(traderInfo
				.getTraderKeySets()));
			if (AdminTool.hasGroupPrivilege && TraderSettingsPanel.hasUserSettingKeys()) {
				EventList userSettings = GlazedLists.eventList(Arrays.asList(TraderSettingsPanel.buildSections()));
			}
			// loadDesks swallows its own errors. Connections and price services each get their own
			// try so a failure shows an error dialog and login carries on.
			loadDesks();
			try {
				loadConnections(false);
			} catch (Exception e) {
				showError("Error", "Failed to load connections", e);
			}
			try {
				loadPriceServiceConfigs(false);
			} catch (Exception e) {
				showError("Error", "Failed to load price service configs", e);
			}
			logger.debug("Event lists created");

			showStatus("Creating tabs...");
			// Built after the lists above are loaded, so the static getters already return data by
			// then.
			tabPanel = new AdminTabbedPane();

			// create main panel
			instance.setLayout(new BorderLayout());
			instance.getContentPane().add(tabPanel, BorderLayout.CENTER);

			// create user status panel
			Container contentPane = instance.getContentPane();
			JPanel statusPanel = new JPanel(new BorderLayout(5, 5));
			JPanel innerpanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5,
				0));
			statusPanel.setBorder(new InsetBevelBorder(BevelBorder.LOWERED));
			// The logged-in trader's name goes on the left of the status bar; the monitor and the
			// static-data light sit on the right.
			statusPanel.add(new JLabel("<html><b>" + currentTrader.getTrader()
				+ "</html></b>)"), BorderLayout.WEST);
			statusIndicator = new MonitorPanel();
			innerpanel.add(statusIndicator);
			innerpanel.add(staticDataLabel);

			statusPanel.add(innerpanel);

			contentPane.add(statusPanel, BorderLayout.SOUTH);

			// create menu bar
			JMenuBar menuBar = new JMenuBar();
			JMenu menu = new JMenu("File");
			JMenuItem menuItem = new JMenuItem("Exit");
			menuItem.addActionListener(new ExitActionListener());
			menu.add(menuItem);

			JMenu helpMenu = new JMenu("Help");
			JMenuItem menuItemAbout = new JMenuItem("About");
			menuItemAbout.addActionListener(new InvokeActionListener());
			helpMenu.add(menuItemAbout);
			// The Manual item appears only when helpUrl has text; loadConfig gives it a built
			// default URL.
			if (Checks.hasText(helpUrl)) {
				JMenuItem menuItemHelp = new JMenuItem("Manual");
				menuItemHelp.addActionListener(new ForwardActionListener());
				helpMenu.add(menuItemHelp);
			}

			menuBar.add(menu);
			menuBar.add(Box.createHorizontalGlue());
			menuBar.add(helpMenu);
			instance.setJMenuBar(menuBar);

			// This prevents the application from terminating automatically when
			// the window is closed. This task is taken over by the
			// window listener added below.
			instance.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

			// WindowCloseAdapter now decides what closing the window does.
			instance.addWindowListener(new WindowCloseAdapter(this));

			// Shown later on the event thread rather than inside login.
			SwingUtilities.invokeLater(new ShowWindowTask(this));

			// DisposeTask goes onto the same event queue after ShowWindowTask, so the splash goes
			// away only after the main window has been shown.
			if (splashEnabled) {
				EventQueue.invokeLater(new DisposeTask());
			} else {
				showStatus("Running...");
			}

			logger.debug("Startup complete");
			// Scheduled last, with the logout action from the caller, so a login that fails never
			// starts the timer.
			autoLogout = new AutoLogoutScheduler(logoutTraderTimeSetting, logoutTraderTimeout, logoutSnoozeTimes, logoutAction);

			logged = true;

		} catch (AdminGatewayException e) {
			logger.error(
				"***** AdminGatewayException: " + e.getLocalizedMessage(), e);
			ModalMessageDialog.showMessage(null, "Login admin user", "Login failed : "
				+ e.getMessage() + ". Exiting");
			exit(e.getReason());
		} catch (RemoteException e) {
			logger.error(
				"***** RemoteException: " + e.getLocalizedMessage(), e);
			if (e.getCause() != null) {
				logger.error(e.getLocalizedMessage(), e);
			}
			ModalMessageDialog.showMessage(null, "Login admin user", "Login failed : "
				+ e.getLocalizedMessage() + ". Exiting");
			exit(-1);
		} catch (Exception e) {
			logger.error(
				"***** Error on startup: " + e.getLocalizedMessage(), e);

			ModalMessageDialog.showMessage(null, "Login admin user", "Login failed : "
				+ e.getLocalizedMessage() + ". Exiting");
			exit(-1);
		}
		// Reached on success or when exit did not end the process, for example when the user
		// answered No.
		loggingIn = false;
		return logged;
	}

	/**
	 * Guards disconnect so it runs at most once per frame.
	 */
	private final AtomicBoolean closing = new AtomicBoolean(false);

	/**
	 * getAndSet makes this run once even when several close paths or threads call it; every later
	 * call returns at once.
	 */
	public final void disconnect() {
		if (this.closing.getAndSet(true)) {
			return;
		}
		// A closed session is not prompted for logout any more.
		if (autoLogout != null) {
			autoLogout.cancel();
		}
		// Clearing the client after logout stops a second logout of the same session.
		UserSession.logout2(staticDataClient);
        staticDataClient = null;
	}

	/**
	 * Returns true once the name and token are accepted, the static-data session is up and
	 * allowedTabs is built. On failure it updates the splash, shows an error and returns false.
	 */
	public final boolean connect(final String userName0,
		final String sessionToken) {
		showSplash(AdminTool.progressSteps);
		
        updateSplashStep(0, "Connecting to static data server");
        try {
            // Validation runs before any reference is stored, so a rejected name or a blank token
            // leaves the earlier values in place.
            FirmUser.validateUsername(userName0);
            DictionaryUtils.requireNonBlank(sessionToken, "no session id");
            this.userName.setRef(userName0);
            this.sessionId.setRef(sessionToken);
            // Qualified with the configuration from loadConfig, so loadConfig must run first.
            this.sessionKey.setRef(FirmUser.qualifiedUsername(userName0, configuration));

            // Recorded before the connection opens and before the tab filter below runs.
            AdminFunction.setRootFirmUser(isSessionValid());

            connectStaticData(userName0, sessionToken, this);

            // create a collection of allowed tabs for current trader
            // by interrogating config to get master list
            // then looking at what tabs trader is permitted to see
            final AdminFunction[] appTabs = applicationTabs;
            // Rebuilt on every connect. The set keeps AdminEntryComparator order, not the
            // configured order.
            allowedTabs = new TreeSet(new AdminEntryComparator());
            final Set adminFuncs = AdminFunction.toSet();
            for (int i = 0, n = appTabs.length; i < n; ++i) {
                AdminFunction af = appTabs[i];
                // A configured tab is kept only if AdminFunction.toSet has it and it is
                // accessible; for example, configured CLIENT and FIRMS with FIRMS inaccessible
                // leave just CLIENT.
                if (adminFuncs.contains(af) && AdminFunction.isAccessible(af)) {
                    allowedTabs.add(af);
                }
            }
        
            return true;
        } catch (PasswordException pe) {
            updateSplash(false, "Login failed");
            ErrorDialog.handleError(this, "Login failed",
                "Login failed for user [" + userName0 + "]", pe, 1);
        } catch (Exception pe) {
            updateSplash(false, "Login error");
            ErrorDialog.handleError(this, "Login error", "Login error",
                pe, 0);
        }
        return false;

	}

	// connects to the static data server once and refreshes its session
	private static void connectStaticData(final String userName0,
		final String sessionToken, final AdminTool owner) throws Exception {
		if (staticDataServer == null) {
			logger.info("Static Data Server connecting...");
			ConfigurationSource connectionConfig = AppProperties.load();
			// Forwards session status changes to the owning frame.
			SessionStatusForwarder sessionListener = new SessionStatusForwarder(owner);
			String qualifiedUser = FirmUser.qualifiedUsername(userName0, connectionConfig);
			RpcClient rpcClient = RpcClient.create(qualifiedUser, sessionToken,
				connectionConfig, "StaticDataService", "AdminTool",
				StaticDataServerIF.class, sessionListener);
			UserSession session = new UserSession(rpcClient);
			staticDataClient = session;
			AppContext.register(staticDataServer = (StaticDataServerIF) session.getSession());
			AppContext.register(new StaticDataClient(staticDataServer));
			logger.info("Static Data Server connected successfully");
			logger.info("Static Data Server PWD connected successfully");
		}
		// Runs on the first connect too, just after the stub is created.
		staticDataServer.updateSession();
	}

	/**
	 * Sums splash steps for the tabs this session will build. For example, the base 4, plus 1 for
	 * accessible FIRMS, plus 2 each for CLIENT and TRADER, gives 9. GROUP adds 8 only when
	 * user-setting keys exist and hasGroupPrivilege is set.
	 */
	protected void computeProgressSteps() {

		// number of splash progress steps for the permitted tabs
		progressSteps = 4;
		progressSteps += AdminFunction.isAccessible(AdminFunction.FIRMS) ? 1
			: 0;

		progressSteps += AdminFunction.isPermitted(adminPrivileges,
			AdminFunction.CLIENT) ? 2 : 0;
		progressSteps += AdminFunction.isPermitted(adminPrivileges,
			AdminFunction.TRADER) ? 2 : 0;

		progressSteps += AdminFunction.isPermitted(adminPrivileges,
			AdminFunction.LOGOUT) ? 2 : 0;

		progressSteps += AdminFunction.isPermitted(adminPrivileges,
			AdminFunction.WORKSPACE_MANAGER) ? 1 : 0;

		progressSteps += AdminFunction.isPermitted(adminPrivileges,
			AdminFunction.PROFILE_MANAGEMENT) ? 2 : 0;

		progressSteps += AdminFunction.isPermitted(adminPrivileges,
			AdminFunction.TRADER_LIMITS) ? 1 : 0;

		if (AdminTool.hasGroupPrivilege && TraderSettingsPanel.hasUserSettingKeys()) {
			progressSteps += AdminFunction.isPermitted(adminPrivileges,
				AdminFunction.GROUP) ? 8 : 0;
		}

		// An already shown splash gets the new maximum so its bar fills against the real count.
		if (splashEnabled) {
			splashScreen.setMaximum(progressSteps);
		}
	}

	/**
	 * Needs login first, because tabPanel is null until then.
	 */
	public static SessionContext getActiveTab() {
		return tabPanel.getTraders();
	}

	/**
	 * The first call wraps a fresh fetch in a SortedList ordered by DeskComparator. Later calls
	 * clear and refill that same list, so holders of it see the change and it stays sorted. Errors
	 * are logged at debug level only.
	 */
	public static void loadDesks() {
		try {
			// Fetched before the clear below, so a failed fetch leaves the earlier desks in place.
			List desks = Arrays.asList(staticDataServer.getDesks());
            if (deskList == null) {
                EventList deskEvents = GlazedLists.eventList(Arrays
                    .asList(staticDataServer.getDesks()));
                deskList = new SortedList(deskEvents, new DeskComparator());
            } else {
            	deskList.clear();
            	deskList.addAll(desks);
            	
            }
		} catch (Exception e) {
			logger.debug("Failed to load desks ", e);
		}
	}

	/**
	 * Reads every setting with a default. An exception shows a config error dialog and leaves the
	 * fields after the failing read at their earlier values. Must run before the frame is
	 * constructed and before connect.
	 */
	public static void loadConfig() {
		try {
            configuration = AppProperties.load();
            FreezeDetector.install(configuration);

			final boolean backgroundImageEnabled = configuration.getValue(Boolean.class, "login.background.image.enabled", true);

			configuration.getValue(String.class, "login.background.image.url", null);

			final boolean loginPageEnabled = configuration.getValue(Boolean.class, "JPM_LOGIN_PAGE_ENABLED", false);

			aboutCompanyName = configuration.getValue(String.class, "ABOUT_MENU_COMPANY_NAME", "Example Holdings and/or its subsidiaries");
			helpUrl = configuration.getValue(String.class, "HELP_URL", AppletProperties.buildUrl("/downloads/Valdi Trader Lite - Admin Tool User Guide.pdf"));

			commissionEnabled = configuration.getValue(Boolean.class, "trader.commission.enabled", false);
			utiEnabled = configuration.getValue(Boolean.class, "trader.uti.enabled", false);
			exchangeAccountEnabled = configuration.getValue(Boolean.class, "trader.exchangeaccount.enabled", false);

			iconUrl = configuration.getValue(String.class, "icon.url", null);
			final String defaultSplash = "/images/SyvaRen/GL_SplashscreenAdminTool.GIF";
			// May come without a leading slash; showSplash adds one.
			splashImage = configuration.getValue(String.class, "splash.name", defaultSplash);

			applicationId = configuration.getValue(ClientType.class, "application.id", ClientType.THIN_CLIENT);

            // Colours for the progress bar during static data download here
			progressBarColor = configuration.getValue(Color.class, "progress.bar.colour", new Color(50, 200, 255));
			progressTextColor = configuration.getValue(Color.class, "progress.text.colour", Color.darkGray);
			progressBorderColor = configuration.getValue(Color.class, "progress.border.colour", Color.black);

			// Colours for the label on the splash screen here
			splashLabelBackColor = configuration.getValue(Color.class, "splash.label.back.colour", new Color(50, 200, 255));
			splashLabelTextColor = configuration.getValue(Color.class, "splash.label.text.colour", Color.darkGray);
			splashLabelFont = configuration.getValue(Font.class, "splash.label.font", UiResources.titleFont);
			splashLabelText = configuration.getValue(String.class, "splash.label.text", "OBMS Admin Tool");

            // Colours for the login screen in the login panel
            configuration.getValue(
                Color.class,
                "login.foreground.colour",
                Color.WHITE);

            configuration.getValue(
                Color.class,
                "login.background.colour",
                new Color(41, 150, 80));

            accountSearchMax = configuration.getValue(Integer.class,
                "trader.accounts.searchmax", 100);

            logoutTraderTimeSetting = configuration.getValue(LogoutTimeSetting.class, "LOGOUT_TRADER_TIME", null);
            logoutTraderTimeout = configuration.getValue(int.class, "LOGOUT_TRADER_TIMEOUT", 60);
            logoutSnoozeTimes = Arrays.asList(configuration.getValue(Integer[].class, "LOGOUT_TRADER_SNOOZE_TIMES", new Integer[] { 5, 10, 20 }));

            // The default tab list below is what connect filters when "application.tabs" is not
            // set.
            AdminTool.applicationTabs = configuration.getValue(AdminFunction[].class,
                "application.tabs",
                new AdminFunction[] { AdminFunction.CLIENT,
                    AdminFunction.CLIENT_ACCOUNT, AdminFunction.GROUP,
                    AdminFunction.TRADE_CURRENCIES,
                    AdminFunction.ORACLE_INI_SETTINGS,
                    AdminFunction.LOGOUT, AdminFunction.WORKSPACE_MANAGER,
                    AdminFunction.TRADER, AdminFunction.PROFILE_MANAGEMENT,
                    AdminFunction.DESK_SETUP, AdminFunction.TRADER_LIMITS,
                    AdminFunction.CARE_ORDER_TRADERS, AdminFunction.CREATE_USER,
                    AdminFunction.DELETE_USER, AdminFunction.EDIT_USER_DETAILS,
                    AdminFunction.ENABLE_USER, AdminFunction.DISABLE_USER,
                    AdminFunction.PRIVILEGES,
                    AdminFunction.FIRMS,
                    AdminFunction.FILE_INFO_MANAGER });

			appTitle = configuration.getValue(String.class, "APP_TITLE", "Admin Tool");

			// Has its own try, so a bad look-and-feel class name only logs and config loading
			// continues.
			try {
				final String key = "lookandfeel";
				final String defaultLf = UIManager.getSystemLookAndFeelClassName();
				final String lf = configuration.getValue(String.class, key, defaultLf);
				UIManager.setLookAndFeel(lf);
            } catch (Exception e) {
                logger.error(
                    "LookAndFeel class does not exist and UIManager failed to apply system look and feel.",
                    e);
            }

			final boolean autoRefreshEnabled = configuration.getValue(Boolean.class, "application.autoRefreshEnabled", false);

			final boolean tradeExpirationEnabled = configuration.getValue(boolean.class, "trader.autoexpire", true);
        } catch (Exception e) {
			ModalMessageDialog.showMessage(null, "Config error",
                "An error occurred loading config file ");
            logger.error("An error occurred loading config file ", e);
		}

	}

	/**
	 * Clears, for every AdminFunction missing from allowedTabs, its bit in the trader's mask. For
	 * example, with bits 1011 and allowed keys 0001 and 1000, the 0010 bit is cleared and 1001 is
	 * returned. Needs currentTrader from login and allowedTabs from connect.
	 */
	public static long getAdminPrivileges() {
		long adminPrivilege = currentTrader.adminPrivilege;
		for (AdminFunction af : AdminFunction.values()) {
			if (!allowedTabs.contains(af)) {
				adminPrivilege &= ~af.getBinaryKey();
			}
		}
		return adminPrivilege;
	}

	public static StaticDataServerIF getStaticDataServer() {
		return staticDataServer;
	}

	public static TraderInfoHolder getTraderInfo() {
		return traderInfo;
	}

	/**
	 * Reloads groups without forcing and with no selected rows.
	 */
	public static void refresh() {
		reload(true, false, new int[0]);
	}

	/**
	 * Sends a type 3 event that is not forced; the changed-traders variant below sends the same
	 * event forced.
	 */
	public static void notifyTradersAdded(Trader[] addedTraders) {
		instance.fireTradersEvent(addedTraders, false);
	}

	public static void notifyTradersChanged(Trader[] changedTraders,
		boolean disable) {
		instance.fireTradersEvent(changedTraders, true);
	}

	/**
	 * When refreshGroupList is set, system groups are filtered out, traderInfo is updated and
	 * traderGroupList becomes a new list object. Callers holding the old list keep it, while
	 * getTraderGroups returns the new one. The selection event is fired in both cases, but not if
	 * the fetch throws.
	 */
	public static void reload(boolean refreshGroupList, boolean refresh,
		int[] selectedRows) {
		try {
			if (refreshGroupList) {
				// get actual array from StaticDataClient and remove system
				// groups, replace in traderInfo

				TraderGroup[] groups = staticDataServer.getTraderGroups();
                final List actualGroups = new ArrayList();
                for (int i = 0, n = groups.length; i < n; ++i) {
                    final TraderGroup group = groups[i];
                    if (!group.isSystemGroup()) {
                        actualGroups.add(group);
                    }
                }

				traderInfo
					.setTraderGroups((TraderGroup[]) actualGroups
						.toArray(new TraderGroup[actualGroups.size()]));
				traderGroupList = GlazedLists.eventList(Arrays.asList(traderInfo
					.getTraderGroups()));
			}
			// selectedRows is passed on as the event's trader group ids.
			instance.fireSelectionChanged(selectedRows, refresh);
		} catch (AdminGatewayException e) {
			logger.error(e.getLocalizedMessage(), e);
		} catch (RemoteException e) {
			logger.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Fails before login, because the list is created there.
	 */
	public static void addListener(ValueListener listener) {
		instance.listeners.add(listener);
	}

	/**
	 * Listeners are called in registration order on the caller's thread. A listener that adds a
	 * listener during the loop makes the ArrayList iterator throw.
	 */
	private void fireSelectionChanged(int[] selectedRows, boolean refresh) {
		AdminEvent event = new AdminEvent(1);
		event.setForced(refresh);
		event.setTraderGroupIds(selectedRows);

		for (ValueListener listener : (ArrayList<ValueListener>)listeners) {
			listener.valueChanged(event);
		}
	}

	private void fireTradersEvent(final Trader[] changedTraders, boolean refresh) {
		AdminEvent event = new AdminEvent(3);
		event.setForced(refresh);
		event.setTraders(changedTraders);

		for (ValueListener listener : (ArrayList<ValueListener>)listeners) {
			listener.valueChanged(event);
		}
	}

	/**
	 * The client events below use type 9 for added, 8 for changed and 10 for removed, each
	 * carrying the given array.
	 */
	public final void fireClientsAdded(final Client[] clients) {
		final AdminEvent event = new AdminEvent(9);
		event.setClients(clients);
		for (ValueListener listener : (ArrayList<ValueListener>)this.listeners) {
			listener.valueChanged(event);
		}
	}

	public final void fireClientsChanged(final Client[] clients) {
		final AdminEvent event = new AdminEvent(8);
		event.setClients(clients);
		for (ValueListener listener : (ArrayList<ValueListener>)this.listeners) {
			listener.valueChanged(event);
		}
	}

	public final void fireClientsRemoved(final Client[] clients) {
		final AdminEvent event = new AdminEvent(10);
		event.setClients(clients);
		for (ValueListener listener : (ArrayList<ValueListener>)this.listeners) {
			listener.valueChanged(event);
		}
	}

	public static AdminTool getInstance() {
		return instance;
	}

	/**
	 * Creates the splash once, so steps only matters on the first call; later calls show the same
	 * frame with its existing maximum. A name like "images/a.gif" becomes "/images/a.gif".
	 */
	protected void showSplash(int steps) {
		if (splashScreen == null) {
			String splashImage0 = splashImage.startsWith("/") ? splashImage
				: "/" + splashImage;
			splashScreen = new SplashFrame(splashImage0, steps, true,
				splashLabelText);
			splashScreen.setBarColors(progressBarColor, progressTextColor,
				progressBorderColor);
			splashScreen.setBackgroundColor(splashLabelBackColor);
			splashScreen.setCaptionColor(splashLabelTextColor);
			splashScreen.setCaptionFont(splashLabelFont);

		}

		splashScreen.showSplash();

	}

	public static void showSplash() {
		instance.showSplash(progressSteps);
	}

	public static Logger getLogger() {
		return logger;
	}

	public static EventList getTraderGroups() {
		return traderGroupList;
	}

	public static EventList getTraders() {
		return traderList;
	}

	/**
	 * Returns a new array holding the current contents of traderList.
	 */
	public static Trader[] getTraderArray() {
		return (Trader[]) traderList.toArray(new Trader[] {});
	}

	public static EventList getDesks() {
		return deskList;
	}

	/**
	 * Advances the splash one step with the message; this does nothing when no splash exists.
	 */
	public static void showStatus(String s) {
		instance.updateSplash(true, s);
	}

	protected void updateSplash(boolean step, String message) {
		if (splashScreen != null) {
			splashScreen.setProgress(step, message);
		}
	}

	/**
	 * Resets progress to zero while showing the message.
	 */
	protected void updateSplashStep(int steps, String message) {
		if (splashScreen != null) {
			splashScreen.setProgress(0, message);
		}
	}

	public static void showSplashStatus(boolean step, String message) {
		instance.updateSplash(step, message);
	}

	public static boolean isCommissionEnabled() {
		return commissionEnabled;
	}

	public static boolean isUtiEnabled() {
		return utiEnabled;
	}

	public static boolean isExchangeAccountEnabled() {
		return exchangeAccountEnabled;
	}

	/**
	 * Built on first call; if construction throws, null is returned and the next call tries again.
	 */
	public static final MarketOptions getTraderLimitInstruments() {
		if (traderLimitInstruments == null) {
			try {
				getUserName();
				traderLimitInstruments = new MarketOptions();
			} catch (Exception e) {
				logger
					.error("An error occurred loading trader limit instruments",
						e);
			}
		}
		return traderLimitInstruments;
	}

	public static TraderRecord getCurrentTrader() {
		return currentTrader;
	}

	public static ConfigurationSource getConfiguration() {
		return configuration;
	}

	public static void setLoggingIn(boolean loggingIn) {
		AdminTool.loggingIn = loggingIn;
	}

	/**
	 * With reason 0 a Yes/No dialog appears, defaulting to No; Yes is index 0, which equals
	 * OK_OPTION, so the process ends. A nonzero reason skips the dialog, leaves option at 0 and
	 * ends at once. Closing the dialog yields -1, so nothing happens.
	 */
	public static void exit(int reason) {
		int option = 0;
		if (reason == 0) {
			Object[] options = { "Yes", "No" };
			int type = JOptionPane.DEFAULT_OPTION;
			int style = JOptionPane.WARNING_MESSAGE;
			option = DictionaryUtils.showOption(AdminTool.instance,
				"Are you sure that you want to exit?", "Confirmation", type,
				style, null, options, options[1]);
		}
		if (option == JOptionPane.OK_OPTION) {
			instance.close(reason);
		}
	}

	/**
	 * Ends the process with reason as the exit code.
	 */
	public void close(int reason) {
		ProcessExit.terminate(reason);
	}

	/**
	 * The server delete runs first, so if it throws, no type 7 event reaches the listeners.
	 */
	public static void deleteTrader(final Trader trader) throws AdminGatewayException, RemoteException {
		staticDataServer.deleteTrader(trader);
		final AdminTool instance = AdminTool.instance;
		final Trader[] deletedTraders = new Trader[] { trader };
		final AdminEvent event = new AdminEvent(7);
		event.setTraders(deletedTraders);
		for (ValueListener listener : (ArrayList<ValueListener>)instance.listeners) {
			listener.valueChanged(event);
		}
	}

	/**
	 * Returns the live set built by connect, not a copy.
	 */
	public static Set getAllowedTabs() {
		return allowedTabs;
	}

	public static int getAccountSearchMax() {
		return AdminTool.accountSearchMax;
	}

	/**
	 * Logs the exception and shows a dialog parented to the main frame.
	 */
	public static void showError(final String errorType,
								 final String msg,
                                 final Exception e) {
		logger.error(e.getLocalizedMessage(), e);
		ErrorDialog.showErrorDialog(instance, errorType, msg, e);
	}

	/**
	 * These tab helpers all delegate to tabPanel, so they need login first.
	 */
	public static void addPriceServiceConfig(
		final PriceServiceConfig priceServiceConfig) {
		tabPanel.selectPriceServiceConfig(priceServiceConfig);
	}

	public static void addFailOverConfig(
		final FailOverConfig failOoverConfig) {
		tabPanel.selectFailOverConfig(failOoverConfig);
	}

	public static void addTraderGroup(
		final TraderGroup traderGroup) {
		tabPanel.selectTraderGroup(traderGroup);
	}

	public static void refreshTabs() {
		tabPanel.refreshPriceServices();
	}

	public static void resetTabs() {
		tabPanel.refreshConnections();
	}

	/**
	 * Searches the cached connection list, loading it if needed, for an exact name match. Returns
	 * null when no name matches.
	 */
	public static GLConnection findConnection(
		final String connectionName,
		final boolean ignoreCache) {
		GLConnection[] list = loadConnections(false);

        for (int i = 0, n = list.length; i < n; ++i) {
            GLConnection ocv = list[i];
            if (ocv.getName().equals(connectionName)) {
				return ocv;
			}
		}

		return null;
	}

	public static void reloadConnections() {
		loadConnections(true);
	}

	/**
	 * Fetches only when there is no cache yet or refresh is set. Refresh clears and refills the
	 * same list object, so its holders see the new contents. Remote or SQL failures show an error
	 * and return null.
	 */
	public static GLConnection[] loadConnections(final boolean refresh) {
		GLConnection[] list = null;

		try {
			List listConnections = new ArrayList();

			if (connectionList == null || refresh) {
				if (connectionList == null) {
					connectionList = new BasicEventList();
				} else {
					connectionList.clear();
				}
                final Object[] connections = staticDataServer
                    .getConnectionObjects("Connection Group",
                        "Connection Props");
                for (int i = 0, n = connections.length; i < n; ++i) {
                    final Object ocv = connections[i];
					connectionList.add((GLConnection) ocv);
				}
			}

			list = (GLConnection[]) connectionList
				.toArray(new GLConnection[listConnections.size()]);
		} catch (RemoteException e) {
			showError("Error", "Failed to load connections", e);
		} catch (SQLException e) {
			showError("Error", "Failed to load connections", e);
		}

		return list;
	}

	/**
	 * Searches the cached price-service configs for an exact name match. Returns null when no name
	 * matches.
	 */
	public static PriceServiceConfig findPriceServiceConfig(
		final String priceServiceConfigName,
		final boolean ignoreCache) {
		PriceServiceConfig[] list = loadPriceServiceConfigs(false);

        for (int i = 0, n = list.length; i < n; ++i) {
            final PriceServiceConfig ocv = list[i];
            if (ocv.getName().equals(priceServiceConfigName)) {
				return ocv;
			}
		}

		return null;
	}

	/**
	 * Searches the cached fail-over configs for an exact name match. Returns null when no name
	 * matches.
	 */
	public static FailOverConfig findFailOverConfig(
		final String failoverConfigName,
		final boolean ignoreCache) {
		final FailOverConfig[] list = loadFailOverConfigs(false);

        for (int i = 0, n = list.length; i < n; ++i) {
            final FailOverConfig ocv = list[i];
			if (ocv.getName().equals(failoverConfigName)) {
				return ocv;
			}
		}

		return null;
	}

	public static void reloadFailOverConfigs() {
		loadFailOverConfigs(true);
	}

	public static void reloadPriceServiceConfigs() {
		loadPriceServiceConfigs(true);
	}

	public static PriceServiceConfig[] getPriceServiceConfigs() {
		return loadPriceServiceConfigs(false);
	}

	public static FailOverConfig[] getFailOverConfigs() {
		return loadFailOverConfigs(false);
	}

	/**
	 * Maps each group name to its cached loader, using the same group strings the loaders send to
	 * the server. Any other name throws IllegalArgumentException.
	 */
	public static ConnectionObjectConfig[] getConnectionObjects(String groupName) {
        ConnectionObjectConfig[] cocs;

		if (groupName.equals("Failover Group")) {
			cocs = loadFailOverConfigs(false);
		} else if (
			groupName.equals("Price Service Group")) {
			cocs = loadPriceServiceConfigs(false);
		} else if (
			groupName.equals("Connection Group")) {
            cocs = loadConnections(false);
		} else {
			throw new IllegalArgumentException("Unknown group name: "
				+ groupName);
		}

		return cocs;
	}

	/**
	 * Same caching rules as loadConnections: it fetches on first use or on refresh and refills the
	 * same list. It returns null after a remote or SQL failure.
	 */
	public static PriceServiceConfig[] loadPriceServiceConfigs(
		final boolean refresh) {
        PriceServiceConfig[] psc;

		try {
			if (priceServiceList == null || refresh) {
				if (priceServiceList == null) {
					priceServiceList = new BasicEventList();
				} else {
					priceServiceList.clear();
				}
                final Object[] configs = staticDataServer.getConnectionObjects(
                    "Price Service Group", "Price Service Props");

                for (int i = 0, n = configs.length; i < n; ++i) {
                    final Object ocv = configs[i];
					priceServiceList.add((PriceServiceConfig) ocv);
				}
			}
			psc = (PriceServiceConfig[]) priceServiceList
				.toArray(new PriceServiceConfig[priceServiceList.size()]);
		} catch (RemoteException e) {

			showError("Error", "Failed to load price service configs", e);
			return null;
		} catch (SQLException e) {
			showError("Error", "Failed to load price service configs", e);
			return null;
		}
		return psc;
	}

	/**
	 * Failures are shown in an error dialog and not rethrown.
	 */
	public static void createSystemGroups() {
		try {
			staticDataServer.createSystemGroups();
		} catch (RemoteException e) {
			showError("Error", "Error creating system groups", e);

		} catch (SQLException e) {
			showError("Error", "Error creating system groups", e);
		}
	}

	/**
	 * Same caching and null-on-failure rules as loadPriceServiceConfigs, using the fail-over
	 * group.
	 */
	public static FailOverConfig[] loadFailOverConfigs(
		boolean refresh) {
        FailOverConfig[] psc;

		try {
			if (failOverList == null || refresh) {
				if (failOverList == null) {
					failOverList = new BasicEventList();
				} else {
					failOverList.clear();
				}
                final Object[] configs = staticDataServer.getConnectionObjects(
                    "Failover Group", "Failover Props");
                for (int i = 0, n = configs.length; i < n; ++i) {
                    final Object ocv = configs[i];
					failOverList.add((FailOverConfig) ocv);
				}
			}
			psc = (FailOverConfig[]) failOverList
				.toArray(new FailOverConfig[failOverList.size()]);
		} catch (RemoteException e) {
			showError("Error", "Failed to load price service configs", e);
			return null;
		} catch (SQLException e) {
			showError("Error", "Failed to load price service configs", e);
			return null;
		}
		return psc;
	}

	/**
	 * Recomputes the masked privileges on every call. It returns false whenever userContext equals
	 * the logged-in trader, compared null-safe: with trader T1 and context T1, the answer is false
	 * even when the bit is set.
	 */
	public static boolean hasPrivilege(
		final String userContext,
		AdminFunction adminPrivilege) {
		final String currentTrader = AdminTool.currentTrader.getTrader();

		// allowed only for users other than the logged-in trader
		if (!Checks.equalsNullSafe(currentTrader, userContext)
			&& AdminFunction.isPermitted(AdminTool.getAdminPrivileges(), adminPrivilege)) {
			return true;
		}
		return false;
	}

	static void showAbout() {
		StringBuilder message = new StringBuilder();
		message.append("Version: ");
		message.append(VersionInfo.getFullVersion());
		message.append("\nCopyright \u00a9 " + VersionInfo.getCopyrightYear() + " "
			+ aboutCompanyName + "\nAll Rights Reserved");
		JOptionPane.showMessageDialog(instance, message.toString(),
			"About " + appTitle, JOptionPane.INFORMATION_MESSAGE);
	}

    /**
     * A failure to open the browser is logged, not shown to the user.
     */
    static void showHelp(final String helpURL) {
        try {
            DesktopLauncher.browseUrl(helpURL);
        } catch (Exception e) {
            logger.error("Error displaying help: " + e.toString(), e);
        }
    }

}
