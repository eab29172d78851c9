/*
 * Takes no arguments, so each right-hand item needs its own listener.
 */
package lib.architecture.common.ui.header;

/**
 * A click on one of the header's right-hand items.
 */
public interface HeaderClickListener {
    void onClick();
}
