/*
 * Translucent overlay whose alpha is driven by an Animation lasting FADE_DURATION. fadeOut starts
 * at alpha 0 and sets alpha to each progress value. fadeIn starts at alpha 1 and applies
 * Interpolators.Reverse to each progress value. Each step repaints, and shouldPaint is true only
 * while an animation runs. When a fade ends, After clears the animation, turns shouldPaint off and
 * runs the caller's callback.
 */
package swingutils.components.fade;

import java.awt.Dimension;

import swingutils.animation.Animation;
import swingutils.animation.Interpolators;
import swingutils.components.TranslucentComponent;

/**
 * A component with a dynamic transparency.
 * Useful to fade out components.
 */
public class Fader extends TranslucentComponent {

    public static final int FADE_DURATION = 500;

///////////////////////////////////////////////////////////////////////////
// Construction
///////////////////////////////////////////////////////////////////////////

    private final Runnable NoOp = () -> {
    };
    private Animation currentAnimation;

    Fader() {
        setPreferredSize(new Dimension(100, 100));
    }

///////////////////////////////////////////////////////////////////////////
// Fading
///////////////////////////////////////////////////////////////////////////


    public void fadeOut(Runnable done) {
        // A call made while a fade is running is ignored, and its done callback never runs.
        if (currentAnimation != null) return;
        setAlpha(0f);
        shouldPaint = true;
        After after = new After(done);
        currentAnimation = Animation.build(FADE_DURATION, this::fadeOut, NoOp, after::execute);
        currentAnimation.start();
    }

    private void fadeOut(Double progress) {
        setAlpha(progress.floatValue());
        repaint();
    }


    public void fadeIn(Runnable done) {
        // Same rule as fadeOut: a fade in progress makes this call a no-op.
        if (currentAnimation != null) return;
        setAlpha(1f);
        shouldPaint = true;
        After after = new After(done);
        currentAnimation = Animation.build(FADE_DURATION, this::fadeIn, NoOp, after::execute);
        currentAnimation.start();
    }

    private void fadeIn(Double progress) {
        setAlpha(Interpolators.Reverse.apply(progress).floatValue());
        repaint();
    }


    class After {
        final Runnable done;

        After(Runnable done) {
            this.done = done;
        }

        void execute() {
            // currentAnimation is cleared before done runs, so done can start another fade
            // straight away.
            currentAnimation = null;
            shouldPaint = false;
            done.run();
        }
    }
}
