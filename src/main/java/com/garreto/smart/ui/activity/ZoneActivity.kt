/*
 * Declares an empty ZoneActivity class with no members or supertype.
 */
package com.garreto.smart.ui.activity

class ZoneActivity
