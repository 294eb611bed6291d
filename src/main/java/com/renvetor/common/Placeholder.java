/*
 * Declares an empty package-private class with no members.
 */
package com.renvetor.common;

class Placeholder {
}
