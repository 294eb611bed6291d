/*
 * Names four character styles the editor can toggle.
 */
package com.renvetor.stylenote;

public enum StyleType
{
    BOLD, ITALIC, STRIKETHROUGH, UNDERLINE
}
