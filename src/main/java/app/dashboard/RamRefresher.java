package app.dashboard;

/**
 * UI-thread half of RamTimerTask: shows used RAM, free RAM and the used percentage.
 */
public final class RamRefresher implements Runnable {

    public final RamTimerTask owner;

    public final int ramPercent;


    public RamRefresher(RamTimerTask owner, int ramPercent) {
        this.owner = owner;
        this.ramPercent = ramPercent;
    }

    public final void run() {
        RamTimerTask ramTimerTask = this.owner;
        // ramUsedBytes holds used RAM and ramFreeBytes holds available RAM. The regex keeps only
        // the number.
        ramTimerTask.host.ramUsedText.setText(DashboardFragment.formatSize(ramTimerTask.host.ramUsedBytes).replaceAll("\\s.*", ""));
        ramTimerTask.host.ramFreeText.setText(DashboardFragment.formatSize(ramTimerTask.host.ramFreeBytes) + " free");
        ramTimerTask.host.ramProgressBar.setProgress(ramPercent);
    }
}
