/*
 * Declares an empty final class with no fields or methods.
 */
package cn.selranix.youshengpad2.ui.messagebox;

public final class MessageBoxPlaceholder {
}
