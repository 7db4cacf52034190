/**
 * Stand-in for QBadgeView's Badge (q.rorbin.badgeview; not served): a badge bound to a view.
 */
package q.rorbin.badgeview;

public interface Badge {
    /** Shows number on the badge; 0 or less hides it. */
    Badge setBadgeNumber(int number);
}
