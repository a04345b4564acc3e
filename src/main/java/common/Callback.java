package common;

/**
 * The SDK's one small callback: a step hands its result on through onResult (or accept, its other
 * name). A subclass overrides one of the two.
 */
public abstract class Callback {
    public void onResult(Object value) {
        accept(value);
    }

    public void accept(Object value) {
        onResult(value);
    }
}
