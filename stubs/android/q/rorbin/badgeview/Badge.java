// Stand-in for q.rorbin:badgeview (not served): the badge settings the app calls.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int number);
    Badge setBadgeGravity(int gravity);
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
    Badge setBadgePadding(float padding, boolean isDpValue);
    Badge setBadgeTextSize(float size, boolean isSpValue);
}
