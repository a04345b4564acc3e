/*
 * Toggles a view between shown and hidden using two animation resources, each loaded on its first
 * use. animate plays the back animation when isOpened is true and the forward one otherwise. It
 * ignores calls while isAnimating is set. The listeners flip isOpened and clear isAnimating only
 * when an animation ends, so the state changes after the animation, not when it starts.
 */
package dortanex.tech.dsp.presentation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import dortanex.tech.dsp.R;

public class AnimationComponent {
    private final View view;
    private final Context context;
    private Animation forward;
    private Animation back;
    /**
     * Set from the constructor and must match the view's real state. If it is true, the first
     * animate call plays back; if false, it plays forward.
     */
    public boolean isOpened;
    public boolean isAnimating = false;

    public AnimationComponent(View view, Context context, boolean isOpened) {
        this.view = view;
        this.context = context;
        this.isOpened = isOpened;
    }

    private void lazyBackAnimation() {
        if (back == null) {
            back = AnimationUtils.loadAnimation(context, R.anim.back);
            // Keeps the end transform after the animation finishes, so the view does not snap back
            // to its start state.
            back.setFillAfter(true);
            back.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isOpened = false;
                    isAnimating = false;
                    // Hidden with INVISIBLE rather than GONE, so the view keeps its layout space.
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // Runs on every toggle, not only when the animation is created, restarting the same
        // Animation object.
        view.startAnimation(back);
    }

    private void lazyForwardAnimation() {
        if (forward == null) {
            forward = AnimationUtils.loadAnimation(context, R.anim.forward);
            forward.setFillAfter(true);
            forward.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isOpened = true;
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // A GONE view is not laid out or drawn, so its animation would not play and the start
        // listener would never make it VISIBLE. INVISIBLE lets the animation run.
        if (this.view.getVisibility() == View.GONE) {
            this.view.setVisibility(View.INVISIBLE);
        }

        view.startAnimation(forward);
    }

    public void animate() {
        // Taps during a running animation are dropped, not queued.
        if (this.isAnimating) {
            return;
        }

        if (this.isOpened) {
            lazyBackAnimation();
        } else {
            lazyForwardAnimation();
        }
    }
}
