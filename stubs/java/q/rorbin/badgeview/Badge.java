// Stand-in for BadgeView's Badge interface (library not served by any registry reached here): a count
// badge bound to a target view.
package q.rorbin.badgeview;

public interface Badge {

    /** Shows the number (over 99 as "99+"); 0 or less hides the badge. */
    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    /** Hides the badge; animate is accepted for callers but no animation is played. */
    void hide(boolean animate);
}
