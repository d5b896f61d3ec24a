/*
 * An item that can describe itself and report a category.
 */
package paging.loader;

public interface Categorized {
    String describe();

    String getCategory();
}
