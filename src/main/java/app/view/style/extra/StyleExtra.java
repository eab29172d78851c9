package app.view.style.extra;

/**
 * Extra styling that a TextStyle can carry beside its plain attributes; TextStyle only holds it.
 */
public interface StyleExtra {
}
