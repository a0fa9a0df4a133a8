/*
 * Clears MainActivity's loading flag; NavigationListener posts it to the main looper after each
 * tab switch so that selections are accepted again.
 */
package app.main;

import com.quataza.andriod.MainActivity;

public final class ResetLoadingTask implements Runnable
{
    public final MainActivity activity;

    public ResetLoadingTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loading = false;
    }
}
