package dortanex.tech.dsp.presentation.ads;

import dortanex.tech.core.mediation.AdState;

// Lookup table from AdState ordinals to the case labels of switches over AdState.
public abstract class AdStateSwitchMap {
    static final int[] stateMap = new int[AdState.values().length];

    static {
        try {
            // Only ordinals 0 and 2 get labels, 1 and 2; every other state maps to 0.
            stateMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
