/*
 * Checks that FlipAnimation swaps the two children of a FlipLayout past the middle of the flip. At
 * interpolated time 0.6 the first child is invisible and the second visible.
 */
package com.jallalor.moboeb.ui.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.animation.Transformation;

import com.jallalor.bratavex.AppTest;

import org.junit.Test;

public class FlipAnimationTest extends AppTest {

    @Test
    public void halfwayThroughTheFlipTheBackShowsInsteadOfTheFront() {
        FlipLayout layout = new FlipLayout(app, null);
        View front = new View(app), back = new View(app);
        layout.addView(front);
        layout.addView(back);
        // Called by hand because the layout is built in code, not inflated.
        layout.onFinishInflate();
        FlipAnimation flip = new FlipAnimation(layout);
        // Gives the animation its sizes before a transformation is applied.
        flip.initialize(100, 100, 100, 100);
        flip.applyTransformation(0.6f, new Transformation());
        assertEquals(View.INVISIBLE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
    }
}
