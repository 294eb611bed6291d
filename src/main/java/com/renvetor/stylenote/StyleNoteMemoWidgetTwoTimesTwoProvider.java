/*
 * Adds nothing; being its own class, getClass() in the parent lists only its widgets.
 */
package com.renvetor.stylenote;

public class StyleNoteMemoWidgetTwoTimesTwoProvider extends StyleNoteMemoWidgetProvider {
}
