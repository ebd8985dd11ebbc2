/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.nordaren.util.task;

class TaskMarker
{

}
