/*
 * Runnable that applies one queued change to a StatusPanel: optionally moving its progress bar,
 * then always setting its status message.
 */
package app.admin;

final class ScheduledUpdate implements Runnable
{
    private StatusPanel owner;
    private boolean clamp;
    private int value;
    private String target;
    
    ScheduledUpdate(final StatusPanel owner, final boolean clamp, final int value, final String target) {
        super();
        this.owner = owner;
        this.clamp = clamp;
        this.value = value;
        this.target = target;
    }
    
    @Override
    public final void run() {
        if (this.clamp) {
            // Math.min caps the value at the bar's maximum, e.g. 150 on a bar with maximum 100
            // sets 100; when clamp is false the bar is left alone.
            this.owner.progressBar.setValue(Math.min(this.value, this.owner.progressBar.getMaximum()));
        }
        this.owner.statusBar.setMessage(this.target);
    }
}
