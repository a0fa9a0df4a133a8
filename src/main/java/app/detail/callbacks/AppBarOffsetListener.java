package app.detail.callbacks;

import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The offset verticalOffset runs from 0 when expanded down to minus the scroll range. So height +
 * verticalOffset is the visible height: height 600 with offset -450 gives 150.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final LinearLayout fadeView;
    public final CollapsingToolbarLayout toolbarLayout;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ViewPropertyAnimator viewPropertyAnimator;
        long duration;
        // fade the view in once the toolbar has collapsed past the scrim trigger
        if (toolbarLayout.getHeight() + verticalOffset < toolbarLayout.getScrimVisibleHeightTrigger()) {
            viewPropertyAnimator = fadeView.animate().alpha(1.0f);
            duration = 100L;
        } else {
            viewPropertyAnimator = fadeView.animate().alpha(0.0f);
            duration = 0L;
        }
        // Fade-in takes 100 ms and fade-out is immediate. Setting the duration after alpha() still
        // applies, because the animation starts on the next frame.
        viewPropertyAnimator.setDuration(duration);
    }

    public AppBarOffsetListener(CollapsingToolbarLayout toolbarLayout, LinearLayout fadeView) {
        this.toolbarLayout = toolbarLayout;
        this.fadeView = fadeView;
    }
}
