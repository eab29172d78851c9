// Stand-in for the BGA badge view's BGABadgeable (cn.bingoogolapple.badgeview): a view that can
// show a text badge.
package cn.bingoogolapple.badgeview;

/**
 * Declares far fewer methods than the BGA library's BGABadgeable.
 */
public interface BGABadgeable {
    void showTextBadge(String badgeText);

    void hiddenBadge();
}
