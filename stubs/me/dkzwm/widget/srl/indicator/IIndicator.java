/**
 * Stand-in for me.dkzwm.widget.srl.indicator.IIndicator (SmoothRefreshLayout, not on Maven Central).
 * The app only names it as the type argument of ClassicHeader, so it has no members.
 */
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
}
