/*
 * Passes session progress callbacks on to a StatusPanel. On stop, it disposes the admin tool for
 * the pending reference before showing the shutdown message.
 */
package app.admin;

import java.util.concurrent.atomic.AtomicReference;

import com.syvaren.dictionary.util.DictionaryUtils;

final class SearchNavigator implements SessionCallbacks
{
    private final AtomicReference pending;
    private final StatusPanel navigator;
    private AdminToolLauncher owner;

    public SearchNavigator(AdminToolLauncher owner,
                           AtomicReference pending,
                           StatusPanel navigator)
    {
        this.owner = owner;
        // Only pending and navigator are checked; owner is stored as given.
        DictionaryUtils.requireNonNull(pending);
        DictionaryUtils.requireNonNull(navigator);
        this.pending = pending;
        this.navigator = navigator;
    }

    @Override
    public final void setState(final int state)
    {
        // The state number is passed on as the panel's progress value, with an empty message.
        navigator.updateProgress(state, "");
    }

    @Override
    public final void setProgress(final int progress)
    {
        navigator.setProgress(progress);
    }

    @Override
    public final void log(final String message)
    {
        // Keeps the current progress value and only replaces the shown message; getCount reads the
        // same value back.
        navigator.updateProgress(navigator.getProgress(), message);
    }

    @Override
    public final void stop()
    {
        AdminToolLauncher.log.info("reset() start");
        owner.disposeAdminTool(pending);
        AdminToolLauncher.log.info("reset() end");
        navigator.showShutdownMessage();
    }

    @Override
    public final int getCount()
    {
        return navigator.getProgress();
    }
}
