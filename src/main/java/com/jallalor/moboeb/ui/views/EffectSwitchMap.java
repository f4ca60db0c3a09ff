package com.jallalor.moboeb.ui.views;

/**
 * Maps each AnimationTypes ordinal to the transition case of AnimationViewPager: 1 stack, 2 zoom
 * out, 3 standard (no transform), 4 tablet, 5 cube in, 6 cube out, 7 flip vertical, 8 flip
 * horizontal, 9 zoom in, 10 rotate up, 11 rotate down, 12 accordion.
 */
final class EffectSwitchMap {
    static final int[] table = new int[AnimationTypes.values().length];

    static {
        table[AnimationTypes.DEFAULT.ordinal()] = 8;
        table[AnimationTypes.LEGACY.ordinal()] = 3;
    }

    private EffectSwitchMap() {
    }
}
