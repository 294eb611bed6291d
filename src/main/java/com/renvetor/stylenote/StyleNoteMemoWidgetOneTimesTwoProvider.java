/*
 * Declares a separate provider class that inherits all behavior from StyleNoteMemoWidgetProvider
 * unchanged.
 */
package com.renvetor.stylenote;

public class StyleNoteMemoWidgetOneTimesTwoProvider extends StyleNoteMemoWidgetProvider {
}
