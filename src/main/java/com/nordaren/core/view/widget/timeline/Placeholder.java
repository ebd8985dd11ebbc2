/*
 * Declares an empty package-private class with no fields or behavior.
 */
package com.nordaren.core.view.widget.timeline;

class Placeholder {
}
