/*
 * Declares an empty package-private class with no fields or methods.
 */
package io.cxc.user.date;

class Placeholder {
}
